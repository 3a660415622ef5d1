/*
 * Reports an ad click so the server can count it. The request carries the ad type and id plus one
 * identifier chosen by the type, and encode reads no reply.
 */
package com.nortetra.message.ad;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * 点击Ad,记录点击数
 */
public class ClickAdMessage extends AbstractMessage {

    private int adType, adId;
    private String mac;
    private int userId;
    
    public ClickAdMessage() {
        super(MessageConstant.CLICK_AD);
    }
    
    public void decode(Map map) {
        map.put("adType", adType);
        map.put("adId", adId);
        // Type 0 identifies the clicker by mac; any other type, for example 2, sends userId
        // instead, and the unused identifier is left out of the map.
        if(adType == 0) {
            map.put("mac", mac);
        } else {
            map.put("userId", userId);
        }
    }
    
    public void encode(IoBuffer ioBuffer) {
        // 不反馈
    }
    
    public void setAdId(int adId) {
        this.adId = adId;
    }
    public void setAdType(int adType) {
        this.adType = adType;
    }
    public void setMac(String mac) {
        this.mac = mac;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }

}
