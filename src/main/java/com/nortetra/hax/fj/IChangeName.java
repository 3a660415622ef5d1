package com.nortetra.hax.fj;

/**
 * <p>修改昵称</P>
 */

public interface IChangeName {

	/**
	 * Receives the completeInfo state; 1 means the nickname was changed.
	 */
	void doChangeName(int result);
}
