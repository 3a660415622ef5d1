/*
 * Drives the FJ client against the test server in two ways. One test uses HaxFjManager's static
 * calls and checks the server's Player afterwards. The other registers one listener per reply type
 * on the HaxFj instance and checks each reply in call order through a queue. Replies arrive
 * asynchronously, so waits poll with 100 ms sleeps, at most 150 times (15 s).
 */
package com.nortetra.hax.fj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.junit.Test;

import com.nortetra.SdkTestBase;
import com.nortetra.pojo.SignUpInfo;
import com.nortetra.pojo.UserGamePoint;
import com.nortetra.pojo.activity.GameActivity;

import standin.Player;

public class HaxFjManagerTest extends SdkTestBase {

	/** Waits up to 15 s until the server's player for mac has points for both FJ scenes. */
	private Player awaitPoints(String mac) throws InterruptedException {
		for (int i = 0; i < 150; i++) {
			// Only the reads are inside the server lock; the sleep stays outside it, so the lock
			// is not held while waiting.
			synchronized (server) {
				Player p = server.byMac(mac);
				// Both keys must exist: "100:7" holds the match point sent for match 7 in game
				// 100, and "100:0" holds the normal point.
				if (p.bestPoints.containsKey("100:7") && p.bestPoints.containsKey("100:0")) {
					return p;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("points not submitted");
	}

	@Test
	public void managerCallsReachTheServer() throws Exception {
		HaxFjManager.setURL(server.url());
		HaxFjManager.login("hax-mac", "pwd");
		// login returns before the user is known, so the test polls until getUser is non-null.
		for (int i = 0; i < 150 && HaxFjManager.getUser() == null; i++) {
			Thread.sleep(100);
		}
		assertNotNull(HaxFjManager.getUser());
		HaxFjManager.submitMatchPoint(7, 40);
		HaxFjManager.submitNormalPoint(30);
		HaxFjManager.changeName("haxName");
		Player p = awaitPoints("hax-mac");
		assertEquals(Integer.valueOf(40), p.bestPoints.get("100:7"));
		// Waits until the client's user shows the new name, then checks the same name on the
		// server's Player.
		for (int i = 0; i < 150 && !"haxName".equals(HaxFjManager.getUser().getNickname()); i++) {
			Thread.sleep(100);
		}
		assertEquals("haxName", p.nickname);
		HaxFjManager.loginOut();
		for (int i = 0; i < 150 && p.online; i++) {
			Thread.sleep(100);
		}
		assertFalse(p.online);
	}

	@Test
	public void listenersGetTheReplies() throws Exception {
		final BlockingQueue<Object> q = queue();
		HaxFj fj = HaxFj.getInstance();
		fj.setiLoginGame(new ILoginGameInterface() {
			public void doLogin(long uid) {
				q.add(uid);
			}
		});
		fj.setiChangeName(new IChangeName() {
			public void doChangeName(int result) {
				q.add("name " + result);
			}
		});
		fj.setiGetActivity(new IGetActivity() {
			public void doGetActivity(List activities) {
				q.add(activities.size() + " of game " + ((GameActivity) activities.get(0)).getGameId());
			}
		});
		fj.setiShowMatchRanking(new IShowMatchRanking() {
			public void doRanking(String myPlace, List rows) {
				q.add(myPlace + " " + rows.size());
			}
		});
		fj.setiMatchSubmitPoint(new IMatchSubmitPoint() {
			public void doSubmitPoint(int result) {
				q.add(result);
			}
		});
		fj.setiNormalSubmitPoint(new INormalSubmitPoint() {
			public void doSubmitPoint(String msg) {
				q.add(msg);
			}
		});
		fj.setiSignUp(new ISignUp() {
			public void doSignUp(SignUpInfo info) {
				q.add(info.getTotalNum());
			}
		});
		fj.setiShowNormalRanking(new IShowNormalRanking() {
			public void doRanking(String city, List region, String mineRegion, UserGamePoint yourRegion,
					List nation, String mineNation, UserGamePoint yourNation) {
				q.add(city + " " + mineNation + " " + mineRegion + " " + nation.size() + " " + yourNation);
			}
		});
		fj.setiNetWorkError(new INetWorkError() {
			public void doNetWorkError(int id) {
				q.add("error " + id);
			}
		});
		// The value given to doLogin is checked as a millisecond time between this moment and the
		// reply, so a small id such as 1 would fail the check.
		long before = System.currentTimeMillis();
		fj.loginGame("hax-mac", "pwd");
		long period = (Long) next(q);
		assertTrue(period >= before && period <= System.currentTimeMillis());
		fj.changeNickName("haxName");
		assertEquals("name 1", next(q));
		fj.getActivity("hax-mac");
		assertEquals("3 of game 100", next(q));
		fj.submitMatchPoint(7, 40);
		assertEquals(1, next(q));
		fj.showMatchRanking(7);
		assertEquals("1 1", next(q));
		// no normal point yet: the empty ranking reaches no listener, so the next reply is the submit's
		fj.showNormalRanking();
		fj.submitNormalPoint(30);
		assertEquals("point 30, best 30, place 1", next(q));
		fj.signUp("hax-mac");
		assertEquals(1, next(q));
		fj.showNormalRanking();
		assertEquals("unknown 1 1 1 UserGamePoint [userId=1, nickName=haxName, point=30, place=1]", next(q));
		// Binding port 0 and then closing the socket leaves a local port with nothing listening,
		// so the next submit cannot connect and INetWorkError reports 13.
		ServerSocket closed = new ServerSocket(0);
		fj.setUrl("http://127.0.0.1:" + closed.getLocalPort() + "/GameServer/client/index.jsp");
		closed.close();
		fj.submitNormalPoint(31);
		assertEquals("error 13", next(q));
		// Restores the working URL and logs out, because HaxFj.getInstance returns shared state
		// that later tests reuse.
		fj.setUrl(server.url());
		HaxFjManager.loginOut();
	}
}
