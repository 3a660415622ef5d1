// Stand-in for the host app's wrapper of the AdMob SDK, which is not available here. No ad can be
// loaded, so each interstitial asked for is reported back to the game as not shown.
package com.sxiaoao.meirenyu.english;

import com.jallatro.Tools;

public class AdmobSdk {

	public static AdmobSdk instance = new AdmobSdk();

	public void showInterstitial(String placement) {
		Tools.ADCallback(false);
	}
}
