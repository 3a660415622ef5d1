/*
 * Sends a chat message from one user to another. decode puts sendId and receiveId as strings plus
 * content into the map, and encode reads a state byte and, when it equals 1, the stored ChatData
 * record.
 */
package com.nortetra.message.chat;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.ChatData;

import java.util.Map;

/**
 * 发送聊天消息
 */
public class SendChatMessage extends AbstractMessage {

    private int sendId, receiveId;
    private String content;
    /**
     * Preallocated, so getChatData is non-null on failure too; only a state of 1 means its
     * contents came from the response.
     */
    private ChatData chatData = new ChatData();
    private byte state;
    
    public SendChatMessage() {
        super(MessageConstant.SEND_CHAT_MSG);
    }

    public void decode(Map map) {
        map.put("sendId", "" + sendId);
        map.put("receiveId", "" + receiveId);
        // content goes in unconverted, so the map holds null if setContent was not called.
        map.put("content", content);
    }
    
    public void encode(IoBuffer ioBuffer) {
        state = ioBuffer.getByte();
        if(state == 1) { // 成功
            chatData.encode(ioBuffer);
        }
    }
    
    public ChatData getChatData() {
        return chatData;
    }
    
    public byte getState() {
        return state;
    }
    
    public void setContent(String content) {
        this.content = content;
    }

    public void setReceiveId(int receiveId) {
        this.receiveId = receiveId;
    }

    public void setSendId(int sendId) {
        this.sendId = sendId;
    }

}
