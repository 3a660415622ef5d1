package com.nortetra;

import org.junit.Test;

/** CsRankingManager's main logs in (keeping its user), so it runs in a JVM of its own. */
public class CsRankingManagerMainTest extends MainTestBase {

	@Test
	public void mainLogsInAndSubmitsAPvp() throws Exception {
		CsRankingManager.main(new String[0]);
		awaitPrinted("mac=860000000000001, ");
		awaitPrinted("pvp 1");
	}
}
