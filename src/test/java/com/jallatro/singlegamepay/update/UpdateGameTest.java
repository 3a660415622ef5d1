/*
 * Tests UpdateGame against a local GameServer. Each test publishes a release through HttpClient,
 * and UpdateGame fetches it on its own thread. It stores the charge values in its fields and the
 * "paysdf" preferences, and shows an upgrade dialog only for a newer version. The "update.server"
 * property, set before the activity is built, points UpdateGame at the server. A further test
 * follows downLoadUrl through the shadow DownloadManager and the completion broadcast to the
 * install intent and the LogDB row.
 */
package com.jallatro.singlegamepay.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;

import game.android.net.HttpClient;

import org.haxe.lime.GameActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateGameTest {
	GameServer server;
	String base;
	GameActivity act;

	@Before
	public void start() throws Exception {
		// Port 0 lets the server pick a free port, which is read back to build base.
		server = GameServer.start(0);
		base = "http://127.0.0.1:" + server.getPort();
		System.setProperty("update.server", base);
		act = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	@After
	public void stop() {
		server.stop();
	}

	void publish(int version) {
		// The items text "New+levels" is form-encoded, so the dialog shows "New levels". The four
		// charge values 1 to 4 are the ones assertChargesStored checks.
		HttpClient.Post(base + "/GameServer/game_release", 5000, "pname=" + act.getPackageName()
				+ "&version=" + version + "&url=" + base + "/apk/game2.apk&items=New+levels"
				+ "&chinaMobile=1&unicom=2&telicom=3&otherChargeType=4");
	}

	UpdateGame check() throws Exception {
		UpdateGame ug = new UpdateGame(act);
		// Waits up to 10 s for UpdateGame's worker thread, then advances the main looper 6 s so
		// that work posted to it, such as showing the dialog, has run before any assertion.
		ug.thread.join(10000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		return ug;
	}

	void assertChargesStored(UpdateGame ug) {
		assertEquals(1, ug.chinaMobile);
		assertEquals(4, ug.otherCharge);
		SharedPreferences paysdf = act.getSharedPreferences("paysdf", Context.MODE_PRIVATE);
		assertEquals(3, paysdf.getInt("telicom", -1));
	}

	@Test
	public void newerReleaseStoresChargesAndShowsUpgradeDialog() throws Exception {
		// Version 2 counts as newer and version 1 as current, as the dialog and no-dialog tests
		// show.
		publish(2);
		UpdateGame ug = check();
		assertChargesStored(ug);
		assertTrue(UpdateGame.updateSendUrl, UpdateGame.updateSendUrl.endsWith("/game_upgrade"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals("New levels", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void currentReleaseStoresChargesWithoutDialog() throws Exception {
		publish(1);
		UpdateGame ug = check();
		assertChargesStored(ug);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void withoutNetworkReadsStoredCharges() throws Exception {
		publish(2);
		// These stored values, 5 and 6, differ from the published 1 and 4, so the assertions show
		// the charges came from preferences rather than the server.
		act.getSharedPreferences("paysdf", Context.MODE_PRIVATE).edit().putInt("chinaMobile", 5)
				.putInt("otherCharge", 6).commit();
		// With no active network UpdateGame does not reach the server, so the published version 2
		// brings no dialog.
		shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		UpdateGame ug = check();
		assertEquals(5, ug.chinaMobile);
		assertEquals(6, ug.otherCharge);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void downLoadUrlEnqueuesApkAndCompletionStartsInstall() throws Exception {
		UpdateGame ug = check();
		ug.downLoadUrl(base + "/apk/game2.apk", "game2", "Game 2");
		SharedPreferences sp = act.getSharedPreferences("downloadcomplete", Context.MODE_PRIVATE);
		// downLoadUrl records its download in preferences asynchronously. The loop polls up to 100
		// × 50 ms = 5 s until the apk URL appears.
		for (int i = 0; i < 100 && sp.getString("apkurl", null) == null; i++)
			Thread.sleep(50);
		// The stored download id is the key of the request in the shadow DownloadManager.
		long id = sp.getLong("refernece", -1);
		DownloadManager dm = (DownloadManager) act.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = shadowOf(dm).getRequest(id);
		assertEquals(base + "/apk/game2.apk", shadowOf(request).getUri().toString());

		// A failed status must start no install. The same broadcast produces the ACTION_VIEW apk
		// intent only after the status becomes successful.
		shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
		complete(id);
		assertNull(shadowOf(act).getNextStartedActivity());
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		complete(id);
		Intent install = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertNotNull(install.getData());
		android.database.Cursor c = com.jallatro.client.LogDB.getInstance().getReadableDatabase().rawQuery(
				"select adid, kind, apkurl from tglog", null);
		// There is exactly one tglog row, written for the successful completion, holding ad id 1,
		// kind 1 and the apk URL.
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("1|1|" + base + "/apk/game2.apk", c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2));
		c.close();
	}

	/**
	 * Sends the completion broadcast for id and idles the main looper, so the registered receiver
	 * has run before the caller checks its effects.
	 */
	void complete(long id) {
		act.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
