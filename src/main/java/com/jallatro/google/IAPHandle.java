package com.jallatro.google;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

/**
 * 处理支付助手发来的消息(what = 10000): 初始化失败和购买成功提示给玩家, 其余只记日志
 * 
 */
public class IAPHandle extends Handler {
	Activity context;

	public IAPHandle(Activity activity) {
		super(activity.getMainLooper());
		context = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 10000)
			return;
		Log.d(GooglePay.TAG, "IAP message: " + msg.obj);
		if ("init fail.".equals(msg.obj) || "buy success".equals(msg.obj)) {
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
