package com.nortetra.doAction.user;

/**
 * 完善资料
 */
public interface ICompleteInfoDo {

	/**
	 * Receives the complete-info state.
	 */
	void doCompleteInfo(int state);
}
