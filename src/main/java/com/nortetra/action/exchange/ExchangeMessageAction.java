/*
 * Passes an exchange message's text and gift list to an IExchangeDo handler through one shared
 * instance.
 */
package com.nortetra.action.exchange;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.exchange.IExchangeDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.exchange.ExchangeMessage;

public class ExchangeMessageAction extends AbstractAction {

	private static ExchangeMessageAction action = new ExchangeMessageAction();

	private IExchangeDo doAction;

	public static ExchangeMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage msg) throws NoInitDoActionException {

		// The cast throws ClassCastException if any other message type is routed to this action.
		doAction((ExchangeMessage) msg);

	}

	public void doAction(ExchangeMessage msg) throws NoInitDoActionException {
		// Throwing rather than dropping the message makes a missing setDoAction call show up on
		// the first exchange message.
		if (doAction == null) {
			throw new NoInitDoActionException(IExchangeDo.class);
		}
		doAction.doExchange(msg.getMsg(), msg.getGiftList());
	}

	public void setDoAction(IExchangeDo doAction) {
		this.doAction = doAction;
	}

}
