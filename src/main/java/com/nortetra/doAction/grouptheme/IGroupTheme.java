package com.nortetra.doAction.grouptheme;

import java.util.List;

/**
 * 群话题列表
 */
public interface IGroupTheme {

	/**
	 * Receives the group's themes as a raw List, which may be null.
	 */
	void doGroupTheme(List themes);
}
