package com.nortetra.doAction.user;

/**
 * 重置密码
 */
public interface IResetPasswordDo {

	/**
	 * Receives the reset state.
	 */
	void doResetPassword(byte state);
}
