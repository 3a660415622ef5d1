package com.nortetra.doAction.cs;

/**
 * 领取奖励；也可作为对战提交的处理，提交结果以"pvp"和状态交给doCsReward
 */
public interface ICsRewardDo extends ICsPvpDo {

	/**
	 * Receives the reward message and the reward amount.
	 */
	void doCsReward(String msg, int reward);

	@Override
	default void doCsPvp(int state) {
		doCsReward("pvp", state);
	}
}
