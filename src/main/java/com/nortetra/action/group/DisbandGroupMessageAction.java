/*
 * Handles the result of disbanding a group. State 1 removes the group from the shared group
 * manager through quitGroup. Every state is then passed to the IQuitGroupDo handler.
 */
package com.nortetra.action.group;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.group.IQuitGroupDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.GroupsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.group.DisbandGroupMessage;

/**
 * 解散群消息
 */
public class DisbandGroupMessageAction extends AbstractAction {

    // ====================== 私有变量 ===========================

    private static DisbandGroupMessageAction action = new DisbandGroupMessageAction();

    /**
     * Must be set before a disband result arrives, or doAction throws NoInitDoActionException.
     */
    private IQuitGroupDo quitGroupDoImpl;

    // ======================= 初始化 ================================

    public static DisbandGroupMessageAction getInstance() {
        return action;
    }

    /**
     * 作 业：处理解散群操作<br/>
     * 参 数：<br/>
     * message：解散群返回消息<br/>
     *
     * @exception NoInitDoActionException
     */
    public void doAction(AbstractMessage message) throws NoInitDoActionException {
        doAction((DisbandGroupMessage) message);
    }

    public void doAction(DisbandGroupMessage message) throws NoInitDoActionException {
        // The byte state is widened to int; only the value 1 changes the manager.
        int state = message.getState();
        if (state == 1) {
            // 解散群删除群管理器中该群
            GroupsManager.getInstance().quitGroup(message.getGroupId());
        }

        // The removal above runs before this check, so state 1 with no handler still drops the
        // group from the manager before the exception is thrown.
        if (quitGroupDoImpl == null) {
            throw new NoInitDoActionException(IQuitGroupDo.class);
        }

        quitGroupDoImpl.doQuitGroup(state);
    }

    // ====================== setting and getting ========================

    /**
     * @param quitGroupDoImpl
     *            要设置的 quitGroupDoImpl。
     */
    public void setQuitGroupDoImpl(IQuitGroupDo quitGroupDoImpl) {
        this.quitGroupDoImpl = quitGroupDoImpl;
    }

}
