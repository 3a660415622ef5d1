package com.nortetra.doAction.chat;

import java.util.List;

/**
 * 离线聊天记录
 */
public interface IOfflineChatDo {

	/**
	 * Receives the offline chats as a raw List.
	 */
	void doOfflineChat(List chatList);
}
