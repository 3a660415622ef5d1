/*
 * Requests a game status change for a user and reads the outcome. The reply starts with a state
 * byte. Only when it is 1 do a user id, a status byte and, for status 0, a showInfo string follow,
 * and these overwrite the userId and gameStatus set for the request.
 */
package com.nortetra.message.user;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

public class ChangeGameStatusMessage extends AbstractMessage {

    private int userId;
    private int gameStatus;
    private int state;
    private String showInfo;
    public ChangeGameStatusMessage() {
        super(MessageConstant.CHANGE_GAME_STATUS);
    }

    @Override
    public void decode(Map map) {
        map.put("userId", userId+"");
        map.put("gameStatus", gameStatus+"");
    }

    @Override
    public void encode(IoBuffer in) {
        state=in.getByte();
        if(state==1){
            userId=in.getInt();
            gameStatus=in.getByte();
            // Status 0 is the only case with text. For example, status 2 ends the reply after the
            // status byte.
            if(gameStatus==0){
                showInfo=in.getString();
            }
        }

    }

    public int getGameStatus() {
        return gameStatus;
    }
    public String getShowInfo() {
        return showInfo;
    }
    public int getState() {
        return state;
    }
    public int getUserId() {
        return userId;
    }
    public void setGameStatus(int gameStatus) {
        this.gameStatus = gameStatus;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }

}
