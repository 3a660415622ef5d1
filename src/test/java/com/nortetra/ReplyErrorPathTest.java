/*
 * Checks that replies the client cannot hand to a handler are only printed. Before each test,
 * System.out and System.err are redirected into one buffer, and a network-error handler and a
 * ranking handler both record into the same queue. Each test then waits for an expected text in
 * the output, checks that the queue stayed empty, and logs in again to show the client still
 * answers.
 */
package com.nortetra;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.nortetra.doAction.ranking.IShowRankingDo;
import com.nortetra.doAction.ranking.ISumitGamePointDo;
import com.nortetra.doAction.system.INetworkErrorDo;

/** Replies the client must drop without calling a handler or reporting a network error. */
public class ReplyErrorPathTest extends SdkTestBase {

	/**
	 * Both redirected streams write here, so text from either one is found by the search.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private PrintStream out, err;
	private BlockingQueue<Object> calls;

	@Before
	public void capture() throws Exception {
		// The original streams are kept so that release can restore them; otherwise later tests
		// would keep printing into this buffer.
		out = System.out;
		err = System.err;
		PrintStream both = new PrintStream(printed, true, "UTF-8");
		System.setOut(both);
		System.setErr(both);
		calls = queue();
		client.doNetWorkError(new INetworkErrorDo() {
			public void doNetworkError(int code) {
				calls.add("network error " + code);
			}
		});
		loginMac("mac-1");
	}

	@After
	public void release() {
		System.setOut(out);
		System.setErr(err);
	}

	private void registerRanking() {
		client.doShowRanking(new IShowRankingDo() {
			public void doShowRanking(String myPlace, List list) {
				calls.add("ranking " + myPlace);
			}
		});
	}

	/** Waits until the client printed the text, then checks that no handler ran. */
	private void assertDroppedWith(String text) throws Exception {
		// Polls up to 200 times at 50 ms, about 10 s, because the reply is handled on the client's
		// worker thread and not on the test thread.
		for (int i = 0; i < 200 && !printed.toString("UTF-8").contains(text); i++) {
			Thread.sleep(50);
		}
		assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains(text));
		assertNull(calls.poll());
		// the worker thread lives on: a later request still gets its reply
		assertTrue(loginMac("mac-1") > 0);
	}

	@Test
	public void unknownReplyIdIsDropped() throws Exception {
		registerRanking();
		// The server answers message 14 with a reply whose id is 999, and that id is expected in
		// the printed text.
		server.on(14, (call, buf) -> call.replyId(999));
		client.showRanking(1, 1);
		assertDroppedWith("999 ,找不到组织");
	}

	@Test
	public void emptyReplyIsDropped() throws Exception {
		registerRanking();
		server.on(14, (call, buf) -> call.emptyReply());
		client.showRanking(1, 1);
		assertDroppedWith("服务器没有回复信息");
	}

	@Test
	public void replyWithoutHandlerIsPrintedNotThrown() throws Exception {
		// No ISumitGamePointDo is registered in this test, so the reply has no handler, and the
		// exception's text is expected in the output instead of a thrown error.
		client.sumitGamePoint(1, 1, 10);
		assertDroppedWith("NoInitDoActionException: no doAction registered for " + ISumitGamePointDo.class.getName());
	}
}
