/*
 * Posts a reply to a theme and parses the stored reply. decode sends the replier id, parent id,
 * content and theme id as strings. encode reads a state byte and, only for state 1, builds a
 * ThemeItem from the remaining bytes.
 */
package com.nortetra.message.grouptheme;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.ThemeItem;

import java.util.Map;

/**
 * 回复消息
 * state state==1  帖子信息  state==0 不是群成员或者审核未通过
 */
public class ReplyThemeMessage extends AbstractMessage{
	// 回复人id
	private int userId;
	//被回复人id
	private int parentId;
	// 回复内容
	private String content;
	//state==1  回复信息  state==0 不是群成员
	private byte state;
	//回复时的帖子id
	private int themeId;
	//回复信息
	private ThemeItem themeItem;
	
	public ReplyThemeMessage(){
		super(MessageConstant.REPLY_THEME_MSG);
	}
	
	@Override
	public void decode(Map params) {
		params.put("userId", userId+"");
		params.put("parentId", parentId+"");
		// Concatenating with an empty string turns a null content into the text "null", not a null
		// map value.
		params.put("content", content+"");
		params.put("themeId", themeId+"");
	}

	@Override
	public void encode(IoBuffer data) {
		state = data.getByte();
		if (state==1) {
			// For any state other than 1, themeItem stays null and getThemeItem returns null.
			themeItem = new ThemeItem();
			themeItem.init(data);
		}
	}
	
	public byte getState() {
		return state;
	}

	public ThemeItem getThemeItem() {
		return themeItem;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	
	public void setThemeId(int themeId) {
		this.themeId = themeId;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
