package com.jallatro.google;

import android.content.Intent;

/**
 * 支付回调接口
 * 
 */
public interface ActionResult {

	/**
	 * 通知回调
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);

}
