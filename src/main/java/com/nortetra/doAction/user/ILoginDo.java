package com.nortetra.doAction.user;

/**
 * 登录
 */
public interface ILoginDo {

	/**
	 * State 0 fail, 1 new account, 2 same account.
	 */
	void doLogin(byte state);
}
