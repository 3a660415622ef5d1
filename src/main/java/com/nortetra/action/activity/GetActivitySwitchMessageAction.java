/*
 * Applies an activity switch reply by passing its activity id and open flag to an injected
 * IActivitySwitchDo handler. The generic doAction casts the incoming message and delegates to the
 * typed overload, which fails with NoInitDoActionException if no handler has been set.
 */
package com.nortetra.action.activity;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.activity.IActivitySwitchDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.activity.GetActivitySwitchMessage;

/**
 * @class com.nortetra.action.activity.GetActivitySwitchMessageAction.java 
 */
public class GetActivitySwitchMessageAction extends AbstractAction {

	private static GetActivitySwitchMessageAction action = new GetActivitySwitchMessageAction();
	
	/**
	 * Null until setActivitySwitchDoImpl is called on the shared instance returned by getInstance.
	 */
	private IActivitySwitchDo activitySwitchDoImpl;
	
	/**
	 * to get GetActivitySwitchMessageAction instance
	 * @return
	 */
	public static GetActivitySwitchMessageAction getInstance(){
		return action;
	}
	
	@Override
	public void doAction(AbstractMessage message)
			throws NoInitDoActionException {
		doAction((GetActivitySwitchMessage)message);
	}

	/*
	 * do action about getActivitySwitch response message
	 */
	public void doAction(GetActivitySwitchMessage message) throws NoInitDoActionException{
		if(activitySwitchDoImpl == null){
			throw new NoInitDoActionException(IActivitySwitchDo.class);
		}
		
		// Both values are read from the message at call time and passed straight through without
		// checks.
		activitySwitchDoImpl.doActivitySwitch(message.getActivityId(), message.isOpen());
	}
	
	/**
	 * @param activitySwitchDoImpl the activitySwitchDoImpl to set
	 */
	public void setActivitySwitchDoImpl(IActivitySwitchDo activitySwitchDoImpl) {
		this.activitySwitchDoImpl = activitySwitchDoImpl;
	}
}
