/*
 * Wraps a User decoded from an IoBuffer as a friend entry: initialize builds a fresh User from the
 * buffer and toString delegates to it, while the two ids are filled only through their setters.
 */
package com.nortetra.pojo;

import com.nortetra.io.IoBuffer;

/**
 * 描述: 好友模型类
 */
public class Friend {

	private User friend;
	private int friendId;
	private int userId;

	public User getFriend() {
		return friend;
	}

	public int getFriendId() {
		return friendId;
	}

	public int getUserId() {
		return userId;
	}

	public void initialize(IoBuffer ioBuffer) {
		// Replaces any previous User; the ids are not read from the buffer.
		friend = new User();
		friend.initialize(ioBuffer);
	}

	public void setFriend(User friend) {
		this.friend = friend;
	}

	public void setFriendId(int friendId) {
		this.friendId = friendId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Friend [");
		// Requires friend to be set, as initialize or setFriend does, before this is called.
		sb.append(friend.toString());
		sb.append("]");
		return sb.toString();
	}

}
