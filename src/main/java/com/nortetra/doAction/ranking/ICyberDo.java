package com.nortetra.doAction.ranking;

import com.nortetra.pojo.CyberGame;

/**
 * 网吧赛
 */
public interface ICyberDo {

	/**
	 * Receives the cyber game info.
	 */
	void doCyber(CyberGame cyberGame);
}
