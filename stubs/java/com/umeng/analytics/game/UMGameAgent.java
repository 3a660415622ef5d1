// Stand-in for UMeng's game-analytics SDK (com.umeng.analytics.game.UMGameAgent), which is not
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

	private static void record(Object... event) {
		String line = Arrays.toString(event);
		synchronized (events) {
			events.add(line);
		}
		System.out.println("UMGameAgent " + line);
	}

	public static void pay(double money, double coin, int source) {
		record("pay", money, coin, source);
	}

	public static void bonus(double coin, int trigger) {
		record("bonus", coin, trigger);
	}

	public static void buy(String item, int number, double price) {
		record("buy", item, number, price);
	}

	public static void use(String item, int number, double price) {
		record("use", item, number, price);
	}

	public static void startLevel(String level) {
		record("startLevel", level);
	}

	public static void failLevel(String level) {
		record("failLevel", level);
	}

	public static void finishLevel(String level) {
		record("finishLevel", level);
	}

	public static void setPlayerLevel(String level) {
		record("setPlayerLevel", level);
	}

	public static void onEvent(Context context, String eventId, String label) {
		record("onEvent", eventId, label);
	}
}
