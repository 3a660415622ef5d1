/*
 * Asks to delete one reply and parses the answer. decode sends the user and reply ids, and encode
 * reads a state byte followed, only for state 1, by the theme id and then the reply id.
 */
package com.nortetra.message.grouptheme;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * 删除回复消息
 * state state==1  帖子信息  state==0 不能删除
 */
public class DeleteReplyItemMessage extends AbstractMessage{
	//用户id
	private int userId;
	//回复id
	private int replyId;
	//state state==1  帖子信息  state==0 不能删除
	private byte state;
	//回复对应的主题id
	private int themeId;
	
	public DeleteReplyItemMessage(){
		super(MessageConstant.DELETE_REPLY_MSG);
	}
	
	@Override
	public void decode(Map params) {
		params.put("userId", userId+"");
		params.put("replyId", replyId+"");
	}

	@Override
	public void encode(IoBuffer data) {
		state = data.getByte();
		if (state==1) {
			// The theme id comes before the reply id in the reply, and the reads must keep that
			// order. With state 0, themeId stays 0 and replyId keeps the value set before the
			// request.
			themeId = data.getInt();
			replyId = data.getInt();
		}
	}

	public int getReplyId() {
		return replyId;
	}
	
	public byte getState() {
		return state;
	}

	public int getThemeId() {
		return themeId;
	}

	public void setReplyId(int replyId) {
		this.replyId = replyId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
