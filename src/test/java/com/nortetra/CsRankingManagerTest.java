/*
 * Redirects System.out into a buffer and drives CsRankingManager through login, point submission,
 * ranking and rival list. It polls the buffer for each printed line before the next step, so each
 * call is sent only after the previous reply has been handled. The "gameclient.url" property
 * points the manager at the test server, and both it and System.out are restored in finally so
 * later tests are unaffected.
 */
package com.nortetra;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** CsRankingManager's own handlers parse and print what the stand-in sends for game 301. */
public class CsRankingManagerTest extends SdkTestBase {

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	/** Waits up to 15 s until the manager has printed text. */
	private void awaitPrinted(String text) throws InterruptedException {
		// Polls 150 times at 100 ms.
		for (int i = 0; i < 150 && !printed.toString().contains(text); i++) {
			Thread.sleep(100);
		}
		assertTrue("not printed: " + text, printed.toString().contains(text));
	}

	@Test
	public void handlersReadTheGame301Replies() throws Exception {
		System.setProperty("gameclient.url", server.url());
		PrintStream out = System.out;
		// Autoflush makes each println reach the buffer at once, where awaitPrinted can see it.
		System.setOut(new PrintStream(printed, true));
		try {
			CsRankingManager cs = CsRankingManager.getInstance();
			cs.loginGame("cs-mac", "i9100");
			awaitPrinted("登陆成功");
			cs.submitPoint(1, 2, 3, 0);
			awaitPrinted("1:2:3#place 1");
			cs.showRanking(0);
			awaitPrinted("争霸赛排行:UserGamePoint [userId=1, nickName=player1, point=6, place=1]");
			cs.getRivalList(80, 80, 2000, 1);
			awaitPrinted("region 0的对手");
			awaitPrinted("国家昨日冠军:player1");
		} finally {
			System.setOut(out);
			System.clearProperty("gameclient.url");
		}
	}
}
