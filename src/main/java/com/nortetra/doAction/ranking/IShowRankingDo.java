package com.nortetra.doAction.ranking;

import java.util.List;

/**
 * 显示排行
 */
public interface IShowRankingDo {

	/**
	 * Receives the own place text and the ranking as a raw List.
	 */
	void doShowRanking(String myPlace, List rankingList);
}
