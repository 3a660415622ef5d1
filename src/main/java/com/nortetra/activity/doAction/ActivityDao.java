package com.nortetra.activity.doAction;

import java.util.List;

public abstract interface ActivityDao {
	/**
	 * Receives the list decoded from an ActivityMessage; its elements are GameActivity objects.
	 */
	public abstract void doAllActivitys(List paramList);
}
