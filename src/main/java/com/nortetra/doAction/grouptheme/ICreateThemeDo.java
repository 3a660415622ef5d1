package com.nortetra.doAction.grouptheme;

import com.nortetra.pojo.GroupTheme;

/**
 * 创建话题
 */
public interface ICreateThemeDo {

	/**
	 * Receives the created theme.
	 */
	void doCreateTheme(GroupTheme theme);
}
