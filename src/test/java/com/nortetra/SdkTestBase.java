package com.nortetra;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;

import standin.GameServer;

/**
 * Starts the stand-in game server on a free port and points the one GameClient at it. Surefire
 * runs each test class in its own JVM, so the client's singletons start fresh per class.
 */
public abstract class SdkTestBase {

	protected GameServer server;
	protected GameClient client;

	@Before
	public void startServer() throws Exception {
		server = GameServer.start(0);
		client = GameClient.getInstance().run();
		client.setURL(server.url());
	}

	@After
	public void stopServer() throws InterruptedException {
		// the client keeps its first user until loginOut, so the next test starts logged out
		if (client.getUser() != null) {
			standin.Player p;
			synchronized (server) {
				p = server.players.get(client.getUser().getId());
			}
			client.loginOut();
			for (int i = 0; i < 100 && p != null && online(p); i++) {
				Thread.sleep(50);
			}
		} else {
			client.quit();
		}
		server.stop();
	}

	/** How many form POSTs with this mid the server has received. */
	protected int received(int mid) {
		int n = 0;
		synchronized (server) {
			for (int m : server.received) {
				if (m == mid) {
					n++;
				}
			}
		}
		return n;
	}

	/** The player's online flag, read under the server's lock. */
	protected boolean online(standin.Player p) {
		synchronized (server) {
			return p.online;
		}
	}

	/** A queue that handlers put what they receive into. */
	protected static <T> BlockingQueue<T> queue() {
		return new LinkedBlockingQueue<T>();
	}

	/** The next value a handler put, waiting up to 15 seconds; fails the test on time-out. */
	protected static <T> T next(BlockingQueue<T> q) throws InterruptedException {
		T v = q.poll(15, TimeUnit.SECONDS);
		if (v == null) {
			throw new AssertionError("no handler call within 15 s");
		}
		return v;
	}

	/** Logs in by device id and waits for the reply; returns the login value. */
	protected long loginMac(String mac) throws InterruptedException {
		final BlockingQueue<Long> q = queue();
		client.doLoginMac(new com.nortetra.doAction.user.ILoginMacDo() {
			public void doLoginMac(long period) {
				q.add(period);
			}
		});
		client.doDropped(new com.nortetra.doAction.user.IDroppedDo() {
			public void doDropped() {
			}
		});
		client.loginMac(mac, 1, "test");
		return next(q);
	}
}
