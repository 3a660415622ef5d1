/*
 * Posts a new theme in a group and parses the result. decode sends the creator id, group id, title
 * and content. encode reads a state byte and, only for state 1, builds a GroupTheme from the
 * remaining bytes, which getGroupTheme then returns.
 */
package com.nortetra.message.grouptheme;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.GroupTheme;

import java.util.Map;

/**
 * 创建新帖子
 * state state==1  信息  state==0 不是群成员或者审核未通过
 */
public class CreateThemeMessage extends AbstractMessage{
	//创建人id
	private int userId;
	//群Id
	private int groupId;
	//帖子标题
	private String title;
	//帖子内容
	private String content;
	//帖子信息
	private GroupTheme groupTheme;
	//state state==1  帖子信息  state==0 不是群成员或者审核未通过
	private byte state;
	
	public CreateThemeMessage(){
		super(MessageConstant.CREATE_THEME_MSG);
	}
	
	@Override
	public void decode(Map params) {
		params.put("userId", userId+"");
		params.put("groupId", groupId+"");
		params.put("title", title);
		params.put("content", content);
	}

	@Override
	public void encode(IoBuffer data) {
		state = data.getByte();
		// For any other state groupTheme stays null. There is no getter for state, so callers can
		// tell a failure only by that null.
		if (state==1) {
			groupTheme = new GroupTheme();
			groupTheme.init(data);
		}
	}

	public GroupTheme getGroupTheme() {
		return groupTheme;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
