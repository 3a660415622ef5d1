/*
 * Listener installed by HaxFjManager.showMatchRanking, receiving a title string and the ranking
 * list.
 */
package com.nortetra.hax.fj;

import java.util.List;

/**
 * <p>显示斗主排行榜</P>
 */

public interface IShowMatchRanking {

	void doRanking(String title_ad,List userRanking);
}
