/*
 * Sends edited theme data and reads back the stored version. decode puts the user id, theme id,
 * title and content into the request map. encode reads a state byte and a user id every time,
 * then, only for state 1, the theme id, content and title, overwriting the values set before
 * sending.
 */
package com.nortetra.message.grouptheme;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * 信息:需要请求编辑页面数据
 */
public class EditorThemeMessage extends AbstractMessage{
	//用户id
	private int userId;
	//帖子id
	private int themeId;
	//帖子标题
	private String title;
	//帖子内容
	private String content;
	//state==1   , 后面带标题，正文    state==0 非群成员
	private byte state;
	
	public EditorThemeMessage(){
		super(MessageConstant.EDITOR_THEME_MSG);
	}
	
	@Override
	public void decode(Map params) {
		params.put("userId", userId+"");
		params.put("themeId", themeId+"");
		params.put("title", title);
		params.put("content", content);
	}

	@Override
	public void encode(IoBuffer data) {
		state = data.getByte();
		userId = data.getInt();
		// The content is read before the title, and this order must match the reply layout. For
		// state 0 only userId is replaced; themeId, title and content keep their requested values.
		if (state==1) {
			themeId = data.getInt();
			content = data.getString();
			title = data.getString();
		}
	}

	public String getContent() {
		return content;
	}

	public byte getState() {
		return state;
	}

	public int getThemeId() {
		return themeId;
	}

	public String getTitle() {
		return title;
	}

	public int getUserId() {
		return userId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setThemeId(int themeId) {
		this.themeId = themeId;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
