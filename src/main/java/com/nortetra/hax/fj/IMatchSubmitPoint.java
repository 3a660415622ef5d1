package com.nortetra.hax.fj;

/**
 * <p>提交斗主信息</P>
 */

public interface IMatchSubmitPoint {

	/**
	 * Receives the place of the submitted match point.
	 */
	void doSubmitPoint(int result);
}
