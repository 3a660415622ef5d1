/*
 * Builds the request that joins a holiday activity and reads back the activity list the server
 * returns. A caller sets mac, gameId, gameVersion and channel, and decode copies those four into
 * the parameter map. encode then reads an int count followed by that many GameActivity entries,
 * each parsed with encode2, into activityList.
 */
package com.nortetra.message.activity;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.activity.GameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 参加节日活动
 */
public class GameActivityHolidayMessage extends AbstractMessage {
    
    /**
     * The strings default to empty, so decode puts "" rather than null for any setter that was not
     * called, while gameId falls back to 0.
     */
    private String mac = "";
    private int gameId;
    private String gameVersion = "";
    private String channel = "";
    /**
     * Entries are appended and never cleared here, so reading a second response into the same
     * object adds to the earlier list.
     */
    private List activityList = new ArrayList();
    
    /** 构造器 */
    public GameActivityHolidayMessage() {
        super(MessageConstant.GAME_HOLIDAY);
    }
    
    /** 编码 */
    public void decode(Map map) {
        map.put("mac", mac);
        map.put("gameId", gameId);
        map.put("channel", channel);
        map.put("gameVersion", gameVersion);
    }
    
    /** 解码 */
    public void encode(IoBuffer ioBuffer) {
        int size = ioBuffer.getInt();
        for(int i = 0; i < size; i ++) {
            GameActivity activity = new GameActivity();
            activity.encode2(ioBuffer);
            activityList.add(activity);
        }
    }
    
    public List getActivityList() {
        return activityList;
    }
    public void setChannel(String channel) {
        this.channel = channel;
    }
    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }
    public void setMac(String mac) {
        this.mac = mac;
    }
}
