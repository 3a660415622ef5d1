package com.nortetra.hax.fj;

/**
 * <p>网络异常</P>
 */

public interface INetWorkError {

	/**
	 * Receives the id of the request that failed.
	 */
	void doNetWorkError(int networkErrorID);
}
