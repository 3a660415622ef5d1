/*
 * Logs in by device MAC. decode sends the MAC, the game id under the key gameid, the phone type
 * and, if set, the version. On a reply state of 1, encode builds a User from the buffer, reads a
 * long period after it and installs that user as the client's current one.
 */
package com.nortetra.message.user;

import com.nortetra.GameClient;
import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.User;

import java.util.Map;

public class LoginMACMessage extends AbstractMessage {

    private String MAC;
    private String phoneType;
    private int gameId;
    private String version;
    private User user;
    private byte state;
    private long period;

    public LoginMACMessage() {
        super(MessageConstant.LOGIN_MAC);
    }

    @Override
    public void decode(Map map) {
        // The game id key is lowercase gameid, unlike the gameId key used in other messages.
        map.put("MAC", MAC);
        map.put("gameid", gameId + "");
        map.put("phoneType", phoneType);
        if (version != null) {
            map.put("version", version);
        }

    }

    @Override
    public void encode(IoBuffer in) {
        state = in.getByte();
        if (state == 1) {
            user = new User();
            user.initialize(in);
            period=in.getLong();
            // The user is set only after period is read and only on success, so other states leave
            // the client's user unchanged.
            GameClient.getInstance().setUser(user);
        }

    }

    public long getPeriod() {
        return period;
    }

    public byte getState() {
        return state;
    }

    public User getUser() {
        return user;
    }

    public String getVersion() {
        return version;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setMAC(String mAC) {
        MAC = mAC;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
