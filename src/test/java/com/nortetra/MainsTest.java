/*
 * Runs three main methods with System.out swapped for a buffer and checks the printed text. run
 * puts the old stream back in a finally block, so a main that throws does not leave output
 * captured. Only the Test4 case needs a server, which it starts and publishes through the
 * gameclient.url property before the main runs, and stops afterwards.
 */
package com.nortetra;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.nortetra.io.IoBuffer;

import standin.GameServer;

/** The mains, run as the README runs them. */
public class MainsTest {

	private static String run(Runnable main) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	@Test
	public void ioBufferMainRoundTrips() throws Exception {
		String printed = run(() -> IoBuffer.main(new String[0]));
		assertTrue(printed, printed.contains("1\nwoca ! 我是谁\n1244444444444444\n"));
	}

	@Test
	public void test3MainPrints() throws Exception {
		String printed = run(() -> Test3.main(new String[0]));
		assertTrue(printed, printed.contains("adadasd\n11111111"));
	}

	@Test
	public void test4LogsInAndPrintsTheRankingTheServerHolds() throws Exception {
		GameServer server = GameServer.start(0);
		try {
			// another player's point, so the ranking has a row
			server.createPlayer("best", "pw", "mac-x").bestPoints.put("1008:3800", 500);
			System.setProperty("gameclient.url", server.url());
			String printed = run(() -> {
				try {
					Test4.main(new String[0]);
					// The capture stays open for 3 s after main returns, so output printed later
					// is still caught.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			});
			assertTrue(printed, printed.contains("User [id=2"));
			assertTrue(printed, printed.contains("nickName=best"));
		} finally {
			System.clearProperty("gameclient.url");
			server.stop();
		}
	}
}
