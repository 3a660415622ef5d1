package com.nortetra.doAction.system;

/**
 * 服务器时间
 */
public interface IServerTimeDo {

	/**
	 * Receives the server time parsed as a long.
	 */
	void doServerTime(long time);
}
