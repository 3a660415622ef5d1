/*
 * Deletes the chat history between a user and a friend. decode sends both ids as strings, and
 * encode reads a state byte and, when it equals 1, the friend id the server echoes back.
 */
package com.nortetra.message.chat;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * 删除聊天记录
 */
public class DeleteChatMessage extends AbstractMessage {
    
    private int userId, friendId;
    private byte state;

    /** 构造器 */
    public DeleteChatMessage() {
        super(MessageConstant.DELETE_CHAT_MSG);
    }

    public void decode(Map map) {
        map.put("userId", "" + userId);
        map.put("friendId", "" + friendId);
    }
    
    public void encode(IoBuffer ioBuffer) {
        state = ioBuffer.getByte();
        if(state == 1) { // 成功
            // On any other state, friendId keeps the value the caller set, so getFriendId alone
            // does not show whether deletion happened; getState does.
            friendId = ioBuffer.getInt();
        }
    }
    
    public int getFriendId() {
        return friendId;
    }
    
    public byte getState() {
        return state;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
