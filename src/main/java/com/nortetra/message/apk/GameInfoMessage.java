/*
 * Requests the game list with no parameters, so decode adds nothing to the map. encode reads an
 * int count and then that many GameData records, each filled by init, into gameinfoList.
 */
package com.nortetra.message.apk;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.GameData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获得游戏列表
 */
public class GameInfoMessage extends AbstractMessage {

    private List gameinfoList = new ArrayList();
    
    /** 构造器 */
    public GameInfoMessage() {
        super(MessageConstant.GAME_INFO_MSG);
    }
    
    public void decode(Map map) {
        // 不参数
    }
    
    public void encode(IoBuffer ioBuffer) {
        // Records are appended without clearing the list, and a count of zero or less adds
        // nothing.
        int size = ioBuffer.getInt();   //游戏数量
        for(int i = 0; i < size; i ++) {
            GameData gameData = new GameData();
            gameData.init(ioBuffer);
            gameinfoList.add(gameData);
        }
    }
    
    public List getGameinfoList() {
        return gameinfoList;
    }
}
