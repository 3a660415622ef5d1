package com.nortetra.doAction.chat;

import com.nortetra.pojo.ChatData;

/**
 * 发送聊天
 */
public interface ISendChatDo {

	/**
	 * Receives the sent chat, or null when sending failed.
	 */
	void doSendChat(ChatData chatData);
}
