/*
 * Gathers device facts for the game: it counts CPU cores from sysfs, reports the model name and
 * builds a device identifier. getUniqueDeviceID tries the telephony device id, then the Wi-Fi MAC,
 * and otherwise reuses or creates a time-based code kept in shared preferences, so later calls
 * return the same value. The telephony, Wi-Fi and preference lookups all go through
 * GameActivity.getInstance(), so that activity must exist before they are called.
 */
package game.android.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.haxe.lime.GameActivity;

public final class Device {
	/** Gets the number of CPU cores listed under /sys/devices/system/cpu/ */
	public static int GetNumCores() {
	    int NumCores = 1;
	    try {
	        java.io.File dir = new java.io.File("/sys/devices/system/cpu/");
	        // Only entries named "cpu" followed by digits count, so cpu0 to cpu7 gives 8 while
	        // siblings such as cpufreq or cpuidle are skipped.
	        class xFilterFile implements java.io.FileFilter { public boolean accept(java.io.File pathname) { return java.util.regex.Pattern.matches("cpu[0-9]+", pathname.getName()); } } // "accept" must be public to allow access via Dalvik VM
	        xFilterFile xff = new xFilterFile();
	        java.io.File[] files = dir.listFiles(xff);
	        // If the directory can't be listed, listFiles returns null and .length throws, which
	        // the catch turns into a count of 1.
	        NumCores = files.length; // check the number of "cpu" (core like entities) present in /sys/devices/system/cpu/
	        android.util.Log.d("game", "CPU Count: " + files.length);
	    }
	    catch(Exception e){
	        android.util.Log.d("game", "CPU Count: Failed.");
	        e.printStackTrace();
	        NumCores = 1;
	    }

	    return NumCores;
	 }


	
	public static String getDeviceName(){
		return android.os.Build.MODEL;
	}
	
	/**
	 * Only logs the Build fields for inspection and always returns null.
	 */
	public static String getUniqueNumber(){
		Log.i("MyGame", "Build.BRAND: "+android.os.Build.BRAND);
        Log.i("MyGame", "Build.CPU_ABI: "+android.os.Build.CPU_ABI);
 
        Log.i("MyGame", "Build.DEVICE: "+android.os.Build.DEVICE);
        Log.i("MyGame", "Build.DISPLAY: "+android.os.Build.DISPLAY);
        Log.i("MyGame", "Build.HOST: "+android.os.Build.HOST);
         
        Log.i("MyGame", "Build.ID: "+android.os.Build.ID);
        Log.i("MyGame", "Build.MANUFACTURER: "+android.os.Build.MANUFACTURER);
        Log.i("MyGame", "Build.MODEL: "+android.os.Build.MODEL);
         
        Log.i("MyGame", "Build.PRODUCT: "+android.os.Build.PRODUCT);
        Log.i("MyGame", "Build.TAGS: "+android.os.Build.TAGS);
        Log.i("MyGame", "Build.TYPE: "+android.os.Build.TYPE);
        Log.i("MyGame", "Build.USER: "+android.os.Build.USER);		
		
		return null;
		
	}
	
	
	public static String getDeviceID(){
		TelephonyManager tm = (TelephonyManager) GameActivity.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		// A null result here is what makes getUniqueDeviceID fall back to the MAC address.
		return tm.getDeviceId();
	}
	
	public static String getMacAddress(){

		WifiManager m_wm = (WifiManager) GameActivity.getInstance().getSystemService(Context.WIFI_SERVICE);
		String m_szMac;
		WifiInfo wfInfo = m_wm.getConnectionInfo();
		if(wfInfo != null)
			m_szMac = wfInfo.getMacAddress();
		else
			m_szMac = null;
		return m_szMac;
	}
	public static String getUniqueDeviceID(){
		String uniqueID = getDeviceID();
		if(uniqueID == null){
			uniqueID = getMacAddress();
		}
		// Android 6 and later give every app the same placeholder MAC, which names no device.
		if(uniqueID == null || uniqueID.equals("02:00:00:00:00:00")){
			// no hardware id available: fall back to a stored, time-based code
			SharedPreferences prefs = GameActivity.getInstance().getSharedPreferences("me", Context.MODE_PRIVATE);
			// On first use the default is the current time in milliseconds as text, e.g.
			// "1700000000000". Once stored, that value is returned on every later call even though
			// the default changes.
			uniqueID = prefs.getString("deviceCode", ""+System.currentTimeMillis());
			// commit writes synchronously, so the code is saved before it is returned.
			prefs.edit().putString("deviceCode", uniqueID).commit();
			
		}
		return uniqueID;
		
	}
}
