/*
 * Tests FJRankingManager against the GameServer, with "gameclient.url" set for the manager and
 * cleared in finally. One test seeds players with game-100 best points in two locations and reads
 * how showRanking splits them. The other calls the heartbeat's drop handler and checks that the
 * client logs in again with the account given to loginGame.
 */
package com.nortetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.junit.Test;

import com.nortetra.action.user.HeartbeatMessageAction;
import com.nortetra.doAction.ranking.ISubmitFJPointDo;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.doAction.user.ILoginMacDo;
import com.nortetra.pojo.UserGamePoint;

import standin.Player;

/** FJRankingManager.showRanking() splits the stand-in's game-100 ranking into nation and region. */
public class FJRankingManagerTest extends SdkTestBase {

	@Test
	public void showRankingSplitsNationAndRegion() throws Exception {
		System.setProperty("gameclient.url", server.url());
		try {
			FJRankingManager.getInstance();
			loginMac("fj-mac");
			// Edits the player records while holding the server's monitor, which keeps the edits
			// from interleaving with any code synchronized on the same object.
			synchronized (server) {
				server.byMac("fj-mac").location = "Lyon";
				Player a = server.createPlayer("a", "", "a-mac");
				a.location = "Lyon";
				a.bestPoints.put("100:0", 80);
				Player b = server.createPlayer("b", "", "b-mac");
				b.location = "Paris";
				b.bestPoints.put("100:0", 90);
			}
			final BlockingQueue<Object> q = queue();
			client.doSubmitFJPoint(new ISubmitFJPointDo() {
				public void doFJPoint(String msg) {
					q.add(msg);
				}
			});
			// Submits 60 for this player and waits for the reply, so the ranking below includes
			// it. The points are then 90 in Paris and 80 and 60 in Lyon.
			new FJRankingManager().submitPoint(60);
			next(q);
			new FJRankingManager() {
				public void doRanking(String location, List region, String mineRegion,
						UserGamePoint yourRegion, List nation, String mineNation, UserGamePoint yourNation) {
					q.add(location + " " + mineNation + " " + mineRegion + " " + nation.size() + " " + region.size());
					q.add(yourNation.toString().endsWith("place=3]") + " " + yourRegion.toString().endsWith("place=2]"));
					q.add(region.get(0).toString().contains("nickName=a,"));
				}
			}.showRanking();
			// Traced: the nation list 90, 80, 60 puts this player third of 3. The Lyon region
			// holds 80 and 60, so this player is second of 2, with a first.
			assertEquals("Lyon 3 2 3 2", next(q));
			assertEquals("true true", next(q));
			assertEquals(true, next(q));
		} finally {
			System.clearProperty("gameclient.url");
		}
	}

	@Test
	public void aDropLogsBackInWithTheAccountGivenToLoginGame() throws Exception {
		System.setProperty("gameclient.url", server.url());
		try {
			FJRankingManager fj = FJRankingManager.getInstance();
			fj.initAction();
			final BlockingQueue<Long> logins = queue();
			client.doLoginMac(new ILoginMacDo() {
				public void doLoginMac(long loginTime) {
					logins.add(loginTime);
				}
			});
			fj.loginGame("fj-mac", "i9100");
			next(logins);
			// Reads the private droppedDoImpl of the HeartbeatMessageAction singleton by
			// reflection and calls it as a dropped connection would.
			java.lang.reflect.Field f = HeartbeatMessageAction.class.getDeclaredField("droppedDoImpl");
			f.setAccessible(true);
			((IDroppedDo) f.get(HeartbeatMessageAction.getInstance())).doDropped();
			next(logins);
			// The second login used fj-mac, so no player exists for A1000023 and the user is still
			// the fj-mac player.
			assertNull(server.byMac("A1000023"));
			assertEquals(server.byMac("fj-mac").id, client.getUser().getId());
		} finally {
			System.clearProperty("gameclient.url");
		}
	}
}
