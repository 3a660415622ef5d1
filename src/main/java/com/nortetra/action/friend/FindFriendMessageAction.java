/*
 * Passes the user list from a find-friend reply to the IFindFriendDo handler held by the single
 * shared instance. Nothing from the message is stored in FriendsManager.
 */
package com.nortetra.action.friend;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.friend.IFindFriendDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.friend.FindFriendMessage;

import java.util.List;

public class FindFriendMessageAction extends AbstractAction {

	private static FindFriendMessageAction action = new FindFriendMessageAction();

	private IFindFriendDo findFriendDoImpl;

	public static FindFriendMessageAction getInstance() {
		return action;
	}


	public void doAction(AbstractMessage msg) throws NoInitDoActionException {
		doAction((FindFriendMessage) msg);
	}

	public void doAction(FindFriendMessage msg) throws NoInitDoActionException {
		// The list is handed over exactly as received, so an empty or null list reaches the
		// handler unchanged.
		List userList = msg.getUserList();
		if(findFriendDoImpl == null){
			throw new NoInitDoActionException(IFindFriendDo.class);
		}
		findFriendDoImpl.doFindFriend(userList);
	}

	public void setFindFriendDoImpl(IFindFriendDo findFriendDoImpl) {
		this.findFriendDoImpl = findFriendDoImpl;
	}

}
