/*
 * Fetches promotion data for a game. decode puts gameId, mac, type and channel into the map, and
 * encode reads a boolean success flag and, only when it is true, fills adData from the rest of the
 * buffer.
 */
package com.nortetra.message.ad;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.AdData;

import java.util.Map;

/**
 * 创建平台获取游戏推广信息
 */
public class PushAdMessage extends AbstractMessage {

    private int gameId, type, channel;
    private String mac;
    /**
     * Created up front, so getAdData never returns null; when the flag is false it keeps whatever
     * a new AdData holds, and callers tell a real result apart through isSuccess.
     */
    private AdData adData = new AdData();
    private boolean isSuccess = false;

    /**
     * 构造器
     */
    public PushAdMessage() {
        super(MessageConstant.PUSH_AD_MSG);
    }

    /** 编码 */
    public void decode(Map map) {
        map.put("gameId", gameId);
        map.put("mac", mac);
        map.put("type", type);
        map.put("channel", channel);
    }
    
    /** 解码 */
    public void encode(IoBuffer ioBuffer) {
        this.isSuccess = ioBuffer.getBoolean();
        if(isSuccess) {
            adData.encode(ioBuffer);
        }
    }
    
    public AdData getAdData() {
        return adData;
    }
    public boolean isSuccess() {
        return isSuccess;
    }
    public void setChannel(int channel) {
        this.channel = channel;
    }
    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
    public void setMac(String mac) {
        this.mac = mac;
    }
    public void setType(int type) {
        this.type = type;
    }

}
