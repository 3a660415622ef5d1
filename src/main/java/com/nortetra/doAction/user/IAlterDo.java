package com.nortetra.doAction.user;

/**
 * 提示消息
 */
public interface IAlterDo {

	/**
	 * Receives the alert text unchanged.
	 */
	void doAlter(String alterMsg);
}
