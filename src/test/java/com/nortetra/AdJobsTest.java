/*
 * Checks ad requests, where the third argument of requestAd picks the handler. 1 goes to the
 * receive handler and 0 to the notification handler. The two queues filled by the handlers set in
 * handlers() keep the two kinds apart.
 */
package com.nortetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;

import org.junit.Test;

import com.nortetra.doAction.ad.INotificactionAdDo;
import com.nortetra.doAction.ad.IReceiveAdDo;
import com.nortetra.pojo.AdData;

import standin.AdModule;

public class AdJobsTest extends SdkTestBase {

	private final BlockingQueue<AdData> notices = queue();
	private final BlockingQueue<AdData> rewards = queue();

	private void handlers() {
		client.doNotificationAd(new INotificactionAdDo() {
			public void doNotificactionAd(AdData adData) {
				notices.add(adData);
			}
		});
		client.doReceiveAd(new IReceiveAdDo() {
			public void doReceoveAd(AdData adData) {
				rewards.add(adData);
			}
		});
	}

	@Test
	public void requestAdGoesToTheHandlerOfItsKind() throws Exception {
		handlers();
		client.requestAd(7, "mac-a", 1, 0);
		AdData reward = next(rewards);
		client.requestAd(7, "mac-a", 0, 0);
		AdData notice = next(notices);
		assertEquals(1, reward.getType());
		assertEquals(0, notice.getType());
		assertTrue(reward.toString().startsWith("AdData [id=1,"));
		assertTrue(notice.toString().startsWith("AdData [id=2,"));
		// Each request produced exactly one reply, in the queue of its kind, and ad ids count up
		// across requests, 1 then 2.
		assertTrue(notices.isEmpty() && rewards.isEmpty());
	}

	@Test
	public void clickAdAndClickAlterAdAreCountedPerAd() throws Exception {
		loginMac("mac-a");
		handlers();
		client.requestAd(7, "mac-a", 0, 0);
		assertTrue(next(notices).toString().startsWith("AdData [id=1,"));
		client.clickAd(1, "mac-a");
		client.clickAlterAd(1);
		// requests run one after another, so this reply comes after both clicks were posted
		client.requestAd(7, "mac-a", 0, 0);
		assertTrue(next(notices).toString().contains("content=clicked 2 times,"));
		// The plain click and the alter click both count for ad 1, so the server holds 2 clicks
		// and reports that in the ad content.
		assertEquals(2, AdModule.of(server).clicks(1));
	}
}
