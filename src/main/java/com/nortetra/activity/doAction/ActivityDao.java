/*
 * Callback that receives the decoded activity list from ActivityMsgAction.
 */
package com.nortetra.activity.doAction;

import java.util.List;

public interface ActivityDao {
	void doAllActivitys(List activities);
}
