/*
 * Sends a user id with the old and new passwords and reads a state byte. When it is 1, the reply
 * also carries a new password string that replaces the one set for the request.
 */
package com.nortetra.message.user;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

public class ResetPasswordMessage extends AbstractMessage {

    private int userId;
    private String oldPassword;
    private String newPassword;
    private byte state;

    public ResetPasswordMessage() {
        super(MessageConstant.RESET_PASSWORD_MSG);
    }

    @Override
    public void decode(Map map) {
        map.put("userId", userId + "");
        // Passwords are put as they are, so unset ones go in as null.
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);

    }

    @Override
    public void encode(IoBuffer in) {
        state = in.getByte();
        // Any state other than 1 ends the reply after the byte and leaves newPassword as it was
        // set.
        if(state==1){
            newPassword=in.getString();
        }

    }

    public String getNewPassword() {
        return newPassword;
    }

    public byte getState() {
        return state;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
