/*
 * Handles a confirm-add-friend reply in two steps. When the state is 1 and FriendsManager is
 * initialised, it wraps the message's user info in a Friend and adds it to the local list. It then
 * passes the state and text to the IConfirmAddFriendDo handler.
 */
package com.nortetra.action.friend;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.friend.IConfirmAddFriendDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.FriendsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.friend.ConfirmAddFriendMessage;
import com.nortetra.pojo.Friend;
import com.nortetra.pojo.User;

public class ConfirmAddFriendMessageAction extends AbstractAction {

	private static ConfirmAddFriendMessageAction action = new ConfirmAddFriendMessageAction();

	private IConfirmAddFriendDo confirmAddFriendDoImpl;

	public static ConfirmAddFriendMessageAction getInstance() {
		return action;
	}


	public void doAction(AbstractMessage msg) throws NoInitDoActionException {
		doAction((ConfirmAddFriendMessage) msg);
	}

	public void doAction(ConfirmAddFriendMessage msg)
			throws NoInitDoActionException {
		byte state = msg.getState();
		// The local list is updated before the handler check, so a missing handler throws only
		// after the friend has already been added.
		if (FriendsManager.getInstance().isInit() && state == 1) {
			Friend friend = new Friend();
			User friendInfo = msg.getFriendInfo();
			friend.setFriend(friendInfo);
			// When the state is 1, getFriendInfo must not return null, because getId is called on
			// it here.
			friend.setFriendId(friendInfo.getId());
			FriendsManager.getInstance().addFriend(friend);
		}
		if (confirmAddFriendDoImpl == null) {
			throw new NoInitDoActionException(IConfirmAddFriendDo.class);
		}
		confirmAddFriendDoImpl.doConfirmAddFriend(state, msg.getMsg());
	}

	public void setConfirmAddFriendDoImpl(
			IConfirmAddFriendDo confirmAddFriendDoImpl) {
		this.confirmAddFriendDoImpl = confirmAddFriendDoImpl;
	}

}
