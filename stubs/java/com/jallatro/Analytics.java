// Stand-in for the host app's analytics wrapper (com.jallatro.Analytics), which is not in this
// code base. It records each event it is given, so runs and tests can see what would have been
// sent.
package com.jallatro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Analytics {

	/** Every event, as its name followed by its values. */
	public static final List<String> events = new ArrayList<String>();

	private static void record(Object... event) {
		String line = Arrays.toString(event);
		synchronized (events) {
			events.add(line);
		}
		System.out.println("Analytics " + line);
	}

	public static void statistics(String event, String subevent, String param) {
		record("statistics", event, subevent, param);
	}

	public static void count(String event, String subevent, int n) {
		record("count", event, subevent, n);
	}
}
