/*
 * Looks up users by friend id: decode puts only that id, as a string, into the parameter map, and
 * encode reads a four-byte count followed by that many user records into userList.
 */
package com.nortetra.message.friend;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FindFriendMessage extends AbstractMessage
{
	private int friendId;
	/**
	 * Nick name, sex, age and location can be set, but decode does not send them.
	 */
	private String nickName;
	private byte sex;
	private int age;
	private int location;
	private List userList = new ArrayList();

	public FindFriendMessage()
	{
		super(MessageConstant.FIND_FRIEND_MSG);
	}

	public void decode(Map parameterMap)
	{
		parameterMap.put("friendId", "" + friendId);
	}

	public void encode(IoBuffer ioBuffer)
	{
		// Each User reads its own bytes; a count of 0 or less leaves the list unchanged.
		int len = ioBuffer.getInt();
		for (int i = 0; i < len; i++)
		{
			User user = new User();
			user.initialize(ioBuffer);
			userList.add(user);
		}
	}

	public List getUserList()
	{
		return userList;
	}

	public void setAge(int age)
	{
		this.age = age;
	}

	public void setFriendId(int friendId)
	{
		this.friendId = friendId;
	}

	public void setLocation(int location)
	{
		this.location = location;
	}

	public void setNickName(String nickName)
	{
		this.nickName = nickName;
	}

	public void setSex(byte sex)
	{
		this.sex = sex;
	}
}
