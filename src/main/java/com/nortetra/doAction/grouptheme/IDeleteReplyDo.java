package com.nortetra.doAction.grouptheme;

/**
 * 删除回复
 */
public interface IDeleteReplyDo {

	/**
	 * Receives the delete state only.
	 */
	void doDeleteReply(byte state);
}
