package com.nortetra.doAction.friend;

import java.util.List;

/**
 * 好友列表
 */
public interface IFriendsListDo {

	/**
	 * Receives the friend list held by FriendsManager as a raw List.
	 */
	void doFriendsList(List friends);
}
