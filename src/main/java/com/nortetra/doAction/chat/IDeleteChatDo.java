package com.nortetra.doAction.chat;

/**
 * 删除聊天记录
 */
public interface IDeleteChatDo {

	/**
	 * State 1 means the chat was deleted.
	 */
	void doDeleteChat(byte state);
}
