/*
 * Robolectric tests of Tools, which links the game to Android. They cover analytics posts, ad
 * requests with a daily video limit, the loading popup, toasts, network and memory checks, stored
 * push counters, text wrapping, the web intent and the uptime clock. Each test starts a
 * GameActivity host and empties the event lists recorded by UMGameAgent, Analytics and
 * AppflyerSdk. Calls back into the game are recorded on a HaxeObject and read through haxeCalls.
 */
package com.jallatro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Debug;
import android.os.Process;
import android.os.SystemClock;
import android.view.View;

import com.sxiaoao.meirenyu.english.R;
import com.sxiaoao.meirenyu.english.TapJoySdk;
import com.umeng.analytics.game.UMGameAgent;

import java.time.Duration;
import java.util.Arrays;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	private static final String LIMIT_TOAST = "Sorry，You can only watch 5 times one day.";

	private GameActivity host;
	private HaxeObject haxe = new HaxeObject();

	@Before
	public void startHost() {
		host = Robolectric.buildActivity(GameActivity.class).setup().get();
		UMGameAgent.events.clear();
		Analytics.events.clear();
		AppflyerSdk.events.clear();
	}

	/** Each call the HaxeObject got, as "function[arguments]". */
	private String haxeCalls() {
		StringBuilder sb = new StringBuilder();
		for (Object[] c : haxe.calls) {
			// c[0] is the function name and c[1] its argument array; deepToString prints nested
			// arrays in full.
			sb.append(c[0]).append(Arrays.deepToString((Object[]) c[1])).append(';');
		}
		return sb.toString();
	}

	private void post(String event, String subevent, String param) {
		Tools.postMsg(event, subevent, param, "1");
	}

	@Test
	public void postMsgSendsEachKindToItsAnalyticsAndEveryKindToAppsFlyer() {
		post("statistics", "shop", "open");
		post("pay", "6,60,1", "");
		post("bonus", "10,2", "");
		post("buy", "sword,2,5.5", "");
		post("use", "potion,1,0", "");
		post("level", "1,L1", "");
		post("level", "2,L1", "");
		post("level", "3,L2", "");
		post("play", "7", "");
		post("count", "spin", "3");
		post("share", "a,b", "");
		// Only statistics and count reach Analytics. Each entry is its kind followed by the event,
		// subevent and param.
		assertEquals("[[statistics, statistics, shop, open], [count, count, spin, 3]]",
				Analytics.events.toString());
		// pay and bonus parse their first parts as doubles, buy keeps its parts as given, and use
		// parses its last part as a float. Level codes 1, 2 and 3 map to start, fail and finish of
		// the named level, and play sets the player level.
		assertEquals("[[pay, 6.0, 60.0, 1], [bonus, 10.0, 2], [buy, sword, 2, 5.5], [use, potion, 1, 0.0],"
				+ " [startLevel, L1], [failLevel, L1], [finishLevel, L2], [setPlayerLevel, 7]]",
				UMGameAgent.events.toString());
		// Every post, share included, is also recorded by AppflyerSdk; share's entry is logged as
		// statistics with its subevent and then its kind.
		assertEquals(11, AppflyerSdk.events.size());
		assertEquals("[statistics, a,b, share]", AppflyerSdk.events.get(10));
	}

	@Test
	public void postMsgSkipsShortParametersButStillReportsThem() {
		// Each subevent here has fewer parts than its kind needs, and level code 4 matches none of
		// 1 to 3, so nothing reaches UMGameAgent while all five posts still reach AppflyerSdk.
		post("pay", "6,60", "");
		post("bonus", "10", "");
		post("buy", "sword,2", "");
		post("use", "", "");
		post("level", "4,L1", "");
		assertTrue(UMGameAgent.events.isEmpty());
		assertEquals(5, AppflyerSdk.events.size());
	}

	@Test
	public void postMsgStopsWithoutReportOnAMalformedNumberOrLevel() {
		// A level post with three parts records nothing and throws nothing. A non-numeric amount
		// or an empty count throws NumberFormatException before any recorder sees the post.
		post("level", "1,L1,extra", "");
		try {
			post("pay", "six,60,1", "");
			fail("a malformed amount is thrown");
		} catch (NumberFormatException e) {
		}
		try {
			post("count", "spin", "");
			fail("a malformed count is thrown");
		} catch (NumberFormatException e) {
		}
		assertTrue(UMGameAgent.events.isEmpty());
		assertTrue(Analytics.events.isEmpty());
		assertTrue(AppflyerSdk.events.isEmpty());
	}

	@Test
	public void aVideoAdUnderTheDailyLimitReportsBackThatNoneWasShown() {
		// The day's video count is kept in the host's preferences under a key ending in
		// getNowDate; 4 is still under the limit of 5.
		host.preferences.edit().putInt("applovin_" + host.getNowDate(), 4).commit();
		Tools.showAD(haxe, "onAd", "Video", "p1", 1);
		// Under the limit the callback gets false, the ad type and the third argument, and no
		// toast appears.
		assertEquals("onAd[false, Video, p1];", haxeCalls());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aVideoAdPastTheDailyLimitShowsTheLimitToastAndClosesTheLoadingView() {
		host.preferences.edit().putInt("applovin_" + host.getNowDate(), 5).commit();
		Tools.addLoadingView();
		Tools.showAD(haxe, "onAd", "Video", "p1", 1);
		// At a count of 5 the limit toast shows and the loading view opened before is closed,
		// leaving mPop null.
		assertTrue(ShadowToast.showedToast(LIMIT_TOAST));
		assertNull(Tools.mPop);
	}

	@Test
	public void aWallAdReportsBackAndPassesTheBalanceToTheNamedFunction() {
		TapJoySdk.instance.balance = 30;
		Tools.showAD(haxe, "onAd", "Wall", "onBalance", 0);
		// For Wall the third argument names a second function, which receives the TapJoySdk
		// balance.
		assertEquals("onAd[false, Wall, onBalance];onBalance[30];", haxeCalls());
	}

	@Test
	public void aPlaqueAdReportsBackThatNoneWasShown() {
		Tools.showAD(haxe, "onAd", "Plaque", "p3", 0);
		assertEquals("onAd[false, Plaque, p3];", haxeCalls());
	}

	@Test
	public void anUnknownAdTypeOnlyKeepsTheCallbackForADCallback() {
		Tools.showAD(haxe, "onAd", "video", "p4", 0);
		// The type match is case-sensitive, so "video" is unknown and nothing is called until
		// ADCallback replays the kept callback with the result it is given.
		assertEquals("", haxeCalls());
		Tools.ADCallback(true);
		assertEquals("onAd[true, video, p4];", haxeCalls());
	}

	@Test
	public void addLoadingViewShowsTheAnimatedFramesAndCloseLoadingViewRemovesThem() {
		Tools.addLoadingView();
		assertTrue(Tools.mPop.isShowing());
		View frames = Tools.view.findViewById(R.id.loading1);
		assertEquals(12, ((AnimationDrawable) frames.getBackground()).getNumberOfFrames());
		assertEquals(1, ((AnimationDrawable) Tools.view.findViewById(R.id.loading2).getBackground()).getNumberOfFrames());
		Tools.closeLoadingView();
		assertNull(Tools.mPop);
		assertNull(Tools.view);
	}

	@Test
	public void showScreenShotPassesTheShareRewardToHaxe() {
		Tools.showScreenShot(haxe);
		assertEquals("getShareReward[[1, 2, 3], [3, 2, 1]];", haxeCalls());
	}

	@Test
	public void showTextToastShowsTheText() {
		Tools.showTextToast("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void isHaveInternetFollowsTheActiveNetwork() {
		// The test setup starts with an active network; clearing the active network info makes the
		// check false.
		assertTrue(Tools.IsHaveInternet());
		shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(Tools.IsHaveInternet());
	}

	/** Robolectric's ActivityManager answers no per-process memory; this one answers a set figure. */
	@Implements(ActivityManager.class)
	public static class ShadowProcessMemory extends ShadowActivityManager {
		/**
		 * Kept so the test can check that Tools asks only about its own process id.
		 */
		static int[] askedPids;

		@Implementation
		protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
			askedPids = pids.clone();
			Debug.MemoryInfo mi = new Debug.MemoryInfo();
			mi.dalvikPrivateDirty = 2048;
			return new Debug.MemoryInfo[] { mi };
		}
	}

	@Test
	@Config(shadows = ShadowProcessMemory.class)
	public void memoryCallsReadTheActivityManagerInAnyOrder() {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		mi.availMem = 300L << 20;
		mi.threshold = 64L << 20;
		shadowOf((ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
		// availMem is in bytes, and GetFreeMemory returns it as an int, so 300 MB fits and comes
		// back whole.
		assertEquals(300 << 20, Tools.GetFreeMemory());
		assertEquals(2048, Tools.GetUsedMemory());
		assertArrayEquals(new int[] { Process.myPid() }, ShadowProcessMemory.askedPids);
		Tools.displayBriefMemory();
		String log = ShadowLog.getLogsForTag("CPUMemory").toString();
		// displayBriefMemory logs free memory and the low-memory threshold in MB under the tag
		// CPUMemory, here 300M and 64M.
		assertTrue(log, log.contains("系统剩余内存:300M") && log.contains("余内存低于64M"));
		mi.availMem = 3L << 30;
		shadowOf((ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
		// 3 GB is beyond the int range, so GetFreeMemory gives Integer.MAX_VALUE rather than a
		// wrapped value.
		assertEquals(Integer.MAX_VALUE, Tools.GetFreeMemory());
	}

	@Test
	public void tuiMessageStoresItsValuesAndWhetherTheLastManualWasSent() {
		Tools.TuiMessage(3, 5, 17, "g9");
		assertEquals("3", SharedStorage.Get("lastManual"));
		assertEquals("5", SharedStorage.Get("maxManual"));
		assertEquals("17", SharedStorage.Get("lastmail"));
		assertEquals("g9", SharedStorage.Get("gameID"));
		// TserviceTime is the current time stored as hour&minute, with one or two digits each.
		assertTrue(SharedStorage.Get("TserviceTime").matches("\\d{1,2}&\\d{1,2}"));
		// isHaveSend becomes "true" only once lastManual reaches maxManual, as the second call
		// with 5 of 5 shows.
		assertEquals("false", SharedStorage.Get("isHaveSend"));
		Tools.TuiMessage(5, 5, 18, "g9");
		assertEquals("true", SharedStorage.Get("isHaveSend"));
		assertEquals("18", SharedStorage.Get("lastmail"));
	}

	@Test
	public void insertNewLineCodeEndsEachChunkWithCarriageReturn() {
		// Every chunk of 3 characters, including the short last one, gets a trailing carriage
		// return.
		assertEquals("abc\rdef\rg\r", Tools.insertNewLineCode("abcdefg", 3));
	}

	@Test
	public void getWebUrlStartsTheViewIntent() {
		Tools.getWebUrl();
		Intent i = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http://wapgame.189.cn", i.getDataString());
	}

	@Test
	public void getMillisFollowsTheUptimeClock() {
		int before = Tools.getMillis();
		ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
		// getMillis follows elapsedRealtime cast to int, so advancing the shadow clock by 1500 ms
		// moves it by exactly 1500.
		assertEquals(before + 1500, Tools.getMillis());
		assertEquals((int) SystemClock.elapsedRealtime(), Tools.getMillis());
	}
}
