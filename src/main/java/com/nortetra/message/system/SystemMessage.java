/*
 * Reads a single system information entry from a reply, with its class chosen by a leading type
 * byte. decode adds nothing to the request map.
 */
package com.nortetra.message.system;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.system.AbstractSystemInfo;

import java.util.Map;

public class SystemMessage extends AbstractMessage {

    private AbstractSystemInfo systemInfo;

    public SystemMessage() {
        super(MessageConstant.SYSTEN_MSG);
    }

    @Override
    public void decode(Map map) {

    }

    @Override
    public void encode(IoBuffer in) {
        // The byte picks the class, which then reads its own fields, the same pattern used for
        // each entry of the list message.
        systemInfo = AbstractSystemInfo.getSystemMessage(in.getByte());
        systemInfo.encode(in);
    }

    public AbstractSystemInfo getSystemInfo() {
        return systemInfo;
    }

}
