/*
 * Runs HaxFjManager.main with no arguments, checks two fragments of its printed output through
 * awaitPrinted, then polls up to 15 s (150 × 100 ms) until the server's player for mac 111 is
 * offline.
 */
package com.nortetra.hax.fj;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import com.nortetra.MainTestBase;

/** HaxFjManager's main logs in, prints the user and logs out. */
public class HaxFjManagerMainTest extends MainTestBase {

	@Test
	public void mainLogsInAndPrintsTheUser() throws Exception {
		HaxFjManager.main(new String[0]);
		awaitPrinted("hax---");
		awaitPrinted("User [id=1, mac=111, ");
		for (int i = 0; i < 150 && server.byMac("111").online; i++) {
			Thread.sleep(100);
		}
		assertFalse(server.byMac("111").online);
	}
}
