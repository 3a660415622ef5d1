/*
 * Routes a PVP message to a pluggable handler. The single shared instance casts the generic
 * message, checks that setDoAction has supplied an ICsPvpDo, and forwards only the message's state
 * byte to it, so the handler must be set before the first message arrives.
 */
package com.nortetra.action.cs;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.cs.ICsPvpDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.cs.CsPvpMessage;

public class CsPvpMessageAction extends AbstractAction {

	private static CsPvpMessageAction action = new CsPvpMessageAction();

	private ICsPvpDo doAction;

	public static CsPvpMessageAction getInstance() {
		return action;
	}

	public void doAction(AbstractMessage msg) throws NoInitDoActionException {
		doAction((CsPvpMessage) msg);
	}

	public void doAction(CsPvpMessage msg) throws NoInitDoActionException {
		if (doAction == null) {
			throw new NoInitDoActionException(ICsPvpDo.class);
		}

		doAction.doCsPvp(msg.getState());
	}

	public void setDoAction(ICsPvpDo doAction) {
		this.doAction = doAction;
	}

}
