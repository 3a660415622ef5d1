/*
 * Sends the two three-match updates through GameClient and checks what each handler receives: the
 * regular update answers with state 1, and the star submission comes back with the values it sent.
 */
package com.nortetra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.concurrent.BlockingQueue;

import org.junit.Test;

import com.nortetra.sanxiao.doAction.SXRegularUpMessageDo;
import com.nortetra.sanxiao.doAction.SXSmitImpInfoMessageDo;

/** GameClient's three-match jobs whose handlers TripleHappyManager leaves empty. */
public class SanxiaoJobTest extends SdkTestBase {

	@Test
	public void regularUpdateSxReachesItsHandlerWithTheStoredState() throws Exception {
		final BlockingQueue<Integer> q = queue();
		client.doRegularUpdateSx(new SXRegularUpMessageDo() {
			public void regularUpdateSx(int msg) {
				q.add(msg);
			}
		});
		client.regularUpdateSx("mac-r", 1032, "1", "1002", 5, 10, new int[] { 1, 2 }, 20);
		assertEquals(1, (int) next(q));
	}

	@Test
	public void smitImpInfoSxReachesItsHandlerWithTheStoredStars() throws Exception {
		final BlockingQueue<int[]> q = queue();
		client.doSmitImpInfoSx(new SXSmitImpInfoMessageDo() {
			public void smitImpInfoSx(int[] msg) {
				q.add(msg);
			}
		});
		// assertArrayEquals compares the two arrays element by element, so the test passes when
		// the values match even if the returned array is a different object.
		client.smitImpInfoSx("mac-s", 1032, "1", "1002", new int[] { 3, 1 });
		assertArrayEquals(new int[] { 3, 1 }, next(q));
	}
}
