/*
 * Receives a holiday activity message and hands its activity list to a handler that must be
 * injected through the setter before any message arrives. Messages enter through the
 * AbstractMessage overload, which casts them to the concrete type. The typed overload then checks
 * the handler and forwards the list unchanged.
 */
package com.nortetra.action.activity;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.activity.GameActivityHolidayDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.activity.GameActivityHolidayMessage;

import java.util.List;

/**
 * @class: com.nortetra.action.activity  GameActivityHolidayMessageAction.java
 */
public class GameActivityHolidayMessageAction extends AbstractAction {

	/**
	 * Eagerly created shared instance returned by getInstance; the handler is an instance field,
	 * so setup and dispatch must use this same object.
	 */
	private static GameActivityHolidayMessageAction action = new GameActivityHolidayMessageAction();
	
	private GameActivityHolidayDo gameActivityHolidayDoImpl;
	
	/**
	 * to get GameActivityHolidayMessageAction instance
	 * @return
	 */
	public static GameActivityHolidayMessageAction getInstance(){
		return action;
	}
	
	@Override
	public void doAction(AbstractMessage message)
			throws NoInitDoActionException {
		// A message of any other type fails here with a ClassCastException before the handler
		// check runs.
		doAction((GameActivityHolidayMessage)message);
		
	}
	
	/**
	 * @param message
	 * do action about GameActivityHolidayMessage
	 */
	public void doAction(GameActivityHolidayMessage message)throws NoInitDoActionException{
		
		if(gameActivityHolidayDoImpl == null){
			// Raised when the setter was never called, so a missing handler surfaces as a checked
			// error instead of a NullPointerException.
			throw new NoInitDoActionException(GameActivityHolidayDo.class);
		}
		
		List activityList = message.getActivityList();
		
		gameActivityHolidayDoImpl.doGameActities(activityList);
		
	}

	/**
	 * @param gameActivityHolidayDoImpl the gameActivityHolidayDoImpl to set
	 */
	public void setGameActivityHolidayDoImpl(
			GameActivityHolidayDo gameActivityHolidayDoImpl) {
		this.gameActivityHolidayDoImpl = gameActivityHolidayDoImpl;
	}

}
