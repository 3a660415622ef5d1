/*
 * Handles the logout reply through a shared instance by printing a fixed message to standard
 * output; no handler is injected and no state is changed.
 */
package com.nortetra.action.user;

import com.nortetra.action.AbstractAction;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.user.LoginOutMessage;

public class LoginOutMessageAction extends AbstractAction {

	private static LoginOutMessageAction action = new LoginOutMessageAction();

	static public LoginOutMessageAction getInstance() {
		return action;
	}

	public void doAction(AbstractMessage message) {
		doAction((LoginOutMessage) message);
	}

	public void doAction(LoginOutMessage loginOutMessage) {
		System.out.println("退出成功");
	}

}
