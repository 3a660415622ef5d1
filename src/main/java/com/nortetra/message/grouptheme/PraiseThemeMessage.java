/*
 * Sends a like for a theme and reads the result. decode sends the user and theme ids. encode reads
 * a state byte and, only for state 1, the theme id and the total like count.
 */
package com.nortetra.message.grouptheme;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * 点赞主题
 * state state==1  信息    state==0 不能点赞
 */
public class PraiseThemeMessage extends AbstractMessage{
	//用户id
	private int userId;
	//被赞的主题id
	private int themeId;
	//总点赞数
	private int num;
	//state==1  信息    state==0 不能点赞
	private byte state;
	
	public PraiseThemeMessage(){
		super(MessageConstant.THEME_PRAISE);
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
			// With state 0, num stays 0 on a new instance and themeId keeps the value that was
			// requested.
			themeId = data.getInt();
			num = data.getInt();
		}
	}

	public int getNum() {
		return num;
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
