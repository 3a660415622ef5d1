/*
 * Reads a server time reply made of an int count followed by that many strings.
 */
package com.nortetra.message.system;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

public class ServerTimeMessage extends AbstractMessage{

    private String serverTime;
    
    public ServerTimeMessage() {
       super(MessageConstant.GET_SERVER_TIME);
    }

    @Override
    public void decode(Map map) {

    }

    @Override
    public void encode(IoBuffer in) {
        
        // Each string overwrites the previous one, so only the last is kept. A count of zero
        // leaves serverTime null.
        int size=in.getInt();
        for(int i=0;i<size;i++){
            serverTime=in.getString();
        }

    }

    public String getServerTime() {
        return serverTime;
    }
}
