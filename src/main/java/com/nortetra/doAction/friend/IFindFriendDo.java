package com.nortetra.doAction.friend;

import java.util.List;

/**
 * 查找好友
 */
public interface IFindFriendDo {

	/**
	 * Receives the found users as a raw List.
	 */
	void doFindFriend(List users);
}
