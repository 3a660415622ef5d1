package com.nortetra.doAction.grouptheme;

/**
 * 删除话题
 */
public interface IDeleteThemeDo {

	/**
	 * Receives the delete state only.
	 */
	void doDeleteTheme(byte state);
}
