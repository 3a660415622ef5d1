package com.nortetra.doAction.activity;

/**
 * 活动开关
 */
public interface IActivitySwitchDo {

	/**
	 * Receives the activity id and whether that activity is open.
	 */
	void doActivitySwitch(int activityId, boolean isOpen);
}
