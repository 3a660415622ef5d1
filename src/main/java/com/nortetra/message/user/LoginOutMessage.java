/*
 * Sends a user id, as a string, to log out. encode reads nothing from the reply.
 */
package com.nortetra.message.user;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

public class LoginOutMessage  extends AbstractMessage{

    private int  userId;

    public LoginOutMessage() {
        super(MessageConstant.LOGIN_OUT_MSG);
    }

    @Override
    public void decode(Map map) {
        map.put("userId", userId+"");

    }

    /**
     * Reads no bytes.
     */
    @Override
    public void encode(IoBuffer in) {
    }


    
    public void setUserId(int userId) {
        this.userId = userId;
    }
}
