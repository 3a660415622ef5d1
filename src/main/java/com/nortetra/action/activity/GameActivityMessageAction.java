/*
 * Forwards the activity list from a game activity message to an injected IGameActivityDo handler.
 * Dispatch arrives through the AbstractMessage overload, which casts to the concrete message type.
 * The typed overload refuses to run until the handler has been set.
 */
package com.nortetra.action.activity;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.activity.IGameActivityDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.activity.GameActivityMessage;

import java.util.List;

/**
 * @class: com.nortetra.action.activity  GameActivityMessageAction.java
 */
public class GameActivityMessageAction extends AbstractAction {

	/**
	 * Shared instance created when the class loads; the handler field is set on this object, so
	 * setup and dispatch should both go through getInstance.
	 */
	private static GameActivityMessageAction action = new GameActivityMessageAction();
	private IGameActivityDo gameActivityDoImpl;
	
	public static GameActivityMessageAction getInstance(){
		return action;
	}
	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		doAction((GameActivityMessage)message);
	}
	
	/**
	 * do action about GameActivityMessage
	 * @param message
	 */
	public void doAction(GameActivityMessage message)throws NoInitDoActionException{
		
		if(gameActivityDoImpl == null){
			throw new NoInitDoActionException(IGameActivityDo.class);
		}
		
		List activityList = message.getActivityList();
		gameActivityDoImpl.doGameActivity(activityList);
		
	}
	
	/**
	 * @param gameActivityDoImpl the gameActivityDoImpl to set
	 */
	public void setGameActivityDoImpl(IGameActivityDo gameActivityDoImpl) {
		this.gameActivityDoImpl = gameActivityDoImpl;
	}

}
