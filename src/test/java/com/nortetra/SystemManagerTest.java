package com.nortetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

import standin.GameServer;

/**
 * SystemManager asks its base addresses on the fixed port 1286, so these tests take that port,
 * waiting while another process holds it. The base is "localhost": an answer from the stand-in
 * (127.0.0.1) and a fall-back to the base then give different URLs.
 */
public class SystemManagerTest {

	static {
		System.setProperty("systemmanager.ips", "localhost");
	}

	private interface Bind<T> {
		T bind() throws Exception;
	}

	private static <T> T onPort1286(Bind<T> b) throws Exception {
		for (int i = 0;; i++) {
			try {
				return b.bind();
			} catch (BindException e) {
				if (i == 60) {
					throw e;
				}
				Thread.sleep(1000);
			}
		}
	}

	@Test
	public void mainPrintsTheUrlBuiltFromTheAddressTheBaseAnswers() throws Exception {
		GameServer server = onPort1286(new Bind<GameServer>() {
			public GameServer bind() throws Exception {
				return GameServer.start(1286);
			}
		});
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			SystemManager.main(new String[0]);
		} finally {
			System.setOut(out);
			server.stop();
		}
		assertTrue(printed.toString("UTF-8").endsWith("\nhttp://127.0.0.1:1286/GameServer/client/index.jsp\n"));
	}

	@Test
	public void getServerIpFallsBackToABaseWhenNoneAnswers() throws Exception {
		// takes the port and never answers, so the base's request times out
		ServerSocket silent = onPort1286(new Bind<ServerSocket>() {
			public ServerSocket bind() throws Exception {
				return new ServerSocket(1286, 50, InetAddress.getByName("127.0.0.1"));
			}
		});
		try {
			assertEquals("http://localhost:1286/GameServer/client/index.jsp", new SystemManager().getServerIp());
		} finally {
			silent.close();
		}
	}

	@Test
	public void checkIpAcceptsOnlyDottedQuads() {
		SystemManager m = new SystemManager();
		assertTrue(m.checkIp("127.0.0.1"));
		assertFalse(m.checkIp("256.1.1.1"));
		assertFalse(m.checkIp(null));
	}
}
