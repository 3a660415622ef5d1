/*
 * Routes a lottery message to an injected ILotteryDo handler and passes on only the message's
 * gift. The shared instance is created eagerly and returned by getInstance. setLotteryDoImpl must
 * run before the first message, or doAction throws NoInitDoActionException.
 */
package com.nortetra.action.lottery;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.lottery.ILotteryDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.lottery.LotteryMessage;

public class LotteryMessageAction extends AbstractAction {

	private static LotteryMessageAction action = new LotteryMessageAction();
	
	private ILotteryDo lotteryDoImpl;

	static public LotteryMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		// The cast throws ClassCastException if a different message subtype is routed here.
		doAction((LotteryMessage) message);
	}
	
	/**
	 * 具体执行东西！！！！！
	 */
	public void doAction(LotteryMessage message) throws NoInitDoActionException {
		
		if (lotteryDoImpl == null) {
			throw new NoInitDoActionException(ILotteryDo.class);
		}
		lotteryDoImpl.doLottery(message.getGift());
		
	}

	public void setLotteryDoImpl(ILotteryDo lotteryDoImpl) {
		this.lotteryDoImpl = lotteryDoImpl;
	}
	
}
