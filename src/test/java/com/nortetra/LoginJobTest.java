/*
 * Tests logging in by device id and by name and password, the heartbeat that carries server
 * pushes, drops after failed beats, network errors and log out, against a game server in the same
 * JVM. Handlers put what the client reports into blocking queues that the tests read with time
 * limits. Some tests stop or restart the server on its port to make beats or requests fail, and
 * each leaves a running server in the server field for the rest of the class.
 */
package com.nortetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.user.IAlterDo;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.doAction.user.ILoginDo;
import com.nortetra.manager.FriendsManager;
import com.nortetra.timertask.GameTaskManager;

import standin.GameServer;
import standin.Player;

/** Log in by device id or by name, the heartbeat, network errors and log out. */
public class LoginJobTest extends SdkTestBase {

	private BlockingQueue<Byte> loginStates() {
		final BlockingQueue<Byte> q = queue();
		client.doLogin(new ILoginDo() {
			public void doLogin(byte state) {
				q.add(state);
			}
		});
		return q;
	}

	@Test
	public void loginMacGetsTheUserTheServerMadeForThatMac() throws Exception {
		long before = System.currentTimeMillis();
		// loginMac returns the login time, which cannot be earlier than the call; the client's
		// user must match the server's player for that mac.
		long loginTime = loginMac("mac-1");
		assertTrue(loginTime >= before);
		synchronized (server) {
			Player p = server.byMac("mac-1");
			assertEquals(p.id, client.getUser().getId());
			assertEquals(p.nickname, client.getUser().getNickname());
		}

		final BlockingQueue<Long> q = queue();
		client.doLoginMac(new com.nortetra.doAction.user.ILoginMacDo() {
			public void doLoginMac(long period) {
				q.add(period);
			}
		});
		// loginMacForVersion reports a period through its own handler, and only a positive value
		// is required.
		client.loginMacForVersion("mac-1", 1, "test", "2.0");
		assertTrue(next(q) > 0);
	}

	@Test
	public void loginByNameIsFirstLoginSwitchOrSameAccount() throws Exception {
		loginMac("mac-a");
		String nameA = client.getUser().getNickname();
		client.loginOut();
		client.run();
		loginMac("mac-b");
		String nameB = client.getUser().getNickname();
		client.loginOut();
		client.run();
		// The name logins reuse the nicknames the server gave the two mac accounts, with the mac
		// as the password.
		BlockingQueue<Byte> states = loginStates();

		client.loginByNamePwd(nameA, "mac-a", 1, "test");
		assertEquals(1, (byte) next(states));
		assertEquals(nameA, client.getUser().getNickname());

		// Logging in as B while A is held also gives state 1 and switches the client's user to B.
		client.loginByNamePwd(nameB, "mac-b", 1, "test");
		assertEquals(1, (byte) next(states));
		assertEquals(nameB, client.getUser().getNickname());
		// the switch keeps B's session: B's heartbeat is answered and carries B's pushes
		final BlockingQueue<String> alters = queue();
		client.doAlter(new IAlterDo() {
			public void doAlter(String alterMsg) {
				alters.add(alterMsg);
			}
		});
		server.push(server.byNickname(nameB), 6, out -> out.putString("to B"));
		assertEquals("to B", next(alters));
		Player a = server.byNickname(nameA);
		// A goes offline only some time after the switch, so this polls up to 100 times at 50 ms,
		// about 5 s, before the check.
		for (int i = 0; i < 100 && online(a); i++) {
			Thread.sleep(50);
		}
		assertFalse(online(a));

		// Logging in again as the account already held gives state 2 and login type 1.
		client.loginByNamePwd(nameB, "mac-b", 1, "test");
		assertEquals(2, (byte) next(states));
		assertEquals(1, client.getUser().getLoginType());

		// A wrong password gives state 0 and leaves B as the client's user.
		client.loginByNamePwd(nameA, "wrong", 1, "test");
		assertEquals(0, (byte) next(states));
		assertEquals(nameB, client.getUser().getNickname());
	}

