/*
 * Static helpers that read package and device facts from a Context. Every method but
 * IsHaveInternet catches any exception, prints the stack trace and returns a fallback of 0 or an
 * empty string instead of throwing; IsHaveInternet has no try block.
 */
package com.jallatro.singlegamepay.update;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

/**
 * 升级检查用到的公共方法: 版本, 游戏/应用id(清单meta-data), IMSI, 网络状态
 * 
 */
public class PubUtils {

	/** 当前包的versionCode, 取不到为0 */
	public static int getVserionCode(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/** 指定包的versionName, 取不到为"" */
	public static String getVersionName(Context ctx, String pkg) {
		try {
			return ctx.getPackageManager().getPackageInfo(pkg, 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/** 清单里application的meta-data "GAME_ID" */
	public static String getGameID(Context ctx) {
		return getMetaData(ctx, "GAME_ID");
	}

	/** 清单里application的meta-data "APP_ID" */
	public static String getAppID(Context ctx) {
		return getMetaData(ctx, "APP_ID");
	}

	/**
	 * Manifest meta-data can hold non-string values such as a numeric GAME_ID, so the value is
	 * turned into text with String.valueOf; a missing bundle or key yields "".
	 */
	static String getMetaData(Context ctx, String key) {
		try {
			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = ai.metaData;
			if (meta != null && meta.get(key) != null)
				return String.valueOf(meta.get(key));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/** SIM卡的IMSI(前5位是运营商), 取不到为"" */
	public static String getIMSI(Context ctx) {
		try {
			TelephonyManager tm = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			// getSubscriberId returns null when no IMSI is available and can throw without the
			// phone-state permission; both cases end in "".
			String imsi = tm.getSubscriberId();
			if (imsi != null)
				return imsi;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/** 是否有可用的网络连接 */
	public static boolean IsHaveInternet(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is null when no network is active, which counts as no connection.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
