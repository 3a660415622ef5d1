/*
 * Loads the game info list from a GameInfoMessage into the GameInfoManager singleton. Unlike the
 * handler-based actions, it needs no injected handler and declares no checked exception; the
 * generic doAction only casts and delegates.
 */
package com.nortetra.action.apk;

import com.nortetra.action.AbstractAction;
import com.nortetra.manager.GameInfoManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.apk.GameInfoMessage;

/**
 * @class:     GameInfoMessageAction.java
 */
public class GameInfoMessageAction extends AbstractAction {

	private static GameInfoMessageAction action = new GameInfoMessageAction();
	
	/**
	 * to get GameInfoMessageAction instance
	 * @return             
	 */
	public static GameInfoMessageAction getInstance(){
		return action;
	}
	
	@Override
	public void doAction(AbstractMessage message) {
		doAction((GameInfoMessage)message);
		
	}

	/*
	 * do action about gameInfo message
	 */
	public void doAction(GameInfoMessage message){
		GameInfoManager.getInstance().initGameInfo(message.getGameinfoList());
	}
}
