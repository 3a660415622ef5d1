/*
 * Loads a user's chat history grouped by friend. decode sends userId as a string. encode reads a
 * byte count of friends, then for each friend an int id, an int record count and that many
 * ChatData records, which are appended to the list stored under that id in chatMap.
 */
package com.nortetra.message.chat;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.ChatData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获得所有聊天聊天记录
 */
public class AllChatMessage extends AbstractMessage {

    private Map chatMap = new HashMap();
    private int userId;
    
    public AllChatMessage() {
        super(MessageConstant.CHAT_LIST_MSG);
    }

    public void decode(Map map) {
        map.put("userId", "" + userId);
    }
    
    public void encode(IoBuffer ioBuffer) {
        // The count is a signed byte, so it ranges from -128 to 127, and a negative value reads no
        // friends.
        byte size = ioBuffer.getByte(); // 聊天好友的数量
        for(int i = 0; i < size; i ++) {
            int uId = ioBuffer.getInt();
            // Keys are boxed Integer ids. If the same id appears twice, its records are added to
            // the one existing list rather than replacing it.
            List chatList = (List) chatMap.get(uId);
            if(chatList == null) {
                chatList = new ArrayList();
                chatMap.put(uId, chatList);
            }
            int cNum = ioBuffer.getInt();   // 跟这个好友聊天的记录数
            for(int j = 0; j < cNum; j ++) {
                ChatData chatData = new ChatData();
                chatData.encode(ioBuffer);
                chatList.add(chatData);
            }
        }
    }

    public Map getChatMap() {
        return chatMap;
    }
    
    public void setUserId(int userId) {
        this.userId = userId;
    }

}
