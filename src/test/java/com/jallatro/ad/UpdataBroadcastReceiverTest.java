/*
 * Checks that UpdataBroadcastReceiver ignores a download-complete broadcast whose id differs from
 * the one stored in the "downloadcomplete" preferences. In that case no install activity starts
 * and no row reaches LogDB's tglog table.
 */
package com.jallatro.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.jallatro.client.LogDB;

import org.haxe.lime.GameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdataBroadcastReceiverTest {

	@Test
	public void otherDownloadIdIsNeitherLoggedNorInstalled() {
		GameActivity act = Robolectric.buildActivity(GameActivity.class).setup().get();
		// The pending download is stored under reference 7 with an ad id and an apk URL. The
		// broadcast below carries id 8, so the receiver has a stored download to compare against
		// but must not match it.
		act.getSharedPreferences("downloadcomplete", Context.MODE_PRIVATE).edit()
				.putLong("refernece", 7).putString("adid", "1").putString("apkurl", "http://127.0.0.1/a.apk").commit();
		new UpdataBroadcastReceiver().onReceive(act, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 8L));
		assertNull(shadowOf(act).getNextStartedActivity());
		Cursor c = LogDB.getInstance().getReadableDatabase().rawQuery(
				"select adid, kind, apkurl from tglog", null);
		// A matching id would log one row here, as the UpdateGame download test shows, so a count
		// of 0 proves the mismatch stopped the receiver before logging.
		assertEquals(0, c.getCount());
		c.close();
	}
}
