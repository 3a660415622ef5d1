package com.nortetra.hax.fj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.junit.Test;

import com.nortetra.SdkTestBase;
import com.nortetra.pojo.SignUpInfo;
import com.nortetra.pojo.UserGamePoint;

import standin.Player;

public class HaxFjManagerTest extends SdkTestBase {

	/** Logs in through HaxFjManager and waits for the user. */
	private void login(String mac) throws InterruptedException {
		HaxFjManager.setURL(server.url());
		HaxFjManager.doNetWorkError();
		HaxFjManager.login(mac, "pwd");
		for (int i = 0; i < 150 && HaxFjManager.getUser() == null; i++) {
			Thread.sleep(100);
		}
		assertNotNull(HaxFjManager.getUser());
	}

	/** Waits up to 15 s until the server's player for mac has points for both FJ scenes. */
	private Player awaitPoints(String mac) throws InterruptedException {
		for (int i = 0; i < 150; i++) {
			synchronized (server) {
				Player p = server.byMac(mac);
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
		login("hax-mac");
		HaxFjManager.submitMatchPoint(7, 40);
		HaxFjManager.submitNormalPoint(30);
		HaxFjManager.signUp("hax-mac");
		HaxFjManager.changeName("haxName");
		HaxFjManager.showMatchRanking(7);
		HaxFjManager.showNormalRanking();
		Player p = awaitPoints("hax-mac");
		assertEquals(Integer.valueOf(40), p.bestPoints.get("100:7"));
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
		login("hax-mac");
		final BlockingQueue<Object> q = queue();
		HaxFj fj = HaxFj.getInstance();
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
				q.add(city + " " + mineNation + " " + mineRegion + " " + nation.size() + " " + yourNation.getPoint());
			}
		});
		fj.setiNetWorkError(new INetWorkError() {
			public void doNetWorkError(int id) {
				q.add("error " + id);
			}
		});
		fj.submitMatchPoint(7, 40);
		assertEquals(1, q.take());
		fj.submitNormalPoint(30);
		assertEquals("point 30, best 30, place 1", next(q));
		fj.signUp("hax-mac");
		assertEquals(1, next(q));
		fj.showNormalRanking();
		assertEquals("unknown 1 1 1 30", next(q));
		ServerSocket closed = new ServerSocket(0);
		fj.setUrl("http://127.0.0.1:" + closed.getLocalPort() + "/GameServer/client/index.jsp");
		closed.close();
		fj.submitNormalPoint(31);
		assertEquals("error 13", next(q));
		fj.setUrl(server.url());
		HaxFjManager.loginOut();
	}
}
