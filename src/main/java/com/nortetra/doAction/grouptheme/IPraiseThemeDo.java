package com.nortetra.doAction.grouptheme;

/**
 * 话题点赞
 */
public interface IPraiseThemeDo {

	/**
	 * Receives the praise state.
	 */
	void doPraiseTheme(byte state);
}
