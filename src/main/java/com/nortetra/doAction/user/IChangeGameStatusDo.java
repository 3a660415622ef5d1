package com.nortetra.doAction.user;

/**
 * 好友游戏状态变化
 */
public interface IChangeGameStatusDo {

	/**
	 * Receives the friend id and the text to show.
	 */
	void doChangeGameStatus(int userId, String showInfo);
}
