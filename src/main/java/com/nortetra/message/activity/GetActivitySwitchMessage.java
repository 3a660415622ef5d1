/*
 * Asks whether an activity is switched on for a game. decode puts gameId and activityId into the
 * map, and encode reads two ints and a boolean, in that order, back into the same fields.
 */
package com.nortetra.message.activity;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * 获取活动开关
 */
public class GetActivitySwitchMessage extends AbstractMessage {
    
    private int gameId;
    private int activityId;
    private boolean isOpen = false;

    /** 构造器 */
    public GetActivitySwitchMessage() {
        super(MessageConstant.GET_ACTIVITY_SWITCH);
    }

    /** 编码 */
    public void decode(Map map) {
        map.put("gameId", gameId);
        map.put("activityId", activityId);
    }
    
    /** 解码 */
    public void encode(IoBuffer ioBuffer) {
        // The response overwrites the ids the caller set, so after encode the getters report the
        // values the server returned rather than the ones that were sent.
        this.gameId = ioBuffer.getInt();
        this.activityId = ioBuffer.getInt();
        this.isOpen = ioBuffer.getBoolean();
    }
    
    public int getActivityId() {
        return activityId;
    }

    public int getGameId() {
        return gameId;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

}
