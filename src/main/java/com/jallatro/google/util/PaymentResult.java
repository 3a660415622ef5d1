package com.jallatro.google.util;

import android.content.Intent;

/**
 * 支付回调接口
 * 
 */
public interface PaymentResult {

	/**
	 * 通知回调
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	void notifyResult(int requestCode, int resultCode, Intent data);

}
