/*
 * Drives TripleHappyManager's static entry points the way Haxe code calls them, under Robolectric
 * with a GameActivity set up and a GameServer started for each test. The manager answers by
 * calling functions on a HaxeObject, which records each call. call waits on that object for the
 * n-th call and flattens it into {function, args...}, so one array comparison checks a whole call.
 * Before each test, reflection clears the manager's static instance and client fields, and pointAt
 * aims both the system property and the GameClient at the server.
 */
package com.nortetra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Arrays;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/**
 * The Haxe-facing entry points under the Lime host stand-in, against the stand-in server.
 * Each test starts with no TripleHappyManager, so its first entry point is a first call.
 */
@RunWith(RobolectricTestRunner.class)
public class TripleHappyManagerTest {

	/**
	 * Today's date in ISO form (yyyy-MM-dd), which is how the sign dates are expected.
	 */
	static final String TODAY = LocalDate.now().toString();

	GameServer server;
	HaxeObject haxe = new HaxeObject();

	@Before
	public void start() throws Exception {
		server = GameServer.start(0);
		// Builds the GameActivity and takes it through Robolectric's setup before any entry point
		// is called.
		Robolectric.buildActivity(GameActivity.class).setup();
		pointAt(server);
		// Both static fields are set to null so that no manager or client carries over from an
		// earlier test in the same JVM.
		for (String name : new String[] { "instance", "client" }) {
			Field f = TripleHappyManager.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	/** getInstance takes the URL from gameclient.url; a test that changes servers midway also repoints the client. */
	static void pointAt(GameServer s) {
		System.setProperty("gameclient.url", s.url());
		GameClient.getInstance().setURL(s.url());
	}

	@After
	public void stop() {
		server.stop();
	}

	/** The n-th call (from 1) the HaxeObject received, as {function, args...}; waits up to 15 s. */
	static Object[] call(HaxeObject h, int n) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		// Holds the HaxeObject's monitor and waits only for the time left, rechecking the count
		// after every wake-up, so an early wake-up or a lower-numbered call never ends the wait
		// too soon.
		synchronized (h) {
			while (h.calls.size() < n) {
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					throw new AssertionError("no call " + n + " within 15 s");
				}
				h.wait(left);
			}
			Object[] c = h.calls.get(n - 1);
			Object[] args = (Object[]) c[1];
			// Copies the function name into an array sized for it plus all args, then copies the
			// args after it. For example, {"setSignInfo", [false, 0, ""]} becomes {"setSignInfo",
			// false, 0, ""}.
			Object[] r = Arrays.copyOf(new Object[] { c[0] }, 1 + args.length);
			System.arraycopy(args, 0, r, 1, args.length);
			return r;
		}
	}

	@Test
	public void addSignCountsOnceOnADayWithASavedShare() throws Exception {
		TripleHappyManager.addSign(haxe);
		// With no saved share the sign is not counted: false, 0 signs and an empty date string.
		assertArrayEquals(new Object[] { "setSignInfo", false, 0, "" }, call(haxe, 1));
		TripleHappyManager.shareSx();
		TripleHappyManager.addSign(haxe);
		// After shareSx the sign counts, and the date string is today's date followed by "+".
		assertArrayEquals(new Object[] { "setSignInfo", true, 1, TODAY + "+" }, call(haxe, 2));
		TripleHappyManager.addSign(haxe);
		// A second addSign on the same day returns false and keeps the count at 1.
		assertArrayEquals(new Object[] { "setSignInfo", false, 1, TODAY + "+" }, call(haxe, 3));
	}

	@Test
	public void isShareSxIsTrueUntilAShareIsSaved() throws Exception {
		TripleHappyManager.isShareSx(haxe);
		assertArrayEquals(new Object[] { "setShareInfo", true }, call(haxe, 1));
		TripleHappyManager.shareSx();
		// the save's reply (no share saved before it) also goes to the registered object
		assertArrayEquals(new Object[] { "setShareInfo", true }, call(haxe, 2));
		TripleHappyManager.isShareSx(haxe);
		assertArrayEquals(new Object[] { "setShareInfo", false }, call(haxe, 3));
	}

