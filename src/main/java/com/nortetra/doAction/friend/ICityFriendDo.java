package com.nortetra.doAction.friend;

import java.util.List;

/**
 * 同城好友
 */
public interface ICityFriendDo {

	/**
	 * Receives the same-city users as a raw List.
	 */
	void doCityFriend(List friends);
}
