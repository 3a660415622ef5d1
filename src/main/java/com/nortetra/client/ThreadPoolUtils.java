/*
 * Runs submitted tasks one at a time, in submission order, on a single daemon thread named
 * game-client, so pending work does not keep the JVM alive.
 */
package com.nortetra.client;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 网络请求线程池（单线程，守护线程）
 */
public class ThreadPoolUtils {

	private static final ExecutorService POOL = Executors.newSingleThreadExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "game-client");
			t.setDaemon(true);
			return t;
		}
	});

	public static void execute(Runnable r) {
		POOL.execute(r);
	}
}
