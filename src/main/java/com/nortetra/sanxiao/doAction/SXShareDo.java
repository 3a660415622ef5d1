package com.nortetra.sanxiao.doAction;

/**
 * 三消 分享
 */
public interface SXShareDo {

	/**
	 * Receives only the share flag.
	 */
	void doShareSx(boolean share);
}
