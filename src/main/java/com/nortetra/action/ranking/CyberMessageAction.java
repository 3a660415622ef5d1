/*
 * Hands the CyberGame carried by a cyber message to an injected ICyberDo handler through one
 * eagerly created shared instance. setCyberDoImpl has to be called before any message arrives.
 */
package com.nortetra.action.ranking;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.ranking.ICyberDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.ranking.CyberMessage;
import com.nortetra.pojo.CyberGame;

public class CyberMessageAction extends AbstractAction {

	private static CyberMessageAction action = new CyberMessageAction();

	private ICyberDo cyberDoImpl;

	public static CyberMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		doAction((CyberMessage) message);
	}

	public void doAction(CyberMessage cyberMessage) throws NoInitDoActionException {
		// The game is read before the handler check, but if the handler is missing the exception
		// is thrown and the game is never used.
		CyberGame cyberGame = cyberMessage.getCyberGame();
		if (this.cyberDoImpl == null) {
			throw new NoInitDoActionException(ICyberDo.class);
		}
		cyberDoImpl.doCyber(cyberGame);
	}

	public void setCyberDoImpl(ICyberDo cyberDoImpl) {
		this.cyberDoImpl = cyberDoImpl;
	}

}
