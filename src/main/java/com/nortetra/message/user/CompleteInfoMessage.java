/*
 * Sends a user's profile fields (nickname, sex, age, email and phone) and reads back a state byte.
 * When the state is 1, the reply carries the stored profile, which replaces the fields set for the
 * request. Any other state leaves them as they were.
 */
package com.nortetra.message.user;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

public class CompleteInfoMessage extends AbstractMessage {
    private int userId;
    private String nickName;
    private byte sex;
    private int age;
    private String phone;
    private String email;
    private byte state;

    public CompleteInfoMessage() {
        super(MessageConstant.COMPLETE_INFO_MSG);
    }

    @Override
    public void decode(Map map) {

        // Numbers are sent as strings, while nickName, email and phone are put as they are, so
        // unset ones go in as null.
        map.put("userId", userId + "");
        map.put("nickName", nickName);
        map.put("sex", sex + "");
        map.put("age", age + "");
        map.put("email", email);
        map.put("phone", phone);

    }

    @Override
    public void encode(IoBuffer in) {
        state = in.getByte();
        if (state == 1) {
            // The reply order differs from the request order: nickname, sex byte, email, age int,
            // then phone. These reads must keep that order.
            nickName = in.getString();
            sex = in.getByte();
            email = in.getString();
            age = in.getInt();
            phone = in.getString();

        }

    }

    public int getAge() {
        return age;
    }

    public String getEmail() {
        return email;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public byte getSex() {
        return sex;
    }


    public byte getState() {
        return state;
    }

    public int getUserId() {
        return userId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(byte sex) {
        this.sex = sex;
    }


    public void setUserId(int userId) {
        this.userId = userId;
    }

}
