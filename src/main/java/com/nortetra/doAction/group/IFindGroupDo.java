package com.nortetra.doAction.group;

import java.util.List;

/**
 * 查找群
 */
public interface IFindGroupDo {

	/**
	 * Receives the found groups as a raw List.
	 */
	void doFindGroup(List groups);
}
