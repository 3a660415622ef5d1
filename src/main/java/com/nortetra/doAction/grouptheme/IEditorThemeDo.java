package com.nortetra.doAction.grouptheme;

/**
 * 编辑话题
 */
public interface IEditorThemeDo {

	/**
	 * Called only for the user who made the edit.
	 */
	void doEditorTheme(byte state);
}
