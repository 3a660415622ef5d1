package com.nortetra.doAction.fish;

/**
 * 提交礼品
 */
public interface ISubmitFishGift {

	/**
	 * Receives the submit state and the server message.
	 */
	void doSubmitGift(int state, String msg);
}
