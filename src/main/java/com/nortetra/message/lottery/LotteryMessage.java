/*
 * Sends a lottery request and reads its reply. decode puts the user id into the outgoing map as a
 * string. encode reads a state byte and builds a Gift from the rest of the buffer only when that
 * byte is 1.
 */
package com.nortetra.message.lottery;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.Gift;

import java.util.Map;

public class LotteryMessage extends AbstractMessage {

    private int userId;
    private byte state;
    private Gift gift;

    public LotteryMessage() {
        super(MessageConstant.LOTTERY_MSG);
    }

    @Override
    public void decode(Map map) {
        map.put("userId", userId + "");

    }

    @Override
    public void encode(IoBuffer in) {
        state = in.getByte();
        // Any other state ends the reply after the byte, so gift is left as it was: null on a new
        // instance.
        if(state==1){
            gift=new Gift();
            gift.init(in);
        }

    }

    public Gift getGift() {
        return gift;
    }

    public byte getState() {
        return state;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
