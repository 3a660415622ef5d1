package com.nortetra;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;

import com.nortetra.client.ThreadPoolUtils;
import com.nortetra.doAction.group.ICreateGroupDo;
import com.nortetra.doAction.group.IGetMyGroupDo;

import standin.GroupModule;

/** Helpers for the group and theme job tests. */
public abstract class GroupTestBase extends SdkTestBase {

	/** Logs out whoever is logged in (the client is one per JVM), then logs in as mac; returns the user id. */
	int as(String mac) throws InterruptedException {
		if (client.getUser() != null) {
			// requests run one at a time on the client's pool: let the earlier ones finish first
			final CountDownLatch done = new CountDownLatch(1);
			ThreadPoolUtils.execute(done::countDown);
			done.await();
			client.loginOut();
			client.run();
		}
		loginMac(mac);
		return client.getUser().getId();
	}

	byte createGroup(String name) throws InterruptedException {
		final BlockingQueue<Byte> q = queue();
		client.doCreateGroup(new ICreateGroupDo() {
			public void doCreateGroup(byte state) {
				q.add(state);
			}
		});
		client.createGroup(name, 1, "intro of " + name, 3);
		return next(q);
	}

	List getMyGroup() throws InterruptedException {
		final BlockingQueue<List> q = queue();
		client.doGetMyGroup(new IGetMyGroupDo() {
			public void doGetMyGroup(List groups) {
				q.add(groups);
			}
		});
		client.getMyGroup();
		return next(q);
	}

	/** The only group on the server. */
	GroupModule.Group group() {
		return GroupModule.of(server).groups.values().iterator().next();
	}
}
