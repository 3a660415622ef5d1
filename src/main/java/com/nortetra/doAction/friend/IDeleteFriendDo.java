package com.nortetra.doAction.friend;

/**
 * 删除好友
 */
public interface IDeleteFriendDo {

	/**
	 * Receives the delete state only.
	 */
	void doDeleteFriend(byte state);
}
