package com.nortetra.doAction.lottery;

import com.nortetra.pojo.Gift;

/**
 * 抽奖
 */
public interface ILotteryDo {

	/**
	 * Receives the drawn gift.
	 */
	void doLottery(Gift gift);
}
