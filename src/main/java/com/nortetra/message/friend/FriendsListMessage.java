/*
 * Fetches a user's friends: decode puts the user id as an Integer rather than a string, and encode
 * reads a four-byte count and that many friend records.
 */
package com.nortetra.message.friend;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.Friend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendsListMessage extends AbstractMessage
{
	private int userId;
	private List frinedList = new ArrayList();

	public FriendsListMessage()
	{
		super(MessageConstant.ALL_FRIENDS_MSG);
	}

	public void decode(Map parameterMap)
	{
		parameterMap.put("userId", userId);
	}

	public void encode(IoBuffer ioBuffer)
	{
		// Entries are appended to the existing list, so a list passed to setFrinedList receives
		// them.
		int len = ioBuffer.getInt();
		for (int i = 0; i < len; i++)
		{
			Friend friend = new Friend();
			friend.initialize(ioBuffer);
			frinedList.add(friend);
		}
	}

	public List getFrinedList()
	{
		return frinedList;
	}

	public void setFrinedList(List frinedList)
	{
		this.frinedList = frinedList;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

}
