// Stand-in for the Lime engine's host activity (org.haxe.lime.GameActivity), which the real game
// gets from the Haxe/Lime build. Only the members this project's code calls are here.
package org.haxe.lime;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.jallatro.AppflyerSdk;
import com.sxiaoao.meirenyu.english.AppLovinADSdk;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GameActivity extends Activity {

	private static GameActivity instance;

	public SharedPreferences preferences;

	public AppflyerSdk appflyerSdk = new AppflyerSdk();

	public AppLovinADSdk appLovinADSdk = new AppLovinADSdk();

	public static GameActivity getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		preferences = getSharedPreferences("lime", Context.MODE_PRIVATE);
	}

	/** Today's date, used by the host in per-day preference keys. */
	public String getNowDate() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
