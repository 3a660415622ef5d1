/*
 * Eagerly created singleton that passes a network-error code to one registered INetworkErrorDo
 * callback; until setiNetworkErrorDoImpl is called, doAction throws NoInitDoActionException
 * instead.
 */
package com.nortetra.action.system;

import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.exception.NoInitDoActionException;

/**
 * 网络异常，code 为失败请求的消息id
 */
public class NetworkErrorMessageAction {

	private static NetworkErrorMessageAction action = new NetworkErrorMessageAction();

	private INetworkErrorDo iNetworkErrorDoImpl;

	public static NetworkErrorMessageAction getInstance() {
		return action;
	}

	public void doAction(int code) throws NoInitDoActionException {
		if (iNetworkErrorDoImpl == null) {
			throw new NoInitDoActionException(INetworkErrorDo.class);
		}
		iNetworkErrorDoImpl.doNetworkError(code);
	}

	/**
	 * A later call replaces the callback; setting null makes doAction throw again.
	 */
	public void setiNetworkErrorDoImpl(INetworkErrorDo iNetworkErrorDoImpl) {
		this.iNetworkErrorDoImpl = iNetworkErrorDoImpl;
	}
}
