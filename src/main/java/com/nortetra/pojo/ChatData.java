/*
 * Holds one chat record that encode fills from an IoBuffer; only the sender and receiver ids have
 * getters, while content and sendTime show up only in toString.
 */
package com.nortetra.pojo;

import com.nortetra.io.IoBuffer;

/**
 * 描述: 聊天记录模型类
 */
public class ChatData {

	private int sendId; // 发送者ID
	private int receiveId; // 接收者ID
	private String content; // 聊天内容
	private String sendTime; // 发送时间

	/**
	 * Wire order: sendId, receiveId, content, sendTime.
	 */
	public void encode(IoBuffer ioBuffer) {
		// Each read advances the buffer, so reordering these reads would misalign this record and
		// everything read after it.
		sendId = ioBuffer.getInt();
		receiveId = ioBuffer.getInt();
		content = ioBuffer.getString();
		sendTime = ioBuffer.getString();
	}

	public int getReceiveId() {
		return receiveId;
	}

	public int getSendId() {
		return sendId;
	}

	@Override
	public String toString() {
		return "ChatData [sendId=" + sendId + ", receiveId=" + receiveId
				+ ", content=" + content + ", sendTime=" + sendTime + "]";
	}

}
