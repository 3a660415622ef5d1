/*
 * Keeps one process-wide cache of chat messages, with one list per conversation partner keyed by
 * that partner's id. initChat installs a prepared map and captures the current user from
 * GameClient. addChat then files each message under whichever side is not that user, getFriendChat
 * returns one partner's stored list and getMyChat collects the newest message for each partner.
 * The user is set only by initChat, so addChat and deleteChat rely on it having run first.
 */
package com.nortetra.manager;

import com.nortetra.GameClient;
import com.nortetra.pojo.ChatData;
import com.nortetra.pojo.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 聊天管理类，程序全局只有一个实例
 *
 */
public class ChatManager {
	
	private static ChatManager instance = null;
	
	private boolean isInit = false;
	//聊天缓存
	private Map chatMap = new HashMap();
	//玩家
	private User user;
	
	public static ChatManager getInstance(){
		if( instance == null )
			instance = new ChatManager();
		return instance;
	}
	
	/**
	 * 添加聊天
	 * @param data
	 */
	public void addChat(ChatData data){
		int chatId = 0;
		// Example: with user id 7, a message sent from 7 to 12 and one sent from 12 to 7 both land
		// under key 12.
		if( data.getReceiveId() == user.getId() )
			chatId = data.getSendId();
		else
			chatId = data.getReceiveId();
		
		List friendChat = (List)chatMap.get(chatId);
		if( friendChat == null ){
			friendChat = new ArrayList();
			chatMap.put(chatId, friendChat);
		}
		friendChat.add(data);
	}
	/**
	 * 清空数据
	 */
	public void clear(){
		chatMap.clear();
		isInit = false;
	}
	/**
	 * 删除聊天
	 * @param chatId 为当前用户id时删除所有聊天
	 */
	public void deleteChat(int chatId){
		if( chatId == user.getId() )
			chatMap.clear();
		else
			chatMap.remove(chatId);
	}
	/**
	 * 根据id获得与这个好友的所有聊天记录
	 * @param friendId
	 * @return
	 */
	public List getFriendChat(int friendId){
		if( chatMap.containsKey(friendId) )
			return (List)chatMap.get(friendId);
		
		return new ArrayList();
	}
	/**
	 * 获得每个聊天对象的最后一条消息
	 * @return
	 */
	public List getMyChat(){
		List result = new ArrayList();
		Iterator iter = chatMap.entrySet().iterator();
		while( iter.hasNext() ){
			Map.Entry entry = (Map.Entry)iter.next();
			List friendChat = (List)entry.getValue();
			result.add(friendChat.get(friendChat.size() - 1));
		}
		return result;
	}
	/**
	 *初试化聊天缓存
	 */
	public void initChat(Map chat){
		chatMap = chat;
		user = GameClient.getInstance().getUser();
		isInit = true;
	}
	public boolean isInit(){
		return isInit;
	}
}
