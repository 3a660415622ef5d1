/*
 * Accepts log-action messages through a shared singleton and does nothing with them; there is no
 * handler to inject.
 */
package com.nortetra.action.system;

import com.nortetra.action.AbstractAction;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.system.LogActionMessage;

public class LogActionMessageAction extends AbstractAction{
	/************单例**********/
	private static LogActionMessageAction action = new LogActionMessageAction();
	
	static public LogActionMessageAction getInstance(){
		return action;
	}
	public void doAction(AbstractMessage message){
		doAction((LogActionMessage)message);
	}
	/**
	 * The body is empty, so the message is dropped after the cast.
	 */
	public void doAction(LogActionMessage message){
		
	}
}
