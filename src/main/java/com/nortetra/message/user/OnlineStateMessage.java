/*
 * Reads an online state notice made of an int user id and a state byte, widened to int. decode
 * sends nothing.
 */
package com.nortetra.message.user;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

public class OnlineStateMessage extends AbstractMessage{

    private int userId;
    private int onlineState;
    public OnlineStateMessage() {
        super(MessageConstant.ONLINE_STATE_MSG);
    }

    @Override
    public void decode(Map map) {

    }

    @Override
    public void encode(IoBuffer in) {
        userId=in.getInt();
        // The byte is signed, so onlineState ranges from -128 to 127.
        onlineState=in.getByte();
    }

    public int getOnlineState() {
        return onlineState;
    }

    public int getUserId() {
        return userId;
    }

}
