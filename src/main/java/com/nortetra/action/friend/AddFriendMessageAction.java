/*
 * Forwards the state byte of an add-friend reply to an IAddFriendDo handler. The static field
 * holds the only instance, and setAddFriendDoImpl must attach the handler to it before messages
 * arrive.
 */
package com.nortetra.action.friend;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.friend.IAddFriendDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.friend.AddFriendMessage;

public class AddFriendMessageAction extends AbstractAction {

	private static AddFriendMessageAction action = new AddFriendMessageAction();

	private IAddFriendDo addFriendDoImpl;

	/**
	 * Because the constructor is private, getInstance is the only way to get an instance, so every
	 * caller shares one handler field.
	 */
	private AddFriendMessageAction() {
		super();
	}

	public static AddFriendMessageAction getInstance() {
		return action;
	}

	public void doAction(AbstractMessage msg) throws NoInitDoActionException {
		doAction((AddFriendMessage) msg);
	}

	public void doAction(AddFriendMessage msg) throws NoInitDoActionException {
		if (addFriendDoImpl == null) {
			throw new NoInitDoActionException(IAddFriendDo.class);
		}
		byte state = msg.getState();
		addFriendDoImpl.doAddFriendDo(state);
	}

	public void setAddFriendDoImpl(IAddFriendDo addFriendDoImpl) {
		this.addFriendDoImpl = addFriendDoImpl;
	}

}
