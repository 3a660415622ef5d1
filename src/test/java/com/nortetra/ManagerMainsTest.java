/*
 * Runs three main methods that each send one request without logging in, against the server
 * MainTestBase starts, and waits for the effect. Two are checked through printed text with
 * awaitPrinted; the third through the server's action log, polled every 100 ms for up to 15 s.
 */
package com.nortetra;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import standin.SystemModule;

/** The mains that send one request without logging in; each handles a different reply. */
public class ManagerMainsTest extends MainTestBase {

	@Test
	public void carClientManagerPrintsTheSignUp() throws Exception {
		CarClientManager.main(new String[0]);
		awaitPrinted("SignUpInfo [gameId=10081, continueNum=1, totalNum=1, isGetGift=true]");
	}

	@Test
	public void fishGameManagerPrintsTheMessageState() throws Exception {
		FishGameManager.main(new String[0]);
		awaitPrinted("doKeFuMessage state:1");
	}

	@Test
	public void farmRankingManagerLogsTheAction() throws Exception {
		FarmRankingManager.main(new String[0]);
		List logs = SystemModule.of(server).logs();
		for (int i = 0; i < 150 && logs.isEmpty(); i++) {
			Thread.sleep(100);
			logs = SystemModule.of(server).logs();
		}
		assertEquals("[aa1|bb|vv]", logs.toString());
	}
}
