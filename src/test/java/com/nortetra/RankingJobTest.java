/*
 * Drives GameClient's ranking jobs against a GameServer started for each test. Each test registers
 * handlers that push what they receive onto one queue, sends requests, and then takes the values
 * off with next in the order the replies arrive. The first test submits two scores for game 1008,
 * scene 3800, then reads that scene's ranking, an empty scene's ranking and the scene's leader.
 */
package com.nortetra;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.junit.Test;

import com.nortetra.doAction.ranking.ICyberDo;
import com.nortetra.doAction.ranking.IShowRankingDo;
import com.nortetra.doAction.ranking.ISubmitFJPointDo;
import com.nortetra.doAction.ranking.ISumitGamePointDo;
import com.nortetra.pojo.CyberGame;
import com.nortetra.pojo.UserGamePoint;

public class RankingJobTest extends SdkTestBase {

	@Test
	public void submittedPointsAreListedAndLeadTheCyberGame() throws Exception {
		loginMac("rank-1");
		final BlockingQueue<Object> q = queue();
		client.doSumitGamePoint(new ISumitGamePointDo() {
			public void doSumitGamePoint(int place) {
				q.add(place);
			}
		});
		client.doShowRanking(new IShowRankingDo() {
			public void doShowRanking(String myPlace, List rankingList) {
				q.add(myPlace);
				q.add(rankingList);
			}
		});
		client.doCyberGame(new ICyberDo() {
			public void doCyber(CyberGame cyberGame) {
				q.add(cyberGame);
			}
		});
		// Both submissions go to the same scene, and the second one, 90, is the point the ranking
		// and the leader show below.
		client.sumitGamePoint(1008, 3800, 70);
		assertEquals(1, next(q));
		client.sumitGamePoint(1008, 3800, 2, 90);
		assertEquals(1, next(q));
		client.showRanking(1008, 3800);
		// The ranking handler adds two values per call, so the place string comes off the queue
		// first and the list second.
		assertEquals("1", next(q));
		UserGamePoint row = (UserGamePoint) ((List) next(q)).get(0);
		assertEquals("UserGamePoint [userId=" + client.getUser().getId() + ", nickName=" + client.getUser().getNickname()
				+ ", point=90, place=1]", row.toString());
		// No points were submitted for scene 3801, so the place is "0" and the list is empty.
		client.showRanking(1008, 3801, "1.0");
		assertEquals("0", next(q));
		assertEquals(0, ((List) next(q)).size());
		client.getCyberGame(1008, 3800, "1.0");
		assertEquals("CyberGame [gameId=1008, sceneId=3800, cyberName=" + client.getUser().getNickname() + ", point=90]",
				next(q).toString());
	}

	@Test
	public void fjNormalPointGetsTheMessageReply() throws Exception {
		loginMac("rank-1");
		final BlockingQueue<String> q = queue();
		client.doSubmitFJPoint(new ISubmitFJPointDo() {
			public void doFJPoint(String msg) {
				q.add(msg);
			}
		});
		// For game 100, scene 0, the reply reaches the FJ point handler as one text message.
		client.sumitGamePoint(100, 0, 44);
		assertEquals("point 44, best 44, place 1", next(q));
	}
}
