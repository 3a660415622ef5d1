/*
 * Answers a pending friend request. decode sends both ids and the agree flag as strings. encode
 * reads a status byte, then the friend's profile only when the status is 1, then a message string
 * in every case.
 */
package com.nortetra.message.friend;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.User;

import java.util.Map;

public class ConfirmAddFriendMessage extends AbstractMessage
{
	private int userId;
	private int friendId;
	/**
	 * The map receives -1 unless setIsAgree is called first.
	 */
	private byte isAgree = -1;
	private byte state; // 是否成功
	private User friendInfo;
	private String msg;

	public ConfirmAddFriendMessage()
	{
		super(MessageConstant.CONFIRM_ADD_FREIEND);
	}

	public void decode(Map parameterMap)
	{
		parameterMap.put("userId", "" + userId);
		parameterMap.put("friendId", "" + friendId);
		parameterMap.put("isAgree", "" + isAgree);
	}

	public void encode(IoBuffer ioBuffer)
	{
		state = ioBuffer.getByte();
		if (state == 1)
		{
			// A new User is built only on status 1, so getFriendInfo returns null after any other
			// status.
			friendInfo = new User();
			friendInfo.initialize(ioBuffer);
		}
		msg = ioBuffer.getString();
	}

	public int getFriendId()
	{
		return friendId;
	}

	public User getFriendInfo()
	{
		return friendInfo;
	}

	public String getMsg()
	{
		return msg;
	}

	public byte getState()
	{
		return state;
	}

	public void setFriendId(int friendId)
	{
		this.friendId = friendId;
	}

	public void setIsAgree(byte isAgree)
	{
		this.isAgree = isAgree;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

}
