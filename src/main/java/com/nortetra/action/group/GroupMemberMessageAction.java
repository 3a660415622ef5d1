/*
 * Passes a group-member query result to the injected member handler. The handler receives the
 * group id, the online count and the member list taken from the message. Nothing is cached or
 * checked; the singleton only forwards the data.
 */
package com.nortetra.action.group;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.group.IGroupMemberDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.group.GroupMemberMessage;

/**
 * 查看群成员消息
 */
public class GroupMemberMessageAction extends AbstractAction {

    // ===================== 私有变量 ============================

    private static GroupMemberMessageAction action = new GroupMemberMessageAction();

    /**
     * Must be set through setGroupMemberDoImpl before member results arrive, or
     * NoInitDoActionException is thrown with IGroupMemberDo as its type.
     */
    private IGroupMemberDo groupMemberDoImpl;

    // =================== 初始化 ======================================

    public static GroupMemberMessageAction getInstance() {
        return action;
    }

    /**
     * 作 业：处理查询群成员操作<br/>
     * 参 数: <br/>
     * message：查询群成员返回消息<br/>
     *
     * @exception NoInitDoActionException
     */
    public void doAction(AbstractMessage message) throws NoInitDoActionException {
        doAction((GroupMemberMessage) message);
    }

    public void doAction(GroupMemberMessage message) throws NoInitDoActionException {
        if (groupMemberDoImpl == null) {
            throw new NoInitDoActionException(IGroupMemberDo.class);
        }

        // The values are read from the message in this order: group id, online count, members. The
        // handler receives all three in one call.
        groupMemberDoImpl.doGroupMember(message.getGroupId(),
                                        message.getOnlineNum(),
                                        message.getMembers());
    }

    // ===================== setting and getting =======================

    /**
     * @param groupMemberDoImpl
     *            要设置的 groupMemberDoImpl。
     */
    public void setGroupMemberDoImpl(IGroupMemberDo groupMemberDoImpl) {
        this.groupMemberDoImpl = groupMemberDoImpl;
    }

}
