package com.nortetra.doAction.grouptheme;

import com.nortetra.pojo.GroupTheme;

/**
 * 话题详情
 */
public interface IThemeDetailDo {

	/**
	 * Receives the theme, or null unless the state is 1.
	 */
	void doThemeDetail(GroupTheme theme);
}
