package com.nortetra.doAction.fish;

/**
 * 客服消息
 */
public interface IKefuMessage {

	/**
	 * Receives only the state; the name matches IFishGiftList but the parameter differs.
	 */
	void doGiftList(int state);
}
