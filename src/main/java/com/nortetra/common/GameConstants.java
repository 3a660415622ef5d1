package com.nortetra.common;

/**
 * 描述: 游戏常量
 */
public class GameConstants {

	/**
	 * 群类型, indexed by Group.type: 0 群友, 1 群组.
	 */
	public static final String[] GROUP_TYPE = { "群友", "群组" };

	/**
	 * 群游戏主题, indexed by Group.gameTheme. The themes are not documented anywhere, so every
	 * non-negative byte value gets its own number as label, and Group.toString never goes out of
	 * bounds for them.
	 */
	public static final String[] GROUP_GAME_THEME = new String[128];

	static {
		for (int i = 0; i < GROUP_GAME_THEME.length; i++) {
			GROUP_GAME_THEME[i] = String.valueOf(i);
		}
	}

}
