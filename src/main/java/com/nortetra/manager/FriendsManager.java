/*
 * Holds the signed-in user's friends in one shared map keyed by each friend's user id, so adding a
 * friend with an existing id replaces the old entry. init loads a list, and addFriend and
 * deleteFriend adjust it. Deleting also drops that friend's chat history through ChatManager once
 * chat has been initialized.
 */
package com.nortetra.manager;

import com.nortetra.pojo.Friend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 好友管理类，程序所有只有一个实例
 *
 */
public class FriendsManager {
	
	private static FriendsManager instance = null;
	
	private Map friendMap = new HashMap();
	private boolean isInit = false;
	
	public static FriendsManager getInstance(){
		if( instance == null )
			instance = new FriendsManager();
		
		return instance;
	}
	
	public FriendsManager(){}
	
	/**
	 * 添加一个好友
	 * @param friend
	 */
	public void addFriend(Friend friend){
		friendMap.put(friend.getFriend().getId(), friend);
	}
	
	/**
	 * 清空数据
	 */
	public void clear(){
		friendMap.clear();
		isInit = false;
	}
	
	/**
	 * 删除一个好友
	 * @param friendId
	 */
	public void deleteFriend(int friendId){
		friendMap.remove(friendId);
		
		// The guard keeps ChatManager untouched before initChat, because its deleteChat needs the
		// current user.
		if( ChatManager.getInstance().isInit() )
			ChatManager.getInstance().deleteChat(friendId);
	}
	/**
	 * 获得所有好的的列表
	 * @return
	 */
	public List getFriendList(){
		List result = new ArrayList();
		Iterator iter = friendMap.entrySet().iterator();
		while( iter.hasNext() ){
			Map.Entry entry = (Map.Entry)iter.next();
			result.add((Friend)entry.getValue());
		}
		
		// Sorts by the online value in descending order; as Collections.sort is stable, friends
		// with equal values keep map iteration order. Example: values 1, 0, 1 give 1, 1, 0.
		Collections.sort(result, new Comparator(){
			public int compare(Object arg0, Object arg1) {
				int onLine1 = ((Friend)arg0).getFriend().getIsOnline();
				int onLine2 = ((Friend)arg1).getFriend().getIsOnline();
				
				return onLine1 > onLine2 ? -1 : (onLine1 == onLine2 ? 0 : 1);
			}});
		
		return result;
	}
	/**
	 * 获得一个好友的数据
	 * @param friendId
	 * @return
	 */
	public Friend getFrind(int friendId){
		return (Friend)friendMap.get(friendId);
	}
	
	/**
	 * 初试化我的好友列表
	 * @param friendList
	 */
	public void init(List friendList){
		Iterator iter = friendList.iterator();
		while( iter.hasNext() ){
			Friend friend = (Friend)iter.next();
			friendMap.put(friend.getFriend().getId(), friend);
		}
		isInit = true;
	}
	public boolean isInit(){
		return isInit;
	}
}
