package com.nortetra.doAction.group;

/**
 * 创建群
 */
public interface ICreateGroupDo {

	/**
	 * State 1 ok, 2 no such user, 3 already has a group, 4 name taken.
	 */
	void doCreateGroup(byte state);
}
