// Stand-in for the host app's wrapper of the Tapjoy offer-wall SDK, which is not available here.
// No wall can be shown, so each placement asked for is reported back to the game as not shown,
// followed by the unchanged point balance.
package com.sxiaoao.meirenyu.english;

import com.jallatro.Tools;

public class TapJoySdk {

	public static TapJoySdk instance = new TapJoySdk();

	/** Points earned on the wall; nothing is earned while no wall is shown. */
	public int balance;

	public void showPlacement(String placement) {
		Tools.ADCallback(false);
		Tools.integralWallBalanceResponse(balance);
	}
}
