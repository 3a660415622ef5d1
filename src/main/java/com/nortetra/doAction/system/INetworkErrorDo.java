package com.nortetra.doAction.system;

/**
 * 网络错误
 */
public interface INetworkErrorDo {

	/**
	 * Receives the id of the message that failed.
	 */
	void doNetworkError(int code);
}
