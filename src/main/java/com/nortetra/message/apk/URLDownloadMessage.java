/*
 * Asks for a game's download address: decode sends gameId as a string, and encode reads one string
 * into downloadURL.
 */
package com.nortetra.message.apk;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

/**
 * URL 下载地址表
 */
public class URLDownloadMessage extends AbstractMessage {

    private String downloadURL;
    /**
     * If setGameId is never called, the map receives the string "-1".
     */
    private int gameId = -1;
    
    /** 构造器 */
    public URLDownloadMessage() {
        super(MessageConstant.URL_DOWNLOAD_MSG);
    }

    public void decode(Map map) {
        map.put("gameId", "" + gameId);
    }
    
    public void encode(IoBuffer ioBuffer) {
        downloadURL = ioBuffer.getString();
    }

    
    public String getDownloadURL() {
        return downloadURL;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }    
}
