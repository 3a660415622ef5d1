/*
 * Removes a friend: decode sends both ids as strings, and encode reads a status byte followed by a
 * friend id only when the status is 1.
 */
package com.nortetra.message.friend;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

public class DeleteFriendMessage extends AbstractMessage
{
	private int userId;
	private int friendId;
	private byte state; // 是否成功

	public DeleteFriendMessage()
	{
		super(MessageConstant.DELETE_FRIEND_MSG);
	}

	public void decode(Map parameterMap)
	{
		parameterMap.put("userId", "" + userId);
		parameterMap.put("friendId", "" + friendId);
	}

	public void encode(IoBuffer ioBuffer)
	{
		state = ioBuffer.getByte();
		if (state == 1)
		{
			// Replaces the id set before the request with the one in the reply; on any other
			// status the set value remains.
			friendId = ioBuffer.getInt();
		}
	}

	public int getFriendId()
	{
		return friendId;
	}

	public byte getState()
	{
		return state;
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
