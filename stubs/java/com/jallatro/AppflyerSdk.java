// Stand-in for the host app's wrapper of the AppsFlyer attribution SDK, which is not available
// here. It records each event it is given, so runs and tests can see what would have been sent.
package com.jallatro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppflyerSdk {

	/** Every event, as its name followed by its values. */
	public static final List<String> events = new ArrayList<String>();

	static void record(String... event) {
		String line = Arrays.toString(event);
		synchronized (events) {
			events.add(line);
		}
		System.out.println("AppflyerSdk " + line);
	}

	public static void statistics(String subevent, String event) {
		record("statistics", subevent, event);
	}

	public void onEvent(String sku, String price, String code) {
		record("onEvent", sku, price, code);
	}

	public void setPurchase(String sku, String price, String code) {
		record("setPurchase", sku, price, code);
	}
}
