package com.nortetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import standin.Player;

public class LoginJobTest extends SdkTestBase {

	@Test
	public void loginMacGetsTheServersUserForThatMac() throws Exception {
		long period = loginMac("mac-1");
		Player p = server.byMac("mac-1");
		assertNotNull(p);
		assertEquals(p.id, client.getUser().getId());
		assertEquals(p.nickname, client.getUser().getNickname());
	}
}
