package com.nortetra.doAction.group;

/**
 * 接收入群邀请
 */
public interface IReceiveGroupDo {

	/**
	 * Receives the group id and the alert text for the invitee.
	 */
	void doReceiveGroupDo(int groupId, String alterMsg);
}
