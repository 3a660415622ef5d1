package com.nortetra.doAction.group;

import java.util.List;

/**
 * 我的群
 */
public interface IGetMyGroupDo {

	/**
	 * Receives the groups held by GroupsManager as a raw List.
	 */
	void doGetMyGroup(List groups);
}
