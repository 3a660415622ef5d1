/*
 * Requests system information for a user and reads a list of entries, each a type byte followed by
 * that type's own fields. AbstractSystemInfo.getSystemMessage picks the concrete class from the
 * byte, and that instance then reads the rest of its entry.
 */
package com.nortetra.message.system;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.system.AbstractSystemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SystemInfoListMessage extends AbstractMessage {
    private int userId;

    private List systemInfoList=new ArrayList();

    public SystemInfoListMessage() {
        super(MessageConstant.SYSTEN_LIST_MSG);
    }

    @Override
    public void decode(Map map) {
        map.put("userId", userId + "");
    }

    @Override
    public void encode(IoBuffer in) {
        int size = in.getInt();
        for (int i = 0; i < size; i++) {
            // The type byte must be read first, because it selects the class and the returned
            // object continues from the next byte.
            AbstractSystemInfo systemInfo = AbstractSystemInfo.getSystemMessage(in.getByte());
            systemInfo.encode(in);
            systemInfoList.add(systemInfo);
        }

    }

    public List getSystemInfoList() {
        return systemInfoList;
    }

    /**
     * encode appends to whatever list is set here, so a supplied list keeps its existing items.
     */
    public void setSystemInfoList(List systemInfoList) {
        this.systemInfoList = systemInfoList;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
