// Stand-in for UMeng's game analytics SDK (com.umeng.analytics.game.UMGameAgent), which is not
// available here. It records each event it is given, so runs and tests can see what would have
// been sent.
package com.umeng.analytics.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UMGameAgent {

	/** Every event, as its name followed by its values. */
	public static final List<String> events = new ArrayList<String>();

	static void record(String... event) {
		String line = Arrays.toString(event);
		synchronized (events) {
			events.add(line);
		}
		System.out.println("UMGameAgent " + line);
	}

	public static void onEvent(Context context, String eventId, String label) {
		record("onEvent", eventId, label);
	}
}
