package com.nortetra.doAction.ranking;

/**
 * 提交游戏积分
 */
public interface ISumitGamePointDo {

	/**
	 * Receives the place for every value other than -4.
	 */
	void doSumitGamePoint(int place);
}
