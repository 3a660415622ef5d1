package com.nortetra.doAction.friend;

import java.util.List;

/**
 * 随机好友
 */
public interface IRandomFriendDo {

	/**
	 * Receives the random users as a raw List.
	 */
	void doRandomFriend(List friends);
}
