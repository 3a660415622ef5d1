/*
 * Sends a friend request: decode puts both ids into the parameter map as strings, and encode reads
 * back one status byte.
 */
package com.nortetra.message.friend;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

public class AddFriendMessage extends AbstractMessage
{
	private int userId;
	private int friendId;
	/**
	 * Starts at -1 and no method here changes it, so getType returns -1.
	 */
	private byte type = -1;
	private byte state; // 向对方申请加好友是否成功

	public AddFriendMessage()
	{
		super(MessageConstant.ADD_FRIEND_MSG);
	}

	public void decode(Map parameterMap)
	{
		// Concatenating with an empty string turns each int into its decimal text, so 42 becomes
		// "42".
		parameterMap.put("userId", "" + userId);
		parameterMap.put("friendId", "" + friendId);
	}

	public void encode(IoBuffer ioBuffer)
	{
		state = ioBuffer.getByte();
	}

	public int getFriendId()
	{
		return friendId;
	}

	public byte getState()
	{
		return state;
	}

	public byte getType()
	{
		return type;
	}

	public void setFriendId(int friendId)
	{
		this.friendId = friendId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

}
