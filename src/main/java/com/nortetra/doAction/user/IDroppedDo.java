package com.nortetra.doAction.user;

/**
 * 断线
 */
public interface IDroppedDo {

	/**
	 * Called after more than three failed heartbeats in a row.
	 */
	void doDropped();
}
