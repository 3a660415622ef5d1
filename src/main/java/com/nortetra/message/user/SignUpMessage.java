/*
 * Sends a device mac, a game id and an optional version, and reads the whole reply through a fresh
 * SignUpInfo that parses its own fields.
 */
package com.nortetra.message.user;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.SignUpInfo;

import java.util.Map;

/**
 * <p>Description: 签到消息</p>
 */
public class SignUpMessage extends AbstractMessage {

    private String mac;
    private int gameId;
    private SignUpInfo signInfo;
    private String version;

    public SignUpMessage() {
        super(MessageConstant.SIGN_UP_MSG);
    }

    @Override
    public void decode(Map map) {
        map.put("mac", mac);
        map.put("gameId", gameId+"");
        // Version is skipped when null or empty, a stricter check than the null-only one in other
        // messages. For example, an empty string sends no version key.
        if(version!=null&&!version.isEmpty()){
            map.put("version", version);
        }

    }

    @Override
    public void encode(IoBuffer in) {
        // Each reply gets a new SignUpInfo, replacing any earlier one.
        signInfo=new SignUpInfo();
        signInfo.encode(in);
    }

    public SignUpInfo getSignInfo() {
        return signInfo;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
