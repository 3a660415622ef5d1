/*
 * Covers GameClient's system jobs against a GameServer: the server time, the system-info list and
 * its cache, pushed notices, and action logs. Handlers queue what they receive. The info-list
 * handler also records the thread it ran on, which lets a cached answer be told apart from a reply
 * from the server.
 */
package com.nortetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.junit.Test;

import com.nortetra.doAction.system.IServerTimeDo;
import com.nortetra.doAction.system.ISystemInfoDo;
import com.nortetra.doAction.system.ISystemInfoListDo;
import com.nortetra.manager.SystemInfoManager;
import com.nortetra.pojo.system.AbstractSystemInfo;

import standin.SystemModule;

public class SystemJobsTest extends SdkTestBase {

	/**
	 * A field rather than a local, so the cached answer in the later call lands in the same queue
	 * as the first answer.
	 */
	private final BlockingQueue<Object[]> lists = queue();

	private long serverTime() throws InterruptedException {
		final BlockingQueue<Long> q = queue();
		client.doServerTime(new IServerTimeDo() {
			public void doServerTime(long time) {
				q.add(time);
			}
		});
		client.getServerTime();
		return next(q);
	}

	/** Asks for the list; each handler call gives the list and the thread it ran on. */
	private List systemInfoList() throws InterruptedException {
		client.doSystemInfoList(new ISystemInfoListDo() {
			public void doSystemInfoList(List infos) {
				lists.add(new Object[] {infos, Thread.currentThread()});
			}
		});
		client.getSystemInfoList();
		return (List) next(lists)[0];
	}

	@Test
	public void getServerTimeGivesTheServersClock() throws Exception {
		// The reply is bracketed between two readings of this JVM's clock, which holds only
		// because the server runs on the same clock.
		long before = System.currentTimeMillis();
		long t = serverTime();
		assertTrue(before <= t && t <= System.currentTimeMillis());
	}

	@Test
	public void getSystemInfoListAsksTheServerThenAnswersFromTheCache() throws Exception {
		// sent before anyone is online, so no push of it races the list
		SystemModule.of(server).broadcast("maintenance", "at noon");
		loginMac("mac-a");
		List first = systemInfoList();
		assertEquals(1, first.size());
		assertTrue(first.get(0).toString().startsWith("SystemNotice [title=maintenance,"));
		assertTrue(SystemInfoManager.getInstance().isInit());
		// With the server stopped, no reply can arrive, so any answer to the next request must
		// come from SystemInfoManager's cache.
		server.stop();
		client.getSystemInfoList();
		// poll does not wait, so this answer must already be in the queue when getSystemInfoList
		// returns, and cached[1] confirms it ran on the test thread.
		Object[] cached = lists.poll();
		assertSame(first, cached[0]);
		assertSame(Thread.currentThread(), cached[1]);
	}

	@Test
	public void systemPushArrivesWithTheHeartbeat() throws Exception {
		final BlockingQueue<AbstractSystemInfo> q = queue();
		client.doSystemInfo(new ISystemInfoDo() {
			public void doSystemInfo(AbstractSystemInfo info) {
				q.add(info);
			}
		});
		loginMac("mac-a");
		// broadcast returns how many players it reached: one here, the client that logged in just
		// before.
		assertEquals(1, SystemModule.of(server).broadcast("new season", "starts today"));
		AbstractSystemInfo info = next(q);
		assertTrue(info.toString().contains(", content=starts today,"));
		// The pushed notice is also added to the manager's cached list.
		assertTrue(SystemInfoManager.getInstance().getSystemInfoList().contains(info));
	}

	@Test
	public void logActionReachesTheServer() throws Exception {
		client.logAction("aa1", "bb", "vv");
		// requests run in order, so the log is in once this reply is
		serverTime();
		assertEquals(Arrays.asList("aa1|bb|vv"), SystemModule.of(server).logs());
	}
}
