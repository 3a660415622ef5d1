package com.nortetra.doAction.ranking;

/**
 * 提交放假积分
 */
public interface ISubmitFJPointDo {

	/**
	 * Called when the place is -4, with the message text.
	 */
	void doFJPoint(String msg);
}
