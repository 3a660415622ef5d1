/*
 * Requests details for a user id and reads a state byte. Only when it is 1 is a User built from
 * the rest of the buffer.
 */
package com.nortetra.message.user;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.User;

import java.util.Map;

public class UserDetailMessage extends AbstractMessage{

    private int userId;
    private byte state;
    private User user;
    public UserDetailMessage() {
        super(MessageConstant.USER_DETAIL_MSG);
    }

    @Override
    public void decode(Map map) {
        map.put("userId", userId+"");

    }

    @Override
    public void encode(IoBuffer in) {
        state=in.getByte();
        if(state==1){
            user=new User();
            // initDetail reads this reply's user layout, not initialize as in the login messages.
            user.initDetail(in);
        }

    }

    public byte getState() {
        return state;
    }

    public User getUser() {
        return user;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
