/*
 * Takes the reply text carried by a phone activity message and passes it to an injected
 * GameActivityPhoneDo handler. The AbstractMessage overload casts and delegates to the typed
 * overload, which checks the handler first and then forwards the text as its only argument.
 */
package com.nortetra.action.activity;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.activity.GameActivityPhoneDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.activity.GameActivityPhoneMessage;

/**
 * @class: com.nortetra.action.activity  GameActivityPhoneMessageAction.java
 */
public class GameActivityPhoneMessageAction extends AbstractAction {

	private static GameActivityPhoneMessageAction action = new GameActivityPhoneMessageAction();
	
	/**
	 * Stays null until setGameActivityPhoneDoImpl is called, and doAction throws
	 * NoInitDoActionException while it is null.
	 */
	private GameActivityPhoneDo activityPhoneDo;
	
	/**
	 * to get GameActivityPhoneMessageAction instance
	 * @return
	 */
	public static GameActivityPhoneMessageAction getInstance(){
		return action;
	}
	
	@Override
	public void doAction(AbstractMessage message)
			throws NoInitDoActionException {
		
		doAction((GameActivityPhoneMessage)message);
		
	}
	
	/**
	 * @param message
	 * do action about GameActivityPhoneMessage
	 */
	public void doAction(GameActivityPhoneMessage message)throws NoInitDoActionException{
		
		if(activityPhoneDo == null){
			throw new NoInitDoActionException(GameActivityPhoneDo.class);
		}
		
		// Only the back message string reaches the handler; no other message field is read here.
		String backMsg = message.getBackMsg();
		
		activityPhoneDo.doSumitPhone(backMsg);
		
	}

	/**
	 * @param activityPhoneDo the activityPhoneDo to set
	 */
	public void setGameActivityPhoneDoImpl(
			GameActivityPhoneDo activityPhoneDo) {
		this.activityPhoneDo = activityPhoneDo;
	}

}
