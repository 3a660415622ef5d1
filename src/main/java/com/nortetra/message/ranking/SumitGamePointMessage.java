/*
 * Submits a score for a user, game, scene and sub id together with three extra values, b1 to b3,
 * and reads back a single place byte. The reply carries a further string, kept in msg, only when
 * that byte is -4.
 */
package com.nortetra.message.ranking;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

public class SumitGamePointMessage extends AbstractMessage {

    private int userId;
    private int gameId;
    private int sceneId;
    private int point;
    private int subId;
    private int b1;
    private int b2;
    private int b3;
    private byte place;
    private String msg;

    public SumitGamePointMessage() {
        super(MessageConstant.SUMIT_POINT_MSG);
    }

    @Override
    public void decode(Map map) {
        map.put("userId", userId + "");
        map.put("gameId", gameId + "");
        map.put("sceneId", sceneId + "");
        map.put("point", point + "");
        map.put("subId", subId + "");
        // Unlike the other keys, b1 to b3 go into the map as boxed Integers, not strings.
        map.put("b1", b1);
        map.put("b2", b2);
        map.put("b3", b3);
    }

    @Override
    public void encode(IoBuffer in) {
        place = in.getByte();
        // -4 is the one place value followed by text. For example, a reply of 3 ends after the
        // byte, and getMsg keeps its previous value, which is null on a new instance.
        if (place == -4) {
            msg = in.getString();
        }
    }

    public String getMsg() {
        return msg;
    }

    public byte getPlace() {
        return place;
    }

    public void setB1(int b1) {
        this.b1 = b1;
    }

    public void setB2(int b2) {
        this.b2 = b2;
    }

    public void setB3(int b3) {
        this.b3 = b3;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
