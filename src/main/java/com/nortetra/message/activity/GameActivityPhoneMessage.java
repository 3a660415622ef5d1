/*
 * Submits a phone number for a holiday activity and keeps the single string the server sends back.
 * decode puts mac, gameId, channel and phone into the map, and encode reads one string into
 * backMsg, which getBackMsg returns.
 */
package com.nortetra.message.activity;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * 参加节日活动的保存手机号码的方式
 */
public class GameActivityPhoneMessage extends AbstractMessage {
    
    private String mac = "";
    private String phone = "";
    private String channel = "";
    private int gameId;
    /**
     * Stays null until encode has run, so calling getBackMsg before a response is read returns
     * null.
     */
    private String backMsg;
    
    /** 构造器 */
    public GameActivityPhoneMessage() {
        super(MessageConstant.SUMIT_PHONE);
    }

    /** 编码 */
    public void decode(Map map) {
        map.put("mac", mac);
        map.put("gameId", gameId);
        map.put("channel", channel);
        map.put("phone", phone);
    }
    
    /** 解码 */
    public void encode(IoBuffer ioBuffer) {
        backMsg = ioBuffer.getString();
    }
    
    public String getBackMsg() {
        return backMsg;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
