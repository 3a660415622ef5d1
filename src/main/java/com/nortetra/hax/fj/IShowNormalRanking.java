/*
 * Listener installed by HaxFjManager.showNormalRanking, receiving a location plus region and
 * nation lists, each paired with a string and a UserGamePoint.
 */
package com.nortetra.hax.fj;

import com.nortetra.pojo.UserGamePoint;

import java.util.List;

/**
 * <p>显示土豪排行榜</P>
 */

public interface IShowNormalRanking {

	void doRanking(String location,List region,String mineRegion,UserGamePoint yourRegion,
			List nation,String mineNation ,UserGamePoint yourNation);
}
