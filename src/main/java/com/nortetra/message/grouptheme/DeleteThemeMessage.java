/*
 * Asks to delete a theme and reads the result. decode sends the user and theme ids as strings.
 * encode reads a state byte and, only when it is 1, a theme id that replaces the one set before
 * the request.
 */
package com.nortetra.message.grouptheme;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * 删除帖子
 * state state==1  帖子信息  state==0 不能删除
 */
public class DeleteThemeMessage extends AbstractMessage{
	//用户id
	private int userId;
	//帖子id
	private int themeId;
	//state==1  提示信息  state==0 帖子不存在
	private byte state;
	
	public DeleteThemeMessage(){
		super(MessageConstant.DELETE_THEME_MSG);
	}
	
	@Override
	public void decode(Map params) {
		params.put("userId", userId+"");
		params.put("themeId", themeId+"");
	}

	@Override
	public void encode(IoBuffer data) {
		state = data.getByte();
		if (state==1) {
			themeId = data.getInt();
		}
	}

	public byte getState() {
		return state;
	}

	public int getThemeId() {
		return themeId;
	}

	public void setThemeId(int themeId) {
		this.themeId = themeId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
