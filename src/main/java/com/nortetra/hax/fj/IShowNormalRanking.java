package com.nortetra.hax.fj;

import com.nortetra.pojo.UserGamePoint;

import java.util.List;

/**
 * <p>显示土豪排行榜</P>
 */

public interface IShowNormalRanking {

	/**
	 * Parameter order is fixed by position only; several adjacent parameters share a type.
	 */
	void doRanking(String yuToday_ad,List yuTodayRank,String yuWeek_ad,UserGamePoint myYuTodayInfo,
			List yuWeekRank,String yuWeek_ad2 ,UserGamePoint myYuWeekInfo);
}
