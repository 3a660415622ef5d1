/*
 * Posts a mood text for a user and reads back the user id and a state byte. The mood string
 * follows only for state 1.
 */
package com.nortetra.message.user;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

public class PostMoodMessage  extends AbstractMessage{

    private int userId;
    private String mood;
    private byte state;
    public PostMoodMessage() {
        super(MessageConstant.POST_MOOD_MSG);
    }

    @Override
    public void decode(Map map) {
        map.put("userId",userId+"");
        map.put("mood",mood);
    }

    @Override
    public void encode(IoBuffer in) {
        // The user id is read before the state, so it is overwritten even when the post fails.
        userId=in.getInt();
        state=in.getByte();
        // Other states leave mood as it was set for the request.
        if(state==1){
            mood=in.getString();
        }
    }

    public String getMood() {
        return mood;
    }

    public byte getState() {
        return state;
    }

    public int getUserId() {
        return userId;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
