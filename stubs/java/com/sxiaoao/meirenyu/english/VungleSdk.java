// Stand-in for the host app's wrapper of the Vungle video-ad SDK, which is not available here. No
// video can be played, so each one asked for is reported back to the game as not shown.
package com.sxiaoao.meirenyu.english;

import com.jallatro.Tools;

public class VungleSdk {

	public static VungleSdk instance = new VungleSdk();

	public void onLevelComplete() {
		Tools.ADCallback(false);
	}
}
