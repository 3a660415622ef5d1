/*
 * Handles an incoming group join-request message by printing its alert text to standard output;
 * the AbstractMessage overload casts the message and forwards it to the typed overload.
 */
package com.nortetra.action.group;

import com.nortetra.action.AbstractAction;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.group.AddGroupMessage;

/**
 * 接收有人申请加入群信息消息
 */
public class AddGroupMessageAction extends AbstractAction {

    // ====================== 私有变量 ============================

    private static AddGroupMessageAction action = new AddGroupMessageAction();

    public static AddGroupMessageAction getInstance() {
        return action;
    }

    public void doAction(AbstractMessage message) {
        // Any other message type fails this cast with ClassCastException.
        doAction((AddGroupMessage) message);
    }

    public void doAction(AddGroupMessage message) {
        String alterMsg = message.getAlterMsg();
        System.out.println("---" + alterMsg);
    }
}
