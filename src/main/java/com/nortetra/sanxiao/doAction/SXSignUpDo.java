package com.nortetra.sanxiao.doAction;

/**
 * 三消 签到
 */
public interface SXSignUpDo {

	/**
	 * Receives the result, the total days and the sign info, in that order.
	 */
	void doSignUpSx(boolean ok, int totalDays, String signInfo);
}
