/*
 * Processes the server's result of creating a group: on success it updates the shared group
 * manager, then passes the state to the create handler.
 */
package com.nortetra.action.group;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.group.ICreateGroupDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.GroupsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.group.CreateGroupMessage;
import com.nortetra.pojo.UserGroup;

/**
 * Singleton whose handler is injected through setCreateGroupDoImpl before create results arrive.
 */
public class CreateGroupMessageAction extends AbstractAction {

    // ====================== 私有变量 ============================

    private static CreateGroupMessageAction action = new CreateGroupMessageAction();

    private ICreateGroupDo createGroupDoImpl;

    // ===================== 初始化 =========================

    public static CreateGroupMessageAction getInstance() {
        return action;
    }

    /**
     * 作 业：处理建立群返回操作<br/>
     * 参 数: <br/>
     * message：建立群返回消息<br/>
     *
     * @exception NoInitDoActionException
     */
    public void doAction(AbstractMessage message) throws NoInitDoActionException {
        doAction((CreateGroupMessage) message);
    }

    public void doAction(CreateGroupMessage message) throws NoInitDoActionException {
        // Read before the state check, but used only when the state is 1.
        UserGroup userGroup = message.getUserGroup();

        // Only state 1 carries a group, so only then is it added. Nothing is added until the
        // manager is initialised.
        if (message.getState() == 1 && GroupsManager.getInstance().isInit()) {
            GroupsManager.getInstance().addGroup(userGroup);
        }

        // This check comes after the manager update, so with no handler set a successful group is
        // still added before NoInitDoActionException is thrown.
        if (createGroupDoImpl == null) {
            throw new NoInitDoActionException(ICreateGroupDo.class);
        }

        // Only the state is passed on; the handler does not receive the UserGroup itself.
        createGroupDoImpl.doCreateGroup(message.getState());
    }

    /**
     * @param createGroupDoImpl
     *            要设置的 createGroupDoImpl。
     */
    public void setCreateGroupDoImpl(ICreateGroupDo createGroupDoImpl) {
        this.createGroupDoImpl = createGroupDoImpl;
    }
}
