/*
 * Handles the reply to a group invitation. When the state is 1 and the group manager is already
 * initialised, the group in the message is added to the manager. In every case the confirm handler
 * then receives that group. The handler is checked first, so when no handler is set, nothing is
 * added and NoInitDoActionException is thrown.
 */
package com.nortetra.action.group;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.group.IConfirmGroup;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.GroupsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.group.ConfirmInviteGroupMessage;

/**
 * 回复群邀请信息的回复消息
 */
public class ConfirmInviteGroupMessageAction extends AbstractAction {

    // ====================== 私有变量 ============================

    private static ConfirmInviteGroupMessageAction action = new ConfirmInviteGroupMessageAction();

    /**
     * 回复群请求逻辑处理
     */
    private IConfirmGroup confirmGroupImpl;

    // ===================== 初始化 ================================

    public static ConfirmInviteGroupMessageAction getInstance() {
        return action;
    }

    /**
     * 作 业：处理回复群邀请操作<br/>
     * 参 数: <br/>
     * message：回复群邀请消息<br/>
     *
     * @exception NoInitDoActionException
     */
    public void doAction(AbstractMessage message) throws NoInitDoActionException {
        doAction((ConfirmInviteGroupMessage) message);
    }

    public void doAction(ConfirmInviteGroupMessage message) throws NoInitDoActionException {
        if (confirmGroupImpl == null) {
            throw new NoInitDoActionException(IConfirmGroup.class);
        }

        GroupsManager instance = GroupsManager.getInstance();
        // If the manager is not initialised yet, the group is not added here. For example, state 1
        // before init leaves the manager untouched but still notifies the handler.
        if (message.getState() == 1 && instance.isInit()) {
            instance.addGroup(message.getUserGroup());
        }
        confirmGroupImpl.doConfirmGroup(message.getUserGroup());
    }

    // ===================== setting and getting ========================

    /**
     * @param confirmGroupImpl 要设置的 confirmGroupImpl。
     */
    public void setConfirmGroupImpl(IConfirmGroup confirmGroupImpl) {
        this.confirmGroupImpl = confirmGroupImpl;
    }
}
