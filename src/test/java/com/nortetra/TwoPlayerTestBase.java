package com.nortetra;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.BlockingQueue;

import org.junit.After;

import com.nortetra.doAction.friend.IFriendsListDo;
import com.nortetra.doAction.user.IUserDetailDo;
import com.nortetra.pojo.User;

import standin.Player;

/**
 * Helpers for jobs between two players: the client plays one player at a time (switchTo), and
 * {@link #post} plays the other one's device with plain form POSTs.
 */
public abstract class TwoPlayerTestBase extends SdkTestBase {

	/** Logs the client out, so the next test's login installs its own user. */
	@After
	public void logOut() throws InterruptedException {
		if (client.getUser() != null) {
			client.loginOut();
			client.run();
			flush();
		}
	}

	/** Logs out and logs in again with another device id; returns the new user's id. */
	protected int switchTo(String mac) throws InterruptedException {
		logOut();
		loginMac(mac);
		return client.getUser().getId();
	}

	/** Another device's form POST (key, value, ...); returns the reply bytes. */
	protected byte[] post(String... kv) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		return http(server.url(), form.toString().getBytes("UTF-8"));
	}

	/** GET (body null) or POST of body to url; returns the reply bytes. */
	protected static byte[] http(String url, byte[] body) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		if (body != null) {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream os = con.getOutputStream();
			os.write(body);
			os.close();
		}
		InputStream in = con.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			out.write(b, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/** A player made on the server side only (never logged in). */
	/** Makes a and b friends on the server. */
	protected void link(Player a, Player b) {
		synchronized (server) {
			a.friendIds.add(b.id);
			b.friendIds.add(a.id);
		}
	}

	/** Waits until every request sent before it has been answered (the client sends one at a time). */
	protected void flush() throws InterruptedException {
		final BlockingQueue<Object> q = queue();
		client.doGetUserDetail(new IUserDetailDo() {
			public void doUserDetail(User user) {
				q.add("done");
			}
		});
		client.getUserDetail(0);
		next(q);
	}

	/** getFriendList; waits for and returns the list the handler gets. */
	protected java.util.List friendList() throws InterruptedException {
		final BlockingQueue<java.util.List> q = queue();
		client.doGetFriendList(new IFriendsListDo() {
			public void doFriendsList(java.util.List friends) {
				q.add(friends);
			}
		});
		client.getFriendList();
		return next(q);
	}

	/** Polls cond for up to 15 s (for pushes that reach no handler). */
	protected static void await(java.util.concurrent.Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 150 && !cond.call(); i++) {
			Thread.sleep(100);
		}
		if (!cond.call()) {
			throw new AssertionError("not reached within 15 s");
		}
	}

	/** The player the server keeps for the client's user. */
	protected Player me() {
		synchronized (server) {
			return server.players.get(client.getUser().getId());
		}
	}
}
