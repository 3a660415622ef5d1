/*
 * Requests the activity list for a game. decode puts mac and gameId into the map, and encode reads
 * an int count followed by that many GameActivity records, each parsed with encode rather than the
 * encode2 used by the holiday request.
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
 * 请求游戏活动列表
 */
public class GameActivityMessage extends AbstractMessage {

    /**
     * Unlike the holiday request, mac has no default, so decode puts null unless setMac was
     * called.
     */
    private String mac;
    private int gameId;
    private List activityList = new ArrayList();
    
    public GameActivityMessage() {
        super(MessageConstant.GAME_ACTIVITY_MSG);
    }
    
    /** 编码 */
    public void decode(Map map) {
        map.put("mac", mac);
        map.put("gameId", gameId);
    }

    /** 解码 */
    public void encode(IoBuffer ioBuffer) {
        int size = ioBuffer.getInt();
        for(int i = 0; i < size; i ++) {
            GameActivity gameActivity = new GameActivity();
            gameActivity.encode(ioBuffer);
            activityList.add(gameActivity);
        }
    }
    
    public List getActivityList() {
        return activityList;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
    public void setMac(String mac) {
        this.mac = mac;
    }

}
