package com.nortetra;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/**
 * Plays the Lime engine host: starts GameActivity under Robolectric, hands a HaxeObject to
 * TripleHappyManager's entry points and lets it print what Java sends back into "Haxe".
 * Not a test (surefire's *Test pattern skips it); run it with
 * {@code mvn -q test -Dtest=HostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	@Test
	public void playTheHost() throws Exception {
		GameServer server = GameServer.start(0);
		System.setProperty("gameclient.url", server.url());
		Robolectric.buildActivity(GameActivity.class).setup();
		HaxeObject haxe = new HaxeObject();
		System.out.println("host: stand-in server at " + server.url());

		TripleHappyManager.prepareSign(haxe);
		TripleHappyManager.sign(haxe);
		TripleHappyManager.isShareSx(haxe);
		TripleHappyManager.shareSx();
		TripleHappyManager.addSign(haxe);
		TripleHappyManager.signInfo(haxe);
		TripleHappyManager.regularUpdateSx(120, 7, new int[] { 3, 0, 1 }, 5);
		TripleHappyManager.smitImpInfoSx(new int[] { 3, 2, 1 });
		TripleHappyManager.exchangeCode("WELCOME2024", haxe);
		TripleHappyManager.getAllActivitysNew(haxe);
		// Requests go out one after another, so this is answered last.
		HaxeObject last = new HaxeObject();
		TripleHappyManager.getAllInfoSx(last);
		synchronized (last) {
			long end = System.currentTimeMillis() + 30000;
			while (last.calls.isEmpty() && System.currentTimeMillis() < end) {
				last.wait(1000);
			}
		}
		System.out.println("host: " + haxe.calls.size() + " calls into the first HaxeObject, "
				+ last.calls.size() + " into the getAllInfoSx one");
		server.stop();
	}
}
