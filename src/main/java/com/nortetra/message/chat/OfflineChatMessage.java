/*
 * Fetches chats held while a device was offline. decode sends mac, and encode reads an int count
 * followed by that many ChatData records into chatList.
 */
package com.nortetra.message.chat;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.ChatData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获得离线信息
 */
public class OfflineChatMessage extends AbstractMessage {

    private String mac;
    private List chatList = new ArrayList();
    
    public OfflineChatMessage() {
        super(MessageConstant.OFFLINE_CHAT);
    }

    public void decode(Map map) {
        map.put("mac", mac);
    }
    
    public void encode(IoBuffer ioBuffer) {
        // Records are appended to the existing list, so a count of zero or less adds nothing and a
        // second response adds to the first.
        int size = ioBuffer.getInt();   // 聊天记录数
        for(int i = 0; i < size; i ++) {
            ChatData chatData = new ChatData();
            chatData.encode(ioBuffer);
            chatList.add(chatData);
        }
    }
    
    public List getChatList() {
        return chatList;
    }
    
    public void setMac(String mac) {
        this.mac = mac;
    }

}
