package com.nortetra.doAction.group;

/**
 * 邀请入群
 */
public interface IInviteGroupDo {

	/**
	 * Receives the alert text for the inviter.
	 */
	void doInviterGroup(String alterMsg);
}
