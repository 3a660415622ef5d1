package com.nortetra.doAction.activity;

/**
 * 活动提交手机号
 */
public interface GameActivityPhoneDo {

	/**
	 * Receives the server reply text for the submitted phone number.
	 */
	void doSumitPhone(String backMsg);
}
