// Stand-in for the host app's wrapper of the AppLovin ad SDK, which is not available here. It
// records each event it is given, so runs and tests can see what would have been sent.
package com.sxiaoao.meirenyu.english;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppLovinADSdk {

	/** Every event, as its name followed by its values. */
	public static final List<String> events = new ArrayList<String>();

	private static void record(String... event) {
		String line = Arrays.toString(event);
		synchronized (events) {
			events.add(line);
		}
		System.out.println("AppLovinADSdk " + line);
	}

	public void onEvent(String sku, String price) {
		record("onEvent", sku, price);
	}

	public void inAppPurchaseEvent(String price) {
		record("inAppPurchaseEvent", price);
	}
}
