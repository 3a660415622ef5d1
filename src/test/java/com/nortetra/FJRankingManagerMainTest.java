package com.nortetra;

import org.junit.Test;

/** FJRankingManager's main logs in (keeping its user), so it runs in a JVM of its own. */
public class FJRankingManagerMainTest extends MainTestBase {

	@Test
	public void mainLogsInAndPrintsThePlaceOfItsPoint() throws Exception {
		FJRankingManager.main(new String[0]);
		awaitPrinted("mac=460000000000001n2, ");
		awaitPrinted("争霸赛---：1");
	}
}
