package com.nortetra.doAction.apk;

import com.nortetra.pojo.GameApk;

/**
 * 更新APK
 */
public interface IUpdateApkDo {

	/**
	 * Called only when an update is available, with the new apk.
	 */
	void doUpdateApk(GameApk apk);
}
