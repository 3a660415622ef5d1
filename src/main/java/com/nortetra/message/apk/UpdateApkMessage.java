/*
 * Checks whether a newer APK exists for a game. decode sends gameId and oldVersion as strings, so
 * 7 becomes "7". encode reads a boolean and, only when it is true, fills newApk from the buffer
 * with initData.
 */
package com.nortetra.message.apk;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.GameApk;

import java.util.Map;

/**
 * 更新APK
 */
public class UpdateApkMessage extends AbstractMessage {
    
    private int gameId, oldVersion;
    private boolean isUpdate = false;
    /**
     * Preallocated, so getNewApk is non-null even when isUpdate is false and nothing was read into
     * it.
     */
    private GameApk newApk = new GameApk();

    public UpdateApkMessage() {
        super(MessageConstant.UPDATE_APK_MSG);
    }

    public void decode(Map map) {
        map.put("gameId", "" + gameId);
        map.put("oldVersion", "" + oldVersion);
    }
    
    public void encode(IoBuffer ioBuffer) {
        this.isUpdate = ioBuffer.getBoolean();
        if(isUpdate) {
            newApk.initData(ioBuffer);
        }
    }
    
    public GameApk getNewApk() {
        return newApk;
    }
    
    public boolean isUpdate() {
        return isUpdate;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
    
    public void setOldVersion(int oldVersion) {
        this.oldVersion = oldVersion;
    }

}
