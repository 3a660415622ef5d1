/*
 * Routes an SXShareInfoMsg to an SXShareDo handler through one shared static instance.
 * setShareDoImpl must supply the handler before the first message; otherwise doAction throws
 * NoInitDoActionException, naming SXShareDo.
 */
package com.nortetra.sanxiao.action;

import com.nortetra.action.AbstractAction;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.sanxiao.doAction.SXShareDo;
import com.nortetra.sanxiao.message.SXShareInfoMsg;

public class SXShareInfoMsgAction extends AbstractAction {
	private static SXShareInfoMsgAction action = new SXShareInfoMsgAction();
	private SXShareDo               shareDoImpl;

	public static SXShareInfoMsgAction getInstance() {
		return action;
	}

	/**
	 * The cast throws ClassCastException for a message of any other type.
	 */
	@Override
	public void doAction(AbstractMessage message)
			throws NoInitDoActionException {
		doAction((SXShareInfoMsg) message);
	}

	/**
	 * Only the message's isShare flag is passed on to the handler.
	 */
	public void doAction(SXShareInfoMsg msg) throws NoInitDoActionException {
		if (shareDoImpl == null) {
			throw new NoInitDoActionException(SXShareDo.class);
		}
		shareDoImpl.doShareSx(msg.isShare());
	}

	/**
	 * @param shareDoImpl
	 *            the shareDoImpl to set
	 */
	public void setShareDoImpl(SXShareDo shareDoImpl) {
		this.shareDoImpl = shareDoImpl;
	}
}
