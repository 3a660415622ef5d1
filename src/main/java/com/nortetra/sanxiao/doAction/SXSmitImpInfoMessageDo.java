package com.nortetra.sanxiao.doAction;

/**
 * 三消 提交重要信息
 */
public interface SXSmitImpInfoMessageDo {

	/**
	 * Receives the message's msg array.
	 */
	void smitImpInfoSx(int[] msg);
}
