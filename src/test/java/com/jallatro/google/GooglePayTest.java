/*
 * Drives GooglePay.BuyProduct under Robolectric, with IabHelper.testPaid deciding whether the
 * purchase succeeds. The result is read from the HaxeObject call log and from the static event
 * lists of AppflyerSdk, AppLovinADSdk and UMGameAgent. GooglePay.instance, payTime and testPaid
 * are static, so host() resets them and builds a fresh GameActivity before each test; otherwise
 * one test's purchase time could make the next test's first buy count as a repeat.
 */
package com.jallatro.google;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jallatro.AppflyerSdk;
import com.jallatro.google.util.IabHelper;
import com.sxiaoao.meirenyu.english.AppLovinADSdk;
import com.umeng.analytics.game.UMGameAgent;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {
	/**
	 * Records each callback as an array of the method name and its argument array, which the tests
	 * index as calls.get(n)[0] and [1].
	 */
	HaxeObject haxe = new HaxeObject();

	@Before
	public void host() {
		GameActivity act = Robolectric.buildActivity(GameActivity.class).setup().get();
		GooglePay.instance = null;
		GooglePay.payTime = 0;
		IabHelper.testPaid = false;
		GooglePay.getInstance(act);
	}

	/**
	 * The SDK event lists grow across calls, so only the newest entry describes the buy under
	 * test.
	 */
	static String last(java.util.List<String> events) {
		return events.get(events.size() - 1);
	}

	@Test
	public void paidBuyReportsSuccessRecordsRevenueAndConsumes() {
		IabHelper.testPaid = true;
		GooglePay.BuyProduct("Crystal_300_rmb_3000", haxe, "onPay");
		assertEquals(1, haxe.calls.size());
		assertEquals("onPay", haxe.calls.get(0)[0]);
		// The reply string starts with the status code, 0 for this paid buy and 2 for the unpaid
		// one below, followed by the product id between bars.
		assertArrayEquals(new Object[] { "0| |Crystal_300_rmb_3000|" }, (Object[]) haxe.calls.get(0)[1]);
		assertEquals("[setPurchase, Crystal_300_rmb_3000, 4.90, 2]", last(AppflyerSdk.events));
		assertEquals("[inAppPurchaseEvent, 4.90]", last(AppLovinADSdk.events));
	}

	@Test
	public void unpaidBuyReportsFailureToHaxeAndAnalytics() {
		GooglePay.BuyProduct("Crystal_60_rmb_600", haxe, "onPay");
		assertArrayEquals(new Object[] { "2| |Crystal_60_rmb_600|" }, (Object[]) haxe.calls.get(0)[1]);
		// A failed buy is reported to all three analytics lists with the same amount, 1.03 for
		// this product. AppflyerSdk also gets -2.
		assertEquals("[onEvent, af_revenue_fald, 1.03]", last(UMGameAgent.events));
		assertEquals("[onEvent, Crystal_60_rmb_600, 1.03, -2]", last(AppflyerSdk.events));
		assertEquals("[onEvent, Crystal_60_rmb_600, 1.03]", last(AppLovinADSdk.events));
	}

	@Test
	public void secondBuyWithinTwoSecondsIsRefusedWithToast() {
		// Nothing resets payTime between these two calls, so the second one falls inside the
		// repeat interval. It is refused with a toast before any Haxe callback, which leaves
		// exactly one recorded call.
		GooglePay.BuyProduct("Crystal_60_rmb_600", haxe, "onPay");
		GooglePay.BuyProduct("Crystal_60_rmb_600", haxe, "onPay");
		assertEquals(1, haxe.calls.size());
		assertEquals("Pay too frequent !", ShadowToast.getTextOfLatestToast());
	}
}
