/*
 * Routes an SXSmitImpInfoMessage to an SXSmitImpInfoMessageDo handler through one shared static
 * instance. setSanXiaoMessageDaoImpl must run before the first message. Until then doAction throws
 * NoInitDoActionException, naming the handler class.
 */
package com.nortetra.sanxiao.action;

import com.nortetra.action.AbstractAction;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.sanxiao.doAction.SXSmitImpInfoMessageDo;
import com.nortetra.sanxiao.message.SXSmitImpInfoMessage;

public class SXSmitImpInfoMessageAction extends AbstractAction {

	private static SXSmitImpInfoMessageAction action = new SXSmitImpInfoMessageAction();

	private SXSmitImpInfoMessageDo  sanXiaoMessageDo;

	public static SXSmitImpInfoMessageAction getInstance() {
		return action;
	}

	/**
	 * The cast throws ClassCastException for a message of any other type.
	 */
	@Override
	public void doAction(AbstractMessage message)
			throws NoInitDoActionException {
		doAction((SXSmitImpInfoMessage) message);
	}

	/**
	 * Only message.getMsg() reaches the handler; nothing else on the message is used here.
	 */
	public void doAction(SXSmitImpInfoMessage message)
			throws NoInitDoActionException {
		if (sanXiaoMessageDo == null) {
			throw new NoInitDoActionException(SXSmitImpInfoMessageDo.class);
		}
		sanXiaoMessageDo.smitImpInfoSx(message.getMsg());
	}

	/**
	 * @param sanXiaoMessageDo
	 *            the sanXiaoMessageDo to set
	 */
	public void setSanXiaoMessageDaoImpl(
			SXSmitImpInfoMessageDo sanXiaoMessageDo) {
		this.sanXiaoMessageDo = sanXiaoMessageDo;
	}
}
