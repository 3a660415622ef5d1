/*
 * Tracks the user's groups and their themes in a shared cache. myGroups keeps list order, groupMap
 * finds a group by id, groupThemeMap holds each group's theme list and themeMap finds any theme by
 * id. init or addGroup must register a group before themes are added to it, since addTheme looks
 * the group up to refresh its theme count. Changes to a single theme go through themeMap, while
 * group-wide changes go through groupMap and groupThemeMap.
 */
package com.nortetra.manager;

import com.nortetra.pojo.GroupTheme;
import com.nortetra.pojo.ThemeItem;
import com.nortetra.pojo.UserGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 群管理类，程序全局只有一个实例
 *
 */
public class GroupsManager {
	
	private static GroupsManager instance = null;
	
	private boolean isInit = false;
	//群列表
	private List myGroups = new ArrayList();
	//群组集合	保存的元素UserGroup
	private Map groupMap = new HashMap();
	//群的所有主题	保存元素List
	private Map groupThemeMap = new HashMap(); 
	//所有主题集合	
	private Map themeMap = new HashMap();
	
	public static GroupsManager getInstance(){
		if( instance == null )
			instance = new GroupsManager();
		return instance;
	}
	
	public void addGroup(UserGroup userGroup){
		myGroups.add(userGroup);
		
		// A group added twice appears twice in myGroups but once in groupMap, where the later
		// entry wins.
		groupMap.put(userGroup.getGroup().getId(), userGroup);
	}
	
	public void addReplyItem(ThemeItem replyItem){
		GroupTheme theme = getThemeById(replyItem.getThemeId());
		// Requires the reply's theme to be cached through addTheme first.
		theme.addReplyItem(replyItem);
	}
	/**
	 * 添加一个主题
	 * @param theme
	 */
	public void addTheme(GroupTheme theme){
		int groupId = theme.getGroupId();
		List groupTheme = (List)groupThemeMap.get(groupId);
		if( groupTheme == null ){
			groupTheme = new ArrayList();
			groupThemeMap.put(groupId, groupTheme);
		}
		groupTheme.add(theme);
		// Each theme is indexed twice, in its group's list and in themeMap, so removals must
		// update both.
		themeMap.put(theme.getId(), theme);
		UserGroup group = (UserGroup)groupMap.get(groupId);
		// The count is the list size after adding, so a third theme sets it to 3.
		group.getGroup().updateThemeNum(groupTheme.size());
	}
	public void addTheme(List theme){
		Iterator iter = theme.iterator();
		while( iter.hasNext() ){
			addTheme((GroupTheme)iter.next());
		}
	}
	/**
	 * 改变发帖权限
	 * @param groupId
	 * @param postType
	 */
	public void changePost(int groupId, int postType){
		UserGroup group = (UserGroup)groupMap.get(groupId);
		if( group != null )
			group.setPostType(postType);
		
		// Only the group's theme list is dropped. The themes stay in themeMap, so lookups by theme
		// id still find them, and getGroupTheme returns null until addTheme runs again for that
		// group.
		List themes = (List)groupThemeMap.remove(groupId);
		if( themes != null )
			themes.clear();
	}
	/**
	 * 清空所有数据
	 */
	public void clear(){
		myGroups.clear();
		groupMap.clear();
		groupThemeMap.clear();
		themeMap.clear();
		isInit = false;
	}
	
	public void deleteReply(int themeId, int replyId){
		GroupTheme theme = (GroupTheme)themeMap.get(themeId);
		if( theme != null )
			theme.deleteReplyItem(replyId);
	}
	
	public void deleteTheme(int themeId){
		if( themeMap.containsKey(themeId) ){
			GroupTheme theme = (GroupTheme)themeMap.remove(themeId);
			int groupId = theme.getGroupId();
			List groupTheme = (List)groupThemeMap.get(groupId);
			// After removal the group's theme count is reset to the remaining list size. A list
			// dropped by changePost has nothing to update.
			if( groupTheme != null ){
				// Removal uses the theme object taken from themeMap, matched by equals against the
				// list entries.
				groupTheme.remove(theme);
				((UserGroup)groupMap.get(groupId)).getGroup().updateThemeNum(((List)groupThemeMap.get(groupId)).size());
			}
		}
	}
	/**
	 * 根据id获得一个群
	 * @param groupId
	 * @return
	 */
	public UserGroup getGroupById(int groupId){
		return (UserGroup)groupMap.get(groupId);
	}
	
	public List getGroupTheme(int groupId){
		return (List)groupThemeMap.get(groupId);
	}
	/**
	 * 获得我的群
	 * @return
	 */
	public List getMyGroups(){
		return myGroups;
	}
	/**
	 * 根据id获得一个主题
	 * @param themeId
	 * @return
	 */
	public GroupTheme getThemeById(int themeId){
		return (GroupTheme)themeMap.get(themeId);
	}
	/**
	 * 初始化我的群列表
	 * @param userGroup
	 */
	public void init(List userGroup){
		// myGroups becomes the caller's list itself, so later addGroup and quitGroup calls change
		// that list too.
		myGroups = userGroup;
		Iterator iter = userGroup.iterator();
		while( iter.hasNext() ){
			UserGroup ug = (UserGroup)iter.next();
			groupMap.put(ug.getGroup().getId(), ug);
		}
		isInit = true;
	}
	public boolean isInit(){
		return isInit;
	}
	/**
	 * 更新点赞数
	 * @param themeId
	 * @param praiseNum
	 */
	public void praiseTheme(int themeId, int praiseNum){
		if( themeMap.containsKey(themeId) )
			((GroupTheme)themeMap.get(themeId)).setPraiseNum(praiseNum);
	}
	/**
	 * 退出群组
	 * @param groupId
	 */
	public void quitGroup(int groupId){
		// Only the group entries are removed; its themes remain in groupThemeMap and themeMap.
		UserGroup group = (UserGroup)groupMap.remove(groupId);
		if( group != null )
			myGroups.remove(group);
	}
	/**
	 * 更新一个主题
	 * @param themeId
	 * @param title
	 * @param content
	 */
	public void updateTheme(int themeId, String title, String content){
		if( themeMap.containsKey(themeId) ){
			GroupTheme theme = (GroupTheme)themeMap.get(themeId);
			theme.setContent(content);
			theme.setTitle(title);
		}
	}
}
