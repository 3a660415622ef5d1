/*
 * Carries a game and scene id out and a CyberGame back. decode writes both ids into the request
 * map as strings and adds version only when it has been set. encode replaces cyberGame with a
 * fresh instance that reads its own fields from the buffer.
 */
package com.nortetra.message.ranking;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.CyberGame;

import java.util.Map;

public class CyberMessage extends AbstractMessage {

    private int gameId;
    private int sceneId;
    private String version;
    private CyberGame cyberGame;

    public CyberMessage() {
        super(MessageConstant.GAME_CYBER_MSG);
    }


    @Override
    public void decode(Map map) {
        map.put("gameId", gameId + "");
        map.put("sceneId", sceneId + "");
        // A null version leaves the key out of the map entirely rather than storing null.
        if (this.version != null) {
            map.put("version", version);
        }

    }

    @Override
    public void encode(IoBuffer in) {
        // A new object is made on each call, so a reply never mixes with an earlier one, and any
        // object passed to setCyberGame is replaced here.
        cyberGame = new CyberGame();
        cyberGame.encode(in);
    }

    public CyberGame getCyberGame() {
        return cyberGame;
    }

    public int getGameId() {
        return gameId;
    }

    public int getSceneId() {
        return sceneId;
    }

    public String getVersion() {
        return version;
    }

    public void setCyberGame(CyberGame cyberGame) {
        this.cyberGame = cyberGame;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
