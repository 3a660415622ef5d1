/*
 * Outgoing log entry with a type, version and log text, all copied into the request map by decode.
 * encode reads nothing, so the reply sets no fields.
 */
package com.nortetra.message.system;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.util.Map;

public class LogActionMessage extends AbstractMessage {

    private String type;
    private String version;
    private String log;

    public LogActionMessage() {
        super(MessageConstant.LOG_ACTION_MSG);
    }

    @Override
    public void decode(Map map) {
        // All three keys are put even when their values are null, unlike the messages here that
        // skip an unset version.
        map.put("type", type);
        map.put("version", version);
        map.put("log", log);
    }

    /**
     * Leaves the buffer position unchanged.
     */
    @Override
    public void encode(IoBuffer in) {

    }

    public String getLog() {
        return log;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
