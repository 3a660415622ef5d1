/*
 * Tests the CS competition. One queue collects the replies of the rival-list, PvP and reward
 * handlers in the order they arrive, so each assertion takes the next value. A PvP win is
 * submitted first. The rival list then shows its combat, region, country place and reward flag,
 * and csReward pays once and then reports nothing.
 */
package com.nortetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.junit.Test;

import com.nortetra.doAction.cs.ICsRewardDo;
import com.nortetra.doAction.cs.ICsRivalListDo;
import com.nortetra.doAction.ranking.ISubmitFJPointDo;
import com.nortetra.pojo.cs.CsPlayInfo;

public class CsPvpJobTest extends SdkTestBase {

	@Test
	public void rivalListPvpWinAndItsReward() throws Exception {
		loginMac("cs-1");
		final BlockingQueue<Object> q = queue();
		client.doRivalList(new ICsRivalListDo() {
			public void doRivalList(int state, CsPlayInfo cs, List rivals, List countryRivals,
					String regionReward, String regionChampion, String countryReward, String countryChampion) {
				q.add(state);
				q.add(cs);
				q.add(countryChampion);
			}
		});
		// the PvP handler is an ICsRewardDo, as CsRankingManager registers it
		client.doCsPvpSubmit(new ICsRewardDo() {
			public void doCsReward(String msg, int reward) {
				q.add(msg + " " + reward);
			}
		});
		client.doCsReward(new ICsRewardDo() {
			public void doCsReward(String msg, int reward) {
				q.add(msg + " " + reward);
			}
		});
		// Submits a PvP result for game 33 in region 7438; the handler receives "pvp" with 1.
		client.submitCsPvp(80, 70, 2000, 1, 2, 4, 7438, 1, 33);
		assertEquals("pvp 1", next(q));
		client.getRivalList(80, 70, 2100, 1, 33);
		assertEquals(1, next(q));
		CsPlayInfo me = (CsPlayInfo) next(q);
		assertTrue(me.toString().contains(", combat=2100,"));
		assertEquals("region 7438", me.getRegionName());
		assertTrue(me.toString().contains(", countryPlace=1,"));
		assertTrue(me.toString().endsWith(", isMatchReward=1]"));
		// The country champion is the logged-in player's own nickname.
		assertEquals(client.getUser().getNickname(), next(q));
		client.csReward(7438, 33);
		assertEquals("reward paid 10", next(q));
		// A second claim for the same region and game gets "no reward" with 0.
		client.csReward(7438, 33);
		assertEquals("no reward 0", next(q));
	}

	@Test
	public void sumitCsPointGetsTheTotalsAndPlace() throws Exception {
		loginMac("cs-1");
		final BlockingQueue<String> q = queue();
		client.doSubmitFJPoint(new ISubmitFJPointDo() {
			public void doFJPoint(String msg) {
				q.add(msg);
			}
		});
		// The reply joins the three points with colons and gives the place after #.
		client.sumitCsPoint(1, 2, 3, 0, 301);
		assertEquals("1:2:3#place 1", next(q));
	}
}
