/*
 * Reads device facts from an Android Context: a device id that falls back to a code kept in
 * private preferences, and the app's versionCode, which is 0 when it cannot be read.
 */
package com.nortetra.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

/**
 * 客户端设备信息
 */
public class ClientUtil {

	/**
	 * 设备标识：电话设备号，取不到时用保存的时间码；没有context时返回null
	 */
	public static String getIMEI(Context ctx) {
		if (ctx == null) {
			return null;
		}
		String imei = null;
		try {
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
		} catch (Exception e) {
			// 没有READ_PHONE_STATE权限
		}
		if (imei == null) {
			SharedPreferences prefs = ctx.getSharedPreferences("me", Context.MODE_PRIVATE);
			// A code saved earlier is reused; otherwise the current time in ms becomes the code.
			// It is written back either way, so later calls return the same value.
			imei = prefs.getString("deviceCode", "" + System.currentTimeMillis());
			prefs.edit().putString("deviceCode", imei).commit();
		}
		return imei;
	}

	/**
	 * 应用的versionCode，取不到时为0
	 */
	public static int getVserionCode(Context ctx) {
		try {
			PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			return info.versionCode;
		} catch (Exception e) {
			return 0;
		}
	}
}
