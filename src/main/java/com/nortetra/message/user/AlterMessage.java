/*
 * Reads one string from a reply into alterMsg. decode adds no request fields.
 */
package com.nortetra.message.user;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

public class AlterMessage extends AbstractMessage {

    private String alterMsg;

    public AlterMessage() {
        super(MessageConstant.ALTER_MSG);
    }

    @Override
    public void decode(Map map) {

    }

    @Override
    public void encode(IoBuffer in) {
        // The whole reply is this string, and nothing after it is read.
        alterMsg = in.getString();

    }

    public String getAlterMsg() {
        return alterMsg;
    }
}
