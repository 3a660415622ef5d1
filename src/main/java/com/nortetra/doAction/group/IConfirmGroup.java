package com.nortetra.doAction.group;

import com.nortetra.pojo.UserGroup;

/**
 * 确认加入群
 */
public interface IConfirmGroup {

	/**
	 * Receives the message's group; it may be null unless the state is 1.
	 */
	void doConfirmGroup(UserGroup userGroup);
}
