/*
 * Handles DownloadManager completion broadcasts. When the finished download's id matches the one
 * saved in the downloadcomplete preferences, it logs the saved ad id and URL through LogDB with
 * type "1" and opens the package installer on the downloaded file. Broadcasts for other downloads
 * are ignored.
 */
package com.jallatro.ad;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.jallatro.client.LogDB;

public class UpdataBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		long downloadId = intent.getLongExtra(
				DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		SharedPreferences sp = context.getSharedPreferences("downloadcomplete",
				Context.MODE_PRIVATE);
		// The key is spelled refernece, so the writer must use the same spelling; the
		// missing-value default 0 differs from the missing-extra default -1, so absent data never
		// matches.
		long reference = sp.getLong("refernece", 0);
		String id = sp.getString("adid", "");
		String url = sp.getString("apkurl","");

		if (reference == downloadId) {
			DownloadManager downLoadManager = (DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);
			Intent install = new Intent(Intent.ACTION_VIEW);
			Uri downloadFileUri = downLoadManager
					.getUriForDownloadedFile(downloadId);
			// null when the download failed: nothing to log or install
			if (downloadFileUri == null) return;
			LogDB.getInstance().addTgLog(id, "1",url);
			install.setDataAndType(downloadFileUri,
					"application/vnd.android.package-archive");
			// Required because the activity is started from a receiver's context rather than an
			// activity.
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(install);
		}
	}
}
