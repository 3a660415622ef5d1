/*
 * Checks Device's static queries under Robolectric after a GameActivity is set up and
 * READ_PHONE_STATE is granted. With a telephony device id set, getDeviceID and getUniqueDeviceID
 * both return that id. Without one, getUniqueDeviceID returns a digit string that stays the same
 * on a second call.
 */
package game.android.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.haxe.lime.GameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

	@Test
	public void everyCallAnswersUnderTheHost() {
		// setup() runs onCreate, which stores this activity as GameActivity's static instance and
		// opens its "lime" preferences.
		GameActivity act = Robolectric.buildActivity(GameActivity.class).setup().get();
		shadowOf(act.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
		assertTrue(Device.GetNumCores() >= 1);
		assertEquals(Build.MODEL, Device.getDeviceName());
		assertEquals("358240051111110", Device.getDeviceID());
		assertNotNull(Device.getMacAddress());
		assertEquals("358240051111110", Device.getUniqueDeviceID());
	}

	@Test
	public void withoutADeviceIdThePlaceholderMacGivesWayToTheStoredCode() {
		GameActivity act = Robolectric.buildActivity(GameActivity.class).setup().get();
		shadowOf(act.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		String id = Device.getUniqueDeviceID();
		assertTrue(id, id.matches("\\d+"));
		// A second call returning the same id shows the code is kept, not made anew on each call.
		assertEquals(id, Device.getUniqueDeviceID());
	}
}
