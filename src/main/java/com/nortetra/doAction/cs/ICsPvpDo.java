package com.nortetra.doAction.cs;

/**
 * 对战提交
 */
public interface ICsPvpDo {

	/**
	 * Receives the pvp result state.
	 */
	void doCsPvp(int state);
}
