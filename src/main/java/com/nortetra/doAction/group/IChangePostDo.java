package com.nortetra.doAction.group;

/**
 * 转让群主
 */
public interface IChangePostDo {

	/**
	 * Receives the change-post state.
	 */
	void doChangePost(byte state);
}
