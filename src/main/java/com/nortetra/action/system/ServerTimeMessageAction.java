/*
 * Converts the server time string in a message to a long and passes it to an injected
 * IServerTimeDo handler, which is set on the shared instance with setDoImpl.
 */
package com.nortetra.action.system;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.system.IServerTimeDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.system.ServerTimeMessage;

public class ServerTimeMessageAction extends AbstractAction {

	/************单例**********/
	private static ServerTimeMessageAction action = new ServerTimeMessageAction();
	
	private IServerTimeDo doImpl;
	
	static public ServerTimeMessageAction getInstance(){
		return action;
	}
	
	@Override
	public void doAction(AbstractMessage message)throws NoInitDoActionException {
		doAction((ServerTimeMessage) message);
	}
	
	/**
	 * 服务器时间具体执行
	 * @param serverTimeMessage
	 * @throws NoInitDoActionException
	 */
	public void doAction(ServerTimeMessage serverTimeMessage) throws NoInitDoActionException {
		String serverTime = serverTimeMessage.getServerTime();
		if (doImpl == null) {
			throw new NoInitDoActionException(IServerTimeDo.class);
		}
		// Long.parseLong throws NumberFormatException when the string is null or not a plain
		// decimal integer, so such a message never reaches the handler.
		doImpl.doServerTime(Long.parseLong(serverTime));
	}
	
	public void setDoImpl(IServerTimeDo doImpl){
		this.doImpl = doImpl;
	}

}