	@Test
	public void networkErrorReachesConnectToServerErrorOnce() throws Exception {
		// A server that is started and then stopped leaves a port that nothing listens on, so both
		// requests sent next fail.
		GameServer gone = GameServer.start(0);
		gone.stop();
		pointAt(gone);
		TripleHappyManager.shareSx();
		TripleHappyManager.sign(haxe);
		// The two failing requests produce a single connectToServerError call on haxe.
		assertArrayEquals(new Object[] { "connectToServerError" }, call(haxe, 1));
		// Requests run one after another, so this answer comes after both errors.
		pointAt(server);
		HaxeObject share = new HaxeObject();
		TripleHappyManager.isShareSx(share);
		call(share, 1);
		// After the later request is answered, haxe still holds only one call, so the second error
		// did not add another connectToServerError.
		assertEquals(1, haxe.calls.size());
	}

	@Test
	public void prepareSignTellsWhetherTodaysSignIsOpen() throws Exception {
		TripleHappyManager.prepareSign(haxe);
		assertArrayEquals(new Object[] { "setSignInfo", true, 0, "" }, call(haxe, 1));
		TripleHappyManager.sign(haxe);
		TripleHappyManager.prepareSign(haxe);
		// The reply to sign is call 2, so the second prepareSign is call 3, and it reports the
		// sign as closed for today.
		assertArrayEquals(new Object[] { "setSignInfo", false, 1, TODAY }, call(haxe, 3));
	}

	@Test
	public void regularUpdateAndStarsComeBackFromGetAllInfo() throws Exception {
		TripleHappyManager.regularUpdateSx(10, 20, new int[] { 1, 2 }, 5);
		TripleHappyManager.smitImpInfoSx(new int[] { 3, 1 });
		TripleHappyManager.getAllInfoSx(haxe);
		Object[] c = call(haxe, 1);
		// The answer lists 10, 20 and 5 first and the two arrays after them, while regularUpdateSx
		// took the array before 5.
		assertArrayEquals(new Object[] { "getAllMessage", 10, 20, 5 }, Arrays.copyOf(c, 4));
		assertArrayEquals(new int[] { 1, 2 }, (int[]) c[4]);
		assertArrayEquals(new int[] { 3, 1 }, (int[]) c[5]);
	}

	@Test
	public void signCountsOncePerDay() throws Exception {
		TripleHappyManager.sign(haxe);
		assertArrayEquals(new Object[] { "setSignInfo", true, 1, TODAY }, call(haxe, 1));
		TripleHappyManager.sign(haxe);
		assertArrayEquals(new Object[] { "setSignInfo", false, 1, TODAY }, call(haxe, 2));
	}

	@Test
	public void signInfoShowsTheSigns() throws Exception {
		TripleHappyManager.sign(haxe);
		TripleHappyManager.signInfo(haxe);
		// The reply to sign is call 1, so the reply to signInfo is call 2.
		assertArrayEquals(new Object[] { "setSignInfo", true, 1, TODAY }, call(haxe, 2));
	}

	@Test
	public void getAllActivitysNewHandsTheActivitiesToSetPromotionMessages() throws Exception {
		TripleHappyManager.getAllActivitysNew(haxe);
		Object[] c = call(haxe, 1);
		assertEquals("setPromotionMessages", c[0]);
		assertArrayEquals(new int[] { 1, 2, 3 }, (int[]) c[2]);
		// type 1 puts its days (g2) into the third int array; times are "start-end;" pairs, on a 24-hour clock
		assertArrayEquals(new int[] { 3, 0, 0 }, (int[]) c[5]);
		String time = "\\d{4}-\\d\\d-\\d\\d 15:00:00";
		// Three start-end pairs, each ending with ";", with every time at 15:00:00.
		assertTrue((String) c[6], ((String) c[6]).matches("(" + time + "-" + time + ";){3}"));
	}

	@Test
	public void exchangeCodeHandsTheGiftsToAddDuiHuanContent() throws Exception {
		// A known code gives two one-element arrays, {1} and {500}, as the first two arguments of
		// addDuiHuanContent.
		TripleHappyManager.exchangeCode("GOLD500", haxe);
		Object[] c = call(haxe, 1);
		assertEquals("addDuiHuanContent", c[0]);
		assertArrayEquals(new int[] { 1 }, (int[]) c[1]);
		assertArrayEquals(new int[] { 500 }, (int[]) c[2]);
	}
}
