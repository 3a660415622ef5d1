/*
 * Handles the login reply by starting GameTaskManager on any non-zero state, then reports the
 * state byte to an injected ILoginDo handler set through setILogin.
 */
package com.nortetra.action.user;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.user.ILoginDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.user.LoginMessage;
import com.nortetra.timertask.GameTaskManager;

public class LoginMessageAction extends AbstractAction {

	private static LoginMessageAction action = new LoginMessageAction();

	private ILoginDo loginDoImpl;

	public static LoginMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		doAction((LoginMessage) message);
	}
	
	/**
	 * login 的doAction
	 */
	public void doAction(LoginMessage loginMessage) throws NoInitDoActionException {
		byte state = loginMessage.getState();
		
		// 如果成功
		if (state != 0) {
			// The task manager starts before the handler check, so a missing handler still leaves
			// tasks running. The test is for non-zero, so state 2 also starts them.
			GameTaskManager.getInstance().run();
		}
		
		if (loginDoImpl == null) {
			throw new NoInitDoActionException(ILoginDo.class);
		}
		
		// 仅仅是提示登陆成功，或者是失败
		loginDoImpl.doLogin(state);

	}

	public void setILogin(ILoginDo loginDoImpl) {
		this.loginDoImpl = loginDoImpl;
	}

}
