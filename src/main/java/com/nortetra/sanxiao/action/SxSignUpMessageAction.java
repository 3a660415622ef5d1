/*
 * Routes an SXSignUpMessage to an SXSignUpDo handler through one shared static instance.
 * setSignUpDoImpl must supply the handler before the first message; otherwise doAction throws
 * NoInitDoActionException, naming SXSignUpDo.
 */
package com.nortetra.sanxiao.action;

import com.nortetra.action.AbstractAction;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.sanxiao.doAction.SXSignUpDo;
import com.nortetra.sanxiao.message.SXSignUpMessage;

public class SxSignUpMessageAction extends AbstractAction {
	private static SxSignUpMessageAction action = new SxSignUpMessageAction();
	private SXSignUpDo               signUpDoImpl;

	public static SxSignUpMessageAction getInstance() {
		return action;
	}

	/**
	 * The cast throws ClassCastException for a message of any other type.
	 */
	@Override
	public void doAction(AbstractMessage message)
			throws NoInitDoActionException {
		doAction((SXSignUpMessage) message);
	}

	/**
	 * Unpacks three values and passes them to the handler in the order ok, total days, sign info.
	 */
	public void doAction(SXSignUpMessage message) throws NoInitDoActionException {
		if (signUpDoImpl == null) {
			throw new NoInitDoActionException(SXSignUpDo.class);
		}
		signUpDoImpl.doSignUpSx(message.getOk(), message.getTotalDays(),
				message.getSignInfo());
	}

	/**
	 * @param signUpDoImpl
	 *            the signUpDoImpl to set
	 */
	public void setSignUpDoImpl(SXSignUpDo signUpDoImpl) {
		this.signUpDoImpl = signUpDoImpl;
	}
}
