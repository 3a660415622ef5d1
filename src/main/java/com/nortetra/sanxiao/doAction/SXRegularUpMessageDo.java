package com.nortetra.sanxiao.doAction;

/**
 * 三消 定时更新
 */
public interface SXRegularUpMessageDo {

	/**
	 * Receives the message's msg value.
	 */
	void regularUpdateSx(int msg);
}
