/*
 * Requests a set of suggested users: decode sends the user id and type as strings, and encode
 * reads a type byte, then a four-byte count and that many user records.
 */
package com.nortetra.message.friend;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RandomFriendMessage extends AbstractMessage
{
	private int userId;
	private int type;
	private List frinedList = new ArrayList();

	public RandomFriendMessage()
	{
		super(MessageConstant.RNADON_RRIEND);
	}

	public void decode(Map parameterMap)
	{
		parameterMap.put("userId", "" + userId);
		parameterMap.put("type", "" + type);
	}

	public void encode(IoBuffer ioBuffer)
	{
		// The reply's type byte replaces the value set with setType, so getType reports what the
		// reply carried.
		type = ioBuffer.getByte();
		int len = ioBuffer.getInt();
		for (int i = 0; i < len; i++)
		{
			User user = new User();
			user.initialize(ioBuffer);
			frinedList.add(user);
		}
	}

	public List getFrinedList()
	{
		return frinedList;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

}
