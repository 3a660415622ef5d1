/*
 * Heartbeat exchange that also delivers queued messages. decode sends loginType and mark. encode
 * reads a state byte and, when it is 1, an int count of embedded messages, each an int message
 * number followed by that message's body. For each one, GameClient looks up the MessageNum, its
 * message reads the body, and its action runs at once, before the next entry is read.
 */
package com.nortetra.message.user;

import com.nortetra.GameClient;
import com.nortetra.common.MessageConstant;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.MessageNum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: 接受心跳消息 </p>
 */
public class HeartbeatMessage extends AbstractMessage {

    private byte loginType;
    public String mark;
    public List replyMessageList = new ArrayList();
    private byte state;

    public HeartbeatMessage() {
        super(MessageConstant.HEART_BEAT_MSG);
    }

    @Override
    public void decode(Map map) {
        map.put("loginType", loginType + "");
        map.put("mark", mark);
    }

    @Override
    public void encode(IoBuffer in) {
        state = in.getByte();

        if (state == 1) {
            int size = in.getInt();

            // each piggybacked message is decoded and dispatched to its action
            for (int i = 0; i < size; i++) {
                int msgNum = in.getInt();

                MessageNum messageNum = GameClient.getInstance().getMessageNum(msgNum);

                // An unknown number ends the whole loop and leaves the remaining entries unread,
                // since no length is given from which to skip the body.
                if (messageNum == null) {
                    System.out.println("接收消息号 ：" + msgNum + " ,找不到组织！");
                    return;
                }



                AbstractMessage message = messageNum.getMessage();
                // The body must be read in full before the action runs, so the buffer sits at the
                // next message number.
                message.encode(in);
                try {
                    // A NoInitDoActionException is printed, and the loop goes on to the next
                    // entry.
                    messageNum.getAction().doAction(message);
                } catch (NoInitDoActionException e) {
                    e.printStackTrace();
                }
            }

        }


    }

    public byte getState() {
        return state;
    }

    public void setLoginType(byte loginType) {
        this.loginType = loginType;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }


}
