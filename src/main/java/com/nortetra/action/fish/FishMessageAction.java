/*
 * Dispatches a fish message to one of three separately set handlers by its type field: type 1
 * sends the gift list to the gift-list handler, type 2 sends state and text to the submit handler,
 * and type 3 sends the state alone to the IKefuMessage handler. Each handler is checked only when
 * its own type arrives, so a missing one fails only for that type.
 */
package com.nortetra.action.fish;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.fish.IFishGiftList;
import com.nortetra.doAction.fish.IKefuMessage;
import com.nortetra.doAction.fish.ISubmitFishGift;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.fish.FishMessage;

public class FishMessageAction extends AbstractAction {

	private static FishMessageAction action = new FishMessageAction();

	private IFishGiftList fishGiftListImpl;
	private ISubmitFishGift submitFishGiftImpl;
	private IKefuMessage kefuMessageImpl;

	public static FishMessageAction getInstance() {
		return action;
	}

	public void doAction(AbstractMessage msg) throws NoInitDoActionException {
		doAction((FishMessage) msg);
	}

	public void doAction(FishMessage msg) throws NoInitDoActionException {
		int type = msg.getType();
		if (type == 1) {
			if (fishGiftListImpl == null) {
				throw new NoInitDoActionException(IFishGiftList.class);
			}
			fishGiftListImpl.doGiftList(msg.getGiftList());
		} else if (type == 2) {
			if (submitFishGiftImpl == null) {
				throw new NoInitDoActionException(ISubmitFishGift.class);
			}
			submitFishGiftImpl.doSubmitGift(msg.getState(), msg.getMsg());
		} else if (type == 3) {
			if (kefuMessageImpl == null) {
				throw new NoInitDoActionException(IKefuMessage.class);
			}
			// Type 3 calls the IKefuMessage method named doGiftList; any type other than 1, 2 or 3
			// falls through with no handler call and no exception.
			kefuMessageImpl.doGiftList(msg.getState());
		}
	}

	public void setFishGiftListImpl(IFishGiftList fishGiftListImpl) {
		this.fishGiftListImpl = fishGiftListImpl;
	}

	public void setSubmitFishGiftImpl(ISubmitFishGift submitFishGiftImpl) {
		this.submitFishGiftImpl = submitFishGiftImpl;
	}

	public void setKefuMessageImpl(IKefuMessage kefuMessageImpl) {
		this.kefuMessageImpl = kefuMessageImpl;
	}

}
