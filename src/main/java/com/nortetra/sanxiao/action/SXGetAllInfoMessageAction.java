/*
 * Routes an SXGetAllInfoMessage to an SXGetAllInfoMessageDo handler through one shared static
 * instance. The handler must be supplied through setSanXiaoMessageDaoImpl before the first message
 * arrives. Until then doAction throws NoInitDoActionException, naming the message class.
 */
package com.nortetra.sanxiao.action;

import com.nortetra.action.AbstractAction;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.sanxiao.doAction.SXGetAllInfoMessageDo;
import com.nortetra.sanxiao.message.SXGetAllInfoMessage;

public class SXGetAllInfoMessageAction extends AbstractAction {

	private static SXGetAllInfoMessageAction action = new SXGetAllInfoMessageAction();
	private SXGetAllInfoMessageDo sanXiaoMessageDo;

	public static SXGetAllInfoMessageAction getInstance() {
		return action;
	}

	/**
	 * The cast throws ClassCastException for a message of any other type.
	 */
	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		doAction((SXGetAllInfoMessage) message);
	}

	/**
	 * Passes the whole message to the handler.
	 */
	public void doAction(SXGetAllInfoMessage message)
			throws NoInitDoActionException {
		if (sanXiaoMessageDo == null) {
			throw new NoInitDoActionException(SXGetAllInfoMessage.class);
		}
		sanXiaoMessageDo.getAllInfoSx(message);
	}

	/**
	 * @param sanXiaoMessageDo
	 *            the sanXiaoMessageDo to set
	 */
	public void setSanXiaoMessageDaoImpl(
			SXGetAllInfoMessageDo sanXiaoMessageDo) {
		this.sanXiaoMessageDo = sanXiaoMessageDo;
	}
}
