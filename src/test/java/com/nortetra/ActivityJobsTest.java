/*
 * Checks the activity requests of the SDK client against the server of SdkTestBase. Each test
 * registers a handler that adds the reply to a BlockingQueue, sends the request, then takes the
 * reply with next. The handler is set before its request so that it is in place when the
 * asynchronous answer arrives.
 */
package com.nortetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.junit.Test;

import com.nortetra.activity.doAction.ActivityDao;
import com.nortetra.doAction.activity.GameActivityHolidayDo;
import com.nortetra.doAction.activity.GameActivityPhoneDo;
import com.nortetra.doAction.activity.IActivitySwitchDo;
import com.nortetra.doAction.activity.IGameActivityDo;
import com.nortetra.pojo.activity.GameActivity;

public class ActivityJobsTest extends SdkTestBase {

	/**
	 * Requests the holiday activity list for mac and gameId, with channel "7677" and the fixed
	 * "1", and returns the first list delivered.
	 */
	private List holidayList(String mac, int gameId) throws InterruptedException {
		final BlockingQueue<List> q = queue();
		client.doAllActivityList(new GameActivityHolidayDo() {
			public void doGameActities(List list) {
				q.add(list);
			}
		});
		client.getAllActivityList(mac, "7677", gameId, "1");
		return next(q);
	}

	@Test
	public void getActivityListReadsFullRecordsForGame102() throws Exception {
		final BlockingQueue<List> q = queue();
		client.doGameActivity(new IGameActivityDo() {
			public void doGameActivity(List list) {
				q.add(list);
			}
		});
		client.getActivityList("mac-a", 102);
		List list = next(q);
		assertEquals(3, list.size());
		GameActivity last = (GameActivity) list.get(2);
		assertEquals(102, last.getGameId());
		assertEquals(3, last.getType());
		assertEquals("game 102 activity " + last.getId(), last.getTitle());
	}

	@Test
	public void getAllActivityListGivesDatedRecords() throws Exception {
		List list = holidayList("mac-a", 301);
		assertEquals(3, list.size());
		GameActivity a = (GameActivity) list.get(0);
		assertEquals(301, a.getGameId());
		assertEquals("10;20;30", a.getG1());
		// The start date is before now and the end date after it, so the records are current.
		assertTrue(a.getStartDate().getTime() < System.currentTimeMillis());
		assertTrue(a.getEndDate().getTime() > System.currentTimeMillis());
		assertEquals("channel 7677", a.getExtendedField());
	}

	@Test
	public void getAllActivityListNewGivesTypedRecords() throws Exception {
		final BlockingQueue<List> q = queue();
		client.doAllActivityListNew(new ActivityDao() {
			public void doAllActivitys(List list) {
				q.add(list);
			}
		});
		client.getAllActivityListNew("mac1216", "-1", 1028, "1");
		List list = next(q);
		assertEquals(3, list.size());
		com.nortetra.activity.pojo.GameActivity a = (com.nortetra.activity.pojo.GameActivity) list.get(1);
		assertEquals(2, a.getTypeId());
		// The G1 field depends on the id. For a record with id 2 it is "gold:200".
		assertEquals("gold:" + (100 * a.getId()), a.getG1());
		assertTrue(a.getEndDate().after(a.getStartDate()));
	}

	@Test
	public void checkActivitySwitchFollowsTheListedFlag() throws Exception {
		final BlockingQueue<Object[]> q = queue();
		client.doCheckActivitySwitch(new IActivitySwitchDo() {
			public void doActivitySwitch(int activityId, boolean isOpen) {
				q.add(new Object[] {activityId, isOpen});
			}
		});
		// The switch is checked for the first holiday activity. The reply must carry its id and be
		// open exactly when its isOPen flag is 1.
		GameActivity a = (GameActivity) holidayList("mac-a", 301).get(0);
		client.checkActivitySwitch(301, a.getId());
		Object[] r = next(q);
		assertEquals(a.getId(), r[0]);
		assertEquals(a.getIsOPen() == 1, r[1]);
	}

	@Test
	public void submitPhoneInfoMarksTheMacAsReceived() throws Exception {
		final BlockingQueue<String> q = queue();
		client.doSubmitPhoneInfo(new GameActivityPhoneDo() {
			public void doSumitPhone(String backMsg) {
				q.add(backMsg);
			}
		});
		// The reply echoes the submitted number. A fresh holiday list for mac-a then shows the
		// activity as received with a count of 1.
		client.submitPhoneInfo("13800138000", "mac-a", 301, "7677");
		assertTrue(next(q).contains("13800138000"));
		GameActivity mine = (GameActivity) holidayList("mac-a", 301).get(0);
		assertTrue(mine.isReceive());
		assertEquals(1, mine.getCount());
	}
}
