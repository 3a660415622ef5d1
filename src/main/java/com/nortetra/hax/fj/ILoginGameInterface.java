package com.nortetra.hax.fj;

/**
 * <p>登陆</P>
 */

public interface ILoginGameInterface {

	/**
	 * Receives the login value: the server's period on success, -1 on failure.
	 */
	void doLogin(long uid);
}
