/*
 * Requests a ranking for a user, game and scene, then reads the reply: a count, that many
 * UserGamePoint entries, and the caller's own place as a string. The width of the count depends on
 * the game id of the user currently held by GameClient, so a user must be set on the client before
 * a reply is read.
 */
package com.nortetra.message.ranking;

import com.nortetra.GameClient;
import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.UserGamePoint;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ShowRankingMessage extends AbstractMessage {

    private int userId;
    private int gameId;
    private int sceneId;
    private List rankingList = new LinkedList();
    private String myPlace;
    private String version;

    public ShowRankingMessage() {
        super(MessageConstant.SHOW_RANKING_MSG);
    }

    @Override
    public void decode(Map map) {
        map.put("userId", userId + "");
        map.put("gameId", gameId + "");
        map.put("sceneId", sceneId + "");
        if (version != null) {
            map.put("version", version);
        }
    }

    @Override
    public void encode(IoBuffer in) {
        // game 301 sends the ranking count as an int, the others as a byte
        int size = 0;
        // The check uses the client's logged-in user, not this message's gameId field, and getUser
        // must return non-null here.
        if (GameClient.getInstance().getUser().getGameId() == 301) {
            size = in.getInt();
        } else {
            size = in.getByte();
        }

        // Entries are appended to rankingList, which is never cleared, so reading a second reply
        // into the same instance adds to the first.
        for (int i = 0; i < size; i++) {
            UserGamePoint userGamePoint = new UserGamePoint();
            userGamePoint.encode(in);
            rankingList.add(userGamePoint);
        }

        // myPlace follows the last entry, so each UserGamePoint must consume exactly its own bytes
        // for this read to line up.
        myPlace = in.getString();
    }

    public String getMyPlace() {
        return myPlace;
    }

    public List getRankingList() {
        return rankingList;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
