package com.nortetra.doAction.group;

/**
 * 退出/解散群
 */
public interface IQuitGroupDo {

	/**
	 * Receives the quit state.
	 */
	void doQuitGroup(int state);
}
