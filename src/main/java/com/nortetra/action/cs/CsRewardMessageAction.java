/*
 * Hands a reward message's text and reward payload to an ICsRewardDo handler. Unlike the sibling
 * actions, the shared instance can be swapped through setAction, and getAction and getInstance
 * both return whichever instance is currently stored.
 */
package com.nortetra.action.cs;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.cs.ICsRewardDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.cs.CsRewardMessage;

public class CsRewardMessageAction extends AbstractAction {

	private static CsRewardMessageAction action = new CsRewardMessageAction();

	private ICsRewardDo doAction;

	public static CsRewardMessageAction getAction() {
		return action;
	}

	public static CsRewardMessageAction getInstance() {
		return action;
	}

	/**
	 * A replacement instance has its own empty handler field, so setDoAction must be called again
	 * on it or the next reward throws NoInitDoActionException.
	 */
	public static void setAction(CsRewardMessageAction action) {
		CsRewardMessageAction.action = action;
	}

	@Override
	public void doAction(AbstractMessage msg) throws NoInitDoActionException {
		doAction((CsRewardMessage)msg);
	}
	public void doAction(CsRewardMessage msg) throws NoInitDoActionException {
		
		if(doAction == null){
			throw new NoInitDoActionException(ICsRewardDo.class);
		}
		doAction.doCsReward(msg.getMsg(),msg.getReward());
	}

	public void setDoAction(ICsRewardDo doAction) {
		this.doAction = doAction;
	}

}
