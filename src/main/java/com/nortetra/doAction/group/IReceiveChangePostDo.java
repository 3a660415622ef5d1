package com.nortetra.doAction.group;

/**
 * 接收转让群主
 */
public interface IReceiveChangePostDo {

	/**
	 * Receives the group id and the new post type.
	 */
	void doReceiveChangePost(int groupId, int postType);
}
