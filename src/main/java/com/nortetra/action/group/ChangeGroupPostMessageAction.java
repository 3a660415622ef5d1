/*
 * Dispatches a group-owner transfer message by its state byte. State 2 means this client receives
 * the post: the group manager records the new post type for the group, and then the receive
 * handler is told. Any other state goes to the change handler with the raw state. Both handlers
 * are injected through setters on the shared singleton. Each must be set before a message for its
 * branch arrives, or NoInitDoActionException is thrown.
 */
package com.nortetra.action.group;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.group.IChangePostDo;
import com.nortetra.doAction.group.IReceiveChangePostDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.GroupsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.group.ChangeGroupPostMessage;

/**
 * 转让群主信息消息
 */
public class ChangeGroupPostMessageAction extends AbstractAction {

    // ====================== 私有变量 ============================

    private static ChangeGroupPostMessageAction action = new ChangeGroupPostMessageAction();

    /**
     * Handler for the sender side, used for every state other than 2.
     */
    private IChangePostDo changePostDoImpl;

    /**
     * Handler for the receiving side, used only when the state is 2.
     */
    private IReceiveChangePostDo receiveChangePostDoImpl;

    // ====================== 初始化 ============================

    public static ChangeGroupPostMessageAction getInstance() {
        return action;
    }

    /**
     * 作 业：处理转让群主处理操作<br/>
     * 参 数: <br/>
     * message：转让群主返回消息<br/>
     *
     * @exception NoInitDoActionException
     */
    public void doAction(AbstractMessage message) throws NoInitDoActionException {
        doAction((ChangeGroupPostMessage) message);
    }

    public void doAction(ChangeGroupPostMessage message) throws NoInitDoActionException {
        byte state = message.getState();
        // 接收转让群主处理
        if (state == 2) {
            // Checked before the manager is touched, so a missing handler leaves the group's post
            // unchanged.
            if (receiveChangePostDoImpl == null) {
                throw new NoInitDoActionException(IReceiveChangePostDo.class);
            }
            int groupId = message.getGroupId();
            int postType = message.getPostType();

            // 群管理器设置自己的类型
            GroupsManager.getInstance().changePost(groupId, postType);

            receiveChangePostDoImpl.doReceiveChangePost(groupId, postType);
        } else {
            if (changePostDoImpl == null) {
                throw new NoInitDoActionException(IChangePostDo.class);
            }
            changePostDoImpl.doChangePost(state);
        }
    }

    // ===================== setting and getting ==========================

    /**
     * @param changePostDoImpl 要设置的 changePostDoImpl。
     */
    public void setChangePostDoImpl(IChangePostDo changePostDoImpl) {
        this.changePostDoImpl = changePostDoImpl;
    }

    /**
     * @param receiveChangePostDoImpl 要设置的 receiveChangePostDoImpl。
     */
    public void setReceiveChangePostDoImpl(IReceiveChangePostDo receiveChangePostDoImpl) {
        this.receiveChangePostDoImpl = receiveChangePostDoImpl;
    }
}