	@Test
	public void heartbeatCarriesPushesToTheirActions() throws Exception {
		final BlockingQueue<String> alters = queue();
		client.doAlter(new IAlterDo() {
			public void doAlter(String alterMsg) {
				alters.add(alterMsg);
			}
		});
		loginMac("mac-1");
		// A push under message id 6 reaches the alter handler with its text unchanged, non-ASCII
		// text included.
		server.push(server.byMac("mac-1"), 6, out -> out.putString("你好"));
		assertEquals("你好", next(alters));
	}

	@Test
	public void fourFailedBeatsInARowDropTheClient() throws Exception {
		final BlockingQueue<Boolean> drops = queue();
		loginMac("mac-1");
		client.doDropped(new IDroppedDo() {
			public void doDropped() {
				drops.add(true);
			}
		});
		// the login started the heartbeat
		for (int i = 0; i < 100 && received(3) == 0; i++) {
			Thread.sleep(50);
		}
		assertTrue(received(3) > 0);
		// the server restarts and forgets the session: each beat now gets state 0
		int port = server.getPort();
		server.stop();
		// The restarted server keeps the port, so beats still connect but get state 0; no drop may
		// be reported within two heartbeat periods, and one must come within the next six.
		server = GameServer.start(port);
		assertNull(drops.poll(GameTaskManager.HEARTBEAT_PERIOD * 2, TimeUnit.MILLISECONDS));
		assertNotNull(drops.poll(GameTaskManager.HEARTBEAT_PERIOD * 6, TimeUnit.MILLISECONDS));
	}

	@Test
	public void aRequestTimingOutAfterTheServerTookItIsNotSentAgain() throws Exception {
		final BlockingQueue<Integer> errors = queue();
		client.doNetWorkError(new INetworkErrorDo() {
			public void doNetworkError(int code) {
				errors.add(code);
			}
		});
		final java.util.concurrent.atomic.AtomicInteger taken = new java.util.concurrent.atomic.AtomicInteger();
		// the server takes the login, then answers after the client's 5 s read time-out
		server.on(2, (call, out) -> {
			taken.incrementAndGet();
			Thread.sleep(6000);
		});
		client.loginMac("mac-1", 1, "test");
		// a heartbeat left from an earlier test may report first
		while (next(errors) != 2) {
		}
		Thread.sleep(2000);
		// After a 2 s grace period the server must still have taken the login only once, so the
		// client did not resend it.
		assertEquals(1, taken.get());
	}

	@Test
	public void requestToADeadServerReportsItsMessageId() throws Exception {
		final BlockingQueue<Integer> errors = queue();
		client.doNetWorkError(new INetworkErrorDo() {
			public void doNetworkError(int code) {
				errors.add(code);
			}
		});
		int port = server.getPort();
		server.stop();
		// Pointing the client at the stopped port makes the login fail to connect, and the error
		// handler gets 2, the login's message id; a new server is then started for the tests that
		// follow.
		client.setURL("http://127.0.0.1:" + port + "/GameServer/client/index.jsp");
		client.loginMac("mac-1", 1, "test");
		assertEquals(2, (int) next(errors));
		server = GameServer.start(0);
	}

	@Test
	public void loginOutReachesTheServerAndClearsTheClient() throws Exception {
		loginMac("mac-1");
		Player p = server.byMac("mac-1");
		assertTrue(online(p));
		// The friend cache is set up here so that loginOut can be seen to clear it.
		FriendsManager.getInstance().init(new java.util.ArrayList());
		client.loginOut();
		assertNull(client.getUser());
		assertFalse(FriendsManager.getInstance().isInit());
		// Polls for up to 10 s until the server marks p offline; run and a new loginMac then bring
		// back the same user id.
		long deadline = System.currentTimeMillis() + 10000;
		while (online(p) && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
		}
		assertFalse(online(p));
		client.run();
		loginMac("mac-1");
		assertEquals(p.id, client.getUser().getId());
	}
}
