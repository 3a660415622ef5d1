package com.nortetra.hax.fj;

/**
 * <p>提交土豪信息</P>
 */

public interface INormalSubmitPoint {

	/**
	 * Receives the server's message for the submitted normal point.
	 */
	void doSubmitPoint(String yuBao_ad);
}
