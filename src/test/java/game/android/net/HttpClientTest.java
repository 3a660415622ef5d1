/*
 * Tests HttpClient against a GameServer that is started on a free port before each test and
 * stopped after it. AsynRequest reports its reply through HaxeObject's javaCall: as text when a
 * message is sent, and as bytes when the message is empty. Post, Get and Send return the reply
 * text. A server that never answers makes Post return null.
 */
package game.android.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.haxe.lime.HaxeObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
	GameServer server;
	String echo;

	@Before
	public void start() throws Exception {
		server = GameServer.start(0);
		echo = "http://127.0.0.1:" + server.getPort() + "/echo";
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Waits on the HaxeObject's monitor in 500 ms slices, up to 10 s; call() notifies under that
	 * monitor, so the loop wakes when the reply lands. Returns the first argument of the first
	 * call, which must be javaCall.
	 */
	static Object javaCallResult(HaxeObject haxe) throws InterruptedException {
		synchronized (haxe) {
			long end = System.currentTimeMillis() + 10000;
			while (haxe.calls.isEmpty() && System.currentTimeMillis() < end)
				haxe.wait(500);
		}
		assertEquals("javaCall", haxe.calls.get(0)[0]);
		return ((Object[]) haxe.calls.get(0)[1])[0];
	}

	@Test
	public void asynRequestWithTextCallsJavaCallWithTheReply() throws Exception {
		HaxeObject haxe = new HaxeObject();
		HttpClient.AsynRequest(echo, "POST", "score=12", haxe);
		assertEquals("score=12", javaCallResult(haxe));
	}

	@Test
	public void asynRequestWithoutTextCallsJavaCallWithReplyBytes() throws Exception {
		HaxeObject haxe = new HaxeObject();
		HttpClient.AsynRequest("http://127.0.0.1:" + server.getPort()
				+ "/GameServer/game_upgrade?pname=p&version=1", "GET", "", haxe);
		assertArrayEquals("{\"chinaMobile\":0,\"unicom\":0,\"telicom\":0,\"otherChargeType\":0,\"up\":false}"
				.getBytes(StandardCharsets.UTF_8), (byte[]) javaCallResult(haxe));
	}

	@Test
	public void postGetAndSendReturnTheReply() {
		// 2500 'x' characters followed by "end" check that a long body comes back whole, tail
		// included.
		char[] big = new char[2500];
		Arrays.fill(big, 'x');
		String longMsg = new String(big) + "end";
		assertEquals(longMsg, HttpClient.Post(echo, 5000, longMsg));
		// a GET carries the message as its query
		assertEquals("GET a=1", HttpClient.Get(echo, 5000, "a=1"));
		assertEquals("a=1&b=2", HttpClient.Send(echo, HttpClient.Method.POST, 5000,
				new HttpClient.ArgumentSet("a", "1"), new HttpClient.ArgumentSet("b", "2")));
	}

	@Test
	public void aServerThatNeverAnswersTimesOut() throws Exception {
		// A backlog of 1 on loopback lets the connection be queued, but nothing ever reads or
		// answers it, so only the 500 ms timeout can end the Post.
		try (java.net.ServerSocket silent = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
			final String[] reply = { "unset" };
			Thread post = new Thread(() -> reply[0] = HttpClient.Post("http://127.0.0.1:" + silent.getLocalPort() + "/", 500, "x"));
			post.setDaemon(true);
			post.start();
			// The join waits at most 10 s. reply starts as "unset", so a Post that is still
			// running fails the null check.
			post.join(10000);
			org.junit.Assert.assertNull(reply[0]);
		}
	}
}
