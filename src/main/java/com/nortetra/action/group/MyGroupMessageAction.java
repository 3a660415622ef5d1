/*
 * Delivers the user's group list to the injected handler, initialising the shared group manager
 * from the message the first time. Later messages leave the manager as it is, so the handler
 * always gets the manager's list rather than the list in the message.
 */
package com.nortetra.action.group;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.group.IGetMyGroupDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.GroupsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.group.MyGroupMessage;

/**
 * 我的群信息
 */
public class MyGroupMessageAction extends AbstractAction {

    // ========================= 私有变量 ====================

    private static MyGroupMessageAction action = new MyGroupMessageAction();

    /**
     * 获取我的群逻辑
     */
    private IGetMyGroupDo getMyGroupDoImpl;

    // ======================= 初始化 ===============================

    public static MyGroupMessageAction getInstance() {
        return action;
    }

    /**
     * 作 业：处理我的群操作<br/>
     * 参 数: <br/>
     * message：我的群返回消息<br/>
     *
     * @exception NoInitDoActionException
     */
    public void doAction(AbstractMessage message) throws NoInitDoActionException {
        doAction((MyGroupMessage) message);
    }

    public void doAction(MyGroupMessage message) throws NoInitDoActionException {
        // Checked first, so with no handler set the manager stays uninitialised.
        if (getMyGroupDoImpl == null) {
            throw new NoInitDoActionException(IGetMyGroupDo.class);
        }
        // 群管理器未初始化时用消息中的群初始化
        if (!GroupsManager.getInstance().isInit()) {
            // For example, a second message with a different group list is ignored here when the
            // manager is already initialised.
            GroupsManager.getInstance().init(message.getMyGroups());
        }
        // Other actions add and remove groups in the manager, so the handler sees those changes.
        getMyGroupDoImpl.doGetMyGroup(GroupsManager.getInstance().getMyGroups());
    }

    // ============================ setting and getting ================================

    /**
     * @param getMyGroupDoImpl
     *            要设置的 getMyGroupDoImpl。
     */
    public void setGetMyGroupDoImpl(IGetMyGroupDo getMyGroupDoImpl) {
        this.getMyGroupDoImpl = getMyGroupDoImpl;
    }
}
