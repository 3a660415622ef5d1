/*
 * Builds a create-group request and parses the server's answer. The setters supply the creator id,
 * name, type, introduction and game theme, and decode puts them into the request map with the
 * numbers turned into strings. encode reads a state byte and, only for state 1, fills a new
 * UserGroup from the rest of the buffer. For any other state userGroup stays null, so check
 * getState first.
 */
package com.nortetra.message.group;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.UserGroup;

import java.util.Map;

/**
 * 创建群消息
 * state state==1  信息   state==2  用户不存在  state==3  该用户已创建群组  state==4  该名称已存在
 */
public class CreateGroupMessage extends AbstractMessage{
	//创建人id
	private int userId;
	//群名称
	private String name;
	//0 群友  1 群组
	private int type;
	//群介绍
	private String introduction;
	//游戏主题
	private int gameTheme;
	//群信息
	private UserGroup userGroup;
	//state==1  信息   state==2  用户不存在  state==3  该用户已创建群组  state==4  该名称已存在
	private byte state;
	
	public CreateGroupMessage(){
		super(MessageConstant.CREATE_GROUP_MSG);
	}
	
	@Override
	public void decode(Map params) {
		params.put("userId", userId+"");
		// name and introduction are put in as given, so one that was never set is stored as null.
		params.put("name", name);
		params.put("type", type+"");
		params.put("introduction", introduction);
		params.put("gameTheme", gameTheme+"");
	}

	@Override
	public void encode(IoBuffer data) {
		state = data.getByte();
		if (state==1) {
			this.userGroup = new UserGroup();
			userGroup.init(data);
		}
	}

	public byte getState() {
		return state;
	}
	
	public UserGroup getUserGroup() {
		return userGroup;
	}

	public void setGameTheme(int gameTheme) {
		this.gameTheme = gameTheme;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
