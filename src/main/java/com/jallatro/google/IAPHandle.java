/*
 * Android Handler bound to the activity's main looper; for each message it writes its what code
 * and payload to the debug log under GooglePay.TAG.
 */
package com.jallatro.google;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 处理支付助手发来的消息(what = 10000), 只记日志
 * 
 */
public class IAPHandle extends Handler {

	public IAPHandle(Activity activity) {
		super(activity.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		Log.d(GooglePay.TAG, "IAP message " + msg.what + ": " + msg.obj);
	}
}
