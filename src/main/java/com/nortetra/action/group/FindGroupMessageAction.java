/*
 * Forwards the result of a group search to the injected find handler. The list of groups in the
 * message is passed straight through, and the group manager is not touched.
 */
package com.nortetra.action.group;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.group.IFindGroupDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.group.FindGroupMessage;

/**
 * 搜索群消息
 */
public class FindGroupMessageAction extends AbstractAction {

    // ========================= 私有变量 =========================

    private static FindGroupMessageAction action = new FindGroupMessageAction();

    /**
     * Set through setFindGroupDo; while it is null, every search result throws
     * NoInitDoActionException instead of reaching a handler.
     */
    private IFindGroupDo findGroupDo;

    // ======================== 初始化 =================================

    public static FindGroupMessageAction getInstance() {
        return action;
    }

    /**
     * 作 业：处理查询群操作<br/>
     * 参 数: <br/>
     * message：查询群的返回消息<br/>
     *
     * @exception NoInitDoActionException
     */
    public void doAction(AbstractMessage message) throws NoInitDoActionException {
        // A message of any other type fails the cast with ClassCastException.
        doAction((FindGroupMessage) message);
    }

    public void doAction(FindGroupMessage message) throws NoInitDoActionException {
        if (findGroupDo == null) {
            throw new NoInitDoActionException(IFindGroupDo.class);
        }
        // An empty list is handed on as is; no check is made here.
        findGroupDo.doFindGroup(message.getGroupList());
    }

    // =========================== setting and getting ============================

    /**
     * @param findGroupDo
     *            要设置的 findGroupDo。
     */
    public void setFindGroupDo(IFindGroupDo findGroupDo) {
        this.findGroupDo = findGroupDo;
    }
}
