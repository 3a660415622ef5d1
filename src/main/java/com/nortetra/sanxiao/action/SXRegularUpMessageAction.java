/*
 * Routes an SXRegularUpMessage to an SXRegularUpMessageDo handler through one shared static
 * instance. setSanXiaoMessageDaoImpl must run before the first message. Until then doAction throws
 * NoInitDoActionException, naming the handler class.
 */
package com.nortetra.sanxiao.action;

import com.nortetra.action.AbstractAction;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.sanxiao.doAction.SXRegularUpMessageDo;
import com.nortetra.sanxiao.message.SXRegularUpMessage;

public class SXRegularUpMessageAction extends AbstractAction {

	private static SXRegularUpMessageAction action = new SXRegularUpMessageAction();

	private SXRegularUpMessageDo  sanXiaoMessageDo;

	public static SXRegularUpMessageAction getInstance() {
		return action;
	}

	/**
	 * The cast throws ClassCastException for a message of any other type.
	 */
	@Override
	public void doAction(AbstractMessage message)
			throws NoInitDoActionException {
		doAction((SXRegularUpMessage) message);
	}

	/**
	 * Only message.getMsg() reaches the handler; nothing else on the message is used here.
	 */
	public void doAction(SXRegularUpMessage message)
			throws NoInitDoActionException {
		if (sanXiaoMessageDo == null) {
			throw new NoInitDoActionException(SXRegularUpMessageDo.class);
		}
		sanXiaoMessageDo.regularUpdateSx(message.getMsg());
	}

	/**
	 * @param sanXiaoMessageDo
	 *            the sanXiaoMessageDo to set
	 */
	public void setSanXiaoMessageDaoImpl(
			SXRegularUpMessageDo  sanXiaoMessageDo) {
		this.sanXiaoMessageDo = sanXiaoMessageDo;
	}
}
