package com.nortetra.doAction.group;

import java.util.List;

/**
 * 群成员
 */
public interface IGroupMemberDo {

	/**
	 * Receives the group id, the online count and the members as a raw List.
	 */
	void doGroupMember(int groupId, int onlineNum, List members);
}
