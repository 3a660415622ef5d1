package com.nortetra.doAction.friend;

/**
 * 添加好友
 */
public interface IAddFriendDo {

	/**
	 * Receives the add-friend state.
	 */
	void doAddFriendDo(byte state);
}
