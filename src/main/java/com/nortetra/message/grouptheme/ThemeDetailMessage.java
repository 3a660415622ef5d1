/*
 * Requests the details of one theme and writes the answer into a theme object held by
 * GroupsManager, not into this message. decode sends the theme and user ids. encode reads a state
 * byte and, only for state 1, the theme id and group id, then hands the rest of the buffer to that
 * theme's initDetail.
 */
package com.nortetra.message.grouptheme;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.manager.GroupsManager;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * 获取帖子详情信息
 * state state==1  帖子信息  state==0 不能查看
 */
public class ThemeDetailMessage extends AbstractMessage{
	//用户id
	private int userId;
	//帖子id
	private int themeId;
	//群id
	private int groupId;
	//state==1  信息    state==0 不能查看
	private byte state;
	
	public ThemeDetailMessage(){
		super(MessageConstant.THEME_DETAIL_MSG);
	}
	
	@Override
	public void decode(Map params) {
		params.put("themeId", themeId+"");
		params.put("userId", userId+"");
	}
	
	@Override
	public void encode(IoBuffer data) {
		state = data.getByte();
		if (state==1) {
			themeId = data.getInt();
			groupId = data.getInt();
			// The theme is looked up by the id just read from the reply. It must already be held
			// by the GroupsManager singleton when this reply arrives, or initDetail has no theme
			// to call on.
			GroupsManager.getInstance().getThemeById(themeId).initDetail(data);
		}
	}

	public int getGroupId() {
		return groupId;
	}

	public int getState() {
		return state;
	}

	public int getThemeId() {
		return themeId;
	}

	public void setState(byte state) {
		this.state = state;
	}
	
	public void setThemeId(int themeId) {
		this.themeId = themeId;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
