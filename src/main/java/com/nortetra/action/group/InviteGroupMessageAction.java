/*
 * Routes a group invitation message by its state byte. State 2 means this client has been invited,
 * and the receive handler gets the group id and the alert text. Any other state is the inviter's
 * result, and only the alert text goes to the invite handler. Each handler is set through its
 * setter on the shared singleton and checked just before use, so only the handler for the arriving
 * branch must be present. The group manager is not updated here.
 */
package com.nortetra.action.group;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.group.IInviteGroupDo;
import com.nortetra.doAction.group.IReceiveGroupDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.group.InviteGroupMessage;

/**
 * 群邀请消息
 */
public class InviteGroupMessageAction extends AbstractAction {

    // ====================== 私有变量 ============================

    private static InviteGroupMessageAction action = new InviteGroupMessageAction();

    /**
     * 群邀请人逻辑
     */
    private IInviteGroupDo inviteGroupDoImpl;

    /**
     * 群邀请接收者接收群逻辑
     */
    private IReceiveGroupDo receiveGroupDoImpl;

    // ======================= 初始化 =======================================

    public static InviteGroupMessageAction getInstance() {
        return action;
    }

    /**
     * 作 业：处理群邀请操作<br/>
     * 参 数: <br/>
     * message：群邀请消息<br/>
     *
     * @throws NoInitDoActionException
     */
    public void doAction(AbstractMessage message) throws NoInitDoActionException {
        doAction((InviteGroupMessage) message);
    }

    public void doAction(InviteGroupMessage message) throws NoInitDoActionException {
        byte state = message.getState();
        // Read before branching because both paths pass it on.
        String alterMsg = message.getAlterMsg();

        // 如果返回状态为2接收被邀请逻辑
        if (state == 2) {
            if (receiveGroupDoImpl == null) {
                throw new NoInitDoActionException(IReceiveGroupDo.class);
            }
            // The group id is read only for state 2; the inviter path ignores it.
            int groupId = message.getGroupId();
            receiveGroupDoImpl.doReceiveGroupDo(groupId, alterMsg);
        }
        // 其他返回状态进入邀请逻辑
        else {
            // For example, state 1 or 0 reaches this check, and with no invite handler set,
            // NoInitDoActionException names IInviteGroupDo.
            if (inviteGroupDoImpl == null) {
                throw new NoInitDoActionException(IInviteGroupDo.class);
            }
            inviteGroupDoImpl.doInviterGroup(alterMsg);
        }
    }

    // ===================================== setting and getting =============================

    /**
     * @return Returns the inviteGroupDoImpl.
     */
    public IInviteGroupDo getInviteGroupDoImpl() {
        // The getters return the current handlers, which are null until set.
        return inviteGroupDoImpl;
    }

    /**
     * @return Returns the receiveGroupDoImpl.
     */
    public IReceiveGroupDo getReceiveGroupDoImpl() {
        return receiveGroupDoImpl;
    }

    /**
     * @param inviteGroupDoImpl
     *            The inviteGroupDoImpl to set.
     */
    public void setInviteGroupDoImpl(IInviteGroupDo inviteGroupDoImpl) {
        this.inviteGroupDoImpl = inviteGroupDoImpl;
    }

    /**
     * @param receiveGroupDoImpl
     *            The receiveGroupDoImpl to set.
     */
    public void setReceiveGroupDoImpl(IReceiveGroupDo receiveGroupDoImpl) {
        this.receiveGroupDoImpl = receiveGroupDoImpl;
    }
}
