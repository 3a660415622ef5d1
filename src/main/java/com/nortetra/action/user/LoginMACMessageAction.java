/*
 * Handles the MAC login reply. On state 1 it starts GameTaskManager and passes the message's
 * period to an injected ILoginMacDo handler; on any other state it passes -1 instead.
 */
package com.nortetra.action.user;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.user.ILoginMacDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.user.LoginMACMessage;
import com.nortetra.timertask.GameTaskManager;

public class LoginMACMessageAction extends AbstractAction {

	private static LoginMACMessageAction action = new LoginMACMessageAction();

	private ILoginMacDo loginMacDoImpl;

	public static LoginMACMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage message)
			throws NoInitDoActionException {
		doAction((LoginMACMessage) message);

	}

	public void doAction(LoginMACMessage loginMACMessage)
			throws NoInitDoActionException {
		byte state = loginMACMessage.getState();

		if (state == 1) {// 成功
			// Tasks start before the handler check, so they keep running even if the handler is
			// missing and the exception is thrown.
			GameTaskManager.getInstance().run();
			
			if (loginMacDoImpl == null) {
				throw new NoInitDoActionException(ILoginMacDo.class);
			}

			loginMacDoImpl.doLoginMac(loginMACMessage.getPeriod());
		} else {
			// Any state other than 1, for example 0 or 2, sends -1 to the handler in place of a
			// period.
			if (loginMacDoImpl == null) {
				throw new NoInitDoActionException(ILoginMacDo.class);
			}
			// 客户端具体的实现
			loginMacDoImpl.doLoginMac(-1L);
		}
	}

	public void setLoginMacDoImpl(ILoginMacDo loginMacDoImpl) {
		this.loginMacDoImpl = loginMacDoImpl;
	}

}
