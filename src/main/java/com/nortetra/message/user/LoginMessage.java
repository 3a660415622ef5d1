/*
 * Name and password login. decode sends name, pwd, gameid and phoneType. For a state of 1 or 2,
 * encode reads a User and compares it with the client's current user. A new or different account
 * replaces the session and reloads messages, while the same account only marks the current user
 * with login type 1.
 */
package com.nortetra.message.user;

import com.nortetra.GameClient;
import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.User;

import java.util.Map;

/**
 * <p>Description: 登录消息 </p>
 */
public class LoginMessage extends AbstractMessage {

    private String name;
    private String pwd;
    private String phoneType;
    private int gameId;
    private User user;
    private byte state;

    public LoginMessage() {
        super(MessageConstant.LOGIN_USER_PWD);
    }

    @Override
    public void decode(Map map) {
        map.put("name", name);
        map.put("pwd", pwd);
        map.put("gameid", gameId + "");
        map.put("phoneType", phoneType);
    }

    @Override
    public void encode(IoBuffer in) {
        state = in.getByte();
        // The current client user, or null when this is the first login.
        User currentUser=GameClient.getInstance().getUser();
        // Any other state leaves user null and the client untouched.
        if(state==1||state==2){
            this.user = new User();
            this.user.initialize(in);
            this.user.setLoginType((byte) 1);
            // a different account replaces the current session; the same one only updates its login type
            if(currentUser==null||this.user.getId()!=currentUser.getId()){
                // The server's state is overwritten here. For example, a reply of 2 for an account
                // other than the current one becomes 1, and a 1 for the same id becomes 2.
                state=1;
                // The old user is logged out before the new one is set, and loadMessage then runs
                // with the new user in place.
                if(currentUser!=null) GameClient.getInstance().loginOut();
                GameClient.getInstance().setUser(this.user);
                GameClient.getInstance().loadMessage();
            }else{
                state=2;
                currentUser.setLoginType((byte) 1);
            }

        }

    }

    public byte getState() {
        return state;
    }

    public User getUser() {
        return user;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
