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

	private IFishGiftList doAction1;
	private ISubmitFishGift doAction2;
	private IKefuMessage doAction3;

	public static FishMessageAction getInstance() {
		return action;
	}

	public void doAction(AbstractMessage msg) throws NoInitDoActionException {
		doAction((FishMessage) msg);
	}

	/**
	 * The type selects one of three handlers. Each handler is checked only when its type arrives,
	 * so unused ones may stay unset. Types other than 1 to 3 are ignored.
	 */
	public void doAction(FishMessage msg) throws NoInitDoActionException {
		int type = msg.getType();
		if (type == 1) {
			if (doAction1 == null) {
				throw new NoInitDoActionException(IFishGiftList.class);
			}
			doAction1.doGiftList(msg.getGiftList());
		} else if (type == 2) {
			if (doAction2 == null) {
				throw new NoInitDoActionException(ISubmitFishGift.class);
			}
			doAction2.doSubmitGift(msg.getState(), msg.getMsg());
		} else if (type == 3) {
			if (doAction3 == null) {
				throw new NoInitDoActionException(IKefuMessage.class);
			}
			// Type 3 passes only the state, through this handler's doGiftList method.
			doAction3.doGiftList(msg.getState());
		}
	}

	public void setDoAction1(IFishGiftList doAction1) {
		this.doAction1 = doAction1;
	}

	public void setDoAction2(ISubmitFishGift doAction2) {
		this.doAction2 = doAction2;
	}

	public void setDoAction3(IKefuMessage doAction3) {
		this.doAction3 = doAction3;
	}

}
