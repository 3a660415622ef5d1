package com.nortetra.doAction.user;

/**
 * MAC登录
 */
public interface ILoginMacDo {

	/**
	 * Receives the period from the message, or -1 on failure.
	 */
	void doLoginMac(long period);
}
