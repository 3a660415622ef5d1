package com.nortetra.doAction.chat;

import java.util.List;

/**
 * 所有聊天记录
 */
public interface IAllChatDo {

	/**
	 * Receives the current user's chats as a raw List.
	 */
	void doAllChat(List chats);
}
