package com.nortetra;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;

import standin.GameServer;

/**
 * Runs a main as the README runs it: the setting gameclient.url points at a stand-in started
 * in-process, and what the main's handlers print is captured.
 */
public abstract class MainTestBase {

	protected GameServer server;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private PrintStream out;

	@Before
	public void startServer() throws Exception {
		server = GameServer.start(0);
		System.setProperty("gameclient.url", server.url());
		out = System.out;
		System.setOut(new PrintStream(printed, true, "UTF-8"));
	}

	@After
	public void stopServer() {
		System.setOut(out);
		System.clearProperty("gameclient.url");
		server.stop();
	}

	/** Waits up to 15 s until the main has printed text. */
	protected void awaitPrinted(String text) throws Exception {
		for (int i = 0; i < 150 && !printed.toString("UTF-8").contains(text); i++) {
			Thread.sleep(100);
		}
		assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains(text));
	}
}
