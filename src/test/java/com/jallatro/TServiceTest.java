package com.jallatro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.GameServer;
import standin.PushModule;

@RunWith(RobolectricTestRunner.class)
public class TServiceTest {

	GameServer server;
	PushModule push;
	TService.messagethread thread;

	@Before
	public void start() throws Exception {
		java.lang.reflect.Field f = SharedStorage.class.getDeclaredField("isInitialized");
		f.setAccessible(true);
		f.set(null, false);
		server = GameServer.start(0);
		push = PushModule.of(server);
		System.setProperty("push.server", "http://127.0.0.1:" + server.getPort());
		TService service = Robolectric.buildService(TService.class).create().startCommand(0, 1).get();
		thread = service.new messagethread();
		network(true);
		// What the game stores through Tools.TuiMessage on 2026-03-20 at 7:50.
		clock(8, 5);
		store(20, 0, 5, 0, "g1", "7&50");
	}

	@After
	public void stop() {
		server.stop();
		System.clearProperty("push.server");
	}

	/** Job: the local messages by time of day and by the stored counters. */
	@Test
	public void localMessages() {
		store(17, 4, 5, 0, "", "10&20");
		assertEquals("Mermaid is Missing You.", thread.getservermessage());
		clock(10, 5);
		assertEquals("Another New Day! Try Your Luck in Spin!", thread.getservermessage());
		// 30 minutes after the stored 10:20 one more life is counted; at the maximum it is told once.
		clock(11, 0);
		assertEquals("Life Recovered. Go On with Your Venture Now.", thread.getservermessage());
		assertEquals("5", SharedStorage.Get("lastManual"));
		assertEquals("", thread.getservermessage());
	}

	/** Job: the push server's unlock message, its newest mail after lastmail, and the old-friend message. */
	@Test
	public void serverMessages() {
		clock(14, 0);
		push.unlock("g1");
		assertEquals("Iceberg is Melted. New Level is Unblocked. Go on with Your Venture.", thread.getservermessage());
		push.mail("g1", "Hello");
		int newest = push.mail("g1", "Gift waiting");
		push.mail("g2", "Not yours");
		assertEquals("Gift waiting", thread.getservermessage());
		assertEquals(String.valueOf(newest), SharedStorage.Get("lastmail"));
		assertEquals("", thread.getservermessage());
		push.played("g1", System.currentTimeMillis() - 6 * 86_400_000L - 60_000);
		clock(33, 5); // 9:05 the next day
		assertEquals("Mermaid is Missing You. Undersea Kingdom provide special gifts for your back.", thread.getservermessage());
	}

	/** Without a network NetMessage asks nothing; an "Error" answer gives no message and keeps lastmail. */
	@Test
	public void netMessageWithoutNetworkOrWithError() {
		clock(14, 0);
		push.unlock("g1");
		push.mail("g1", "Hello");
		network(false);
		assertEquals("", thread.NetMessage());
		network(true);
		SharedStorage.Set("gameID", "nobody");
		TService.readData();
		assertEquals("", thread.NetMessage());
		assertEquals("0", SharedStorage.Get("lastmail"));
		SharedStorage.Set("gameID", "g1");
		TService.readData();
		assertEquals("Iceberg is Melted. New Level is Unblocked. Go on with Your Venture.", thread.NetMessage());
	}

	/** A service started again in a new process keeps what the game stored, and polls on one thread until destroyed. */
	@Test
	public void restartKeepsStoredCountersAndOnePollingThread() throws Exception {
		store(17, 4, 5, 9, "g1", "10&20");
		int before = pollers();
		org.robolectric.android.controller.ServiceController<TService> sc = Robolectric.buildService(TService.class)
				.create().startCommand(0, 1).startCommand(0, 2);
		assertEquals("17|4|9|g1", SharedStorage.Get("lastDAY") + "|" + SharedStorage.Get("lastManual") + "|"
				+ SharedStorage.Get("lastmail") + "|" + SharedStorage.Get("gameID"));
		assertEquals(before + 1, pollers());
		sc.destroy();
		for (int i = 0; i < 100 && pollers() > before; i++)
			Thread.sleep(20);
		assertEquals(before, pollers());
	}

	private static int pollers() {
		int n = 0;
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof TService.messagethread && t.isAlive())
				n++;
		return n;
	}

	private void network(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** Moves the device clock forward to hour:minute of 2026-03-20 (hours past 23 run into the next days). */
	private static void clock(int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2026, Calendar.MARCH, 20, hour, minute);
		assertTrue(SystemClock.setCurrentTimeMillis(c.getTimeInMillis()));
	}

	private static void store(int day, int manual, int maxManual, int mail, String gameId, String time) {
		SharedStorage.Set("lastDAY", day);
		SharedStorage.Set("lastMonth", Calendar.MARCH);
		SharedStorage.Set("lastManual", manual);
		SharedStorage.Set("maxManual", maxManual);
		SharedStorage.Set("lastmail", mail);
		SharedStorage.Set("gameID", gameId);
		SharedStorage.Set("TserviceTime", time);
		SharedStorage.Set("isHaveSend", String.valueOf(manual >= maxManual));
	}
}
