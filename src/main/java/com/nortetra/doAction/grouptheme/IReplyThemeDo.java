package com.nortetra.doAction.grouptheme;

/**
 * 回复话题
 */
public interface IReplyThemeDo {

	/**
	 * Receives the reply state.
	 */
	void doReplyTheme(byte state);
}
