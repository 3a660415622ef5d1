/*
 * Starts an APK download through the system DownloadManager for a game bean's URL and title,
 * saving the file as the title plus .apk. It also registers an UpdataBroadcastReceiver on the
 * given context for download-complete broadcasts. Then it writes the enqueue id, ad id and URL to
 * the "downloadcomplete" preferences. A single shared instance is handed out by getInstance.
 */
package com.jallatro.singlegamepay.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import com.jallatro.ad.UpdataBroadcastReceiver;

public class DownLoadUtil {
	private static DownLoadUtil dlu = new DownLoadUtil();
	public final static String ALBUM_PATH = Environment.getExternalStorageDirectory()+"/xoupdate";

	public static DownLoadUtil getInstance() {
		return dlu;
	}

	/**
	 * Mobile and Wi-Fi are both allowed, including roaming, and a notification stays visible after
	 * completion.
	 */
	public void downLoadAPK(TgGameBean gameBean,Context context) {
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(gameBean.getApkUrl());
		String apkname = gameBean.getTitle();
		DownloadManager.Request down = new DownloadManager.Request(uri);
		down.setShowRunningNotification(true);
		down.setTitle(apkname);
		down.setVisibleInDownloadsUi(true);
		down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);
		down.setAllowedOverRoaming(true);
		down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		down.setMimeType("application/vnd.android.package-archive");
		down.allowScanningByMediaScanner();
		down.setDestinationInExternalFilesDir(context,
				ALBUM_PATH, apkname + ".apk");
		// The id returned by enqueue identifies this download in DownloadManager queries and
		// completion broadcasts, and it is saved below under the key "refernece" as spelled.
		long reference = manager.enqueue(down);
		UpdataBroadcastReceiver receiver = new UpdataBroadcastReceiver();
		IntentFilter filter = new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		// A new receiver is registered on every call, so repeated downloads leave several
		// receivers on the same context.
		context.registerReceiver(receiver, filter);
		SharedPreferences sPreferences = context.getSharedPreferences(
				"downloadcomplete", Context.MODE_PRIVATE);
		// Each value goes through its own editor and synchronous commit, and readers must use
		// these exact key spellings.
		sPreferences.edit().putLong("refernece", reference).commit();
		sPreferences.edit().putString("adid", gameBean.getAdid()).commit();
		sPreferences.edit().putString("apkurl", gameBean.getApkUrl()).commit();
	}

}
