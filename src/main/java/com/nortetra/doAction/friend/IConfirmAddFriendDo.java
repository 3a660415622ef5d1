package com.nortetra.doAction.friend;

/**
 * 确认添加好友
 */
public interface IConfirmAddFriendDo {

	/**
	 * Receives the confirm state and the server message.
	 */
	void doConfirmAddFriend(byte state, String msg);
}
