/*
 * Handles a delete-friend reply. On state 1, and only once FriendsManager is initialised, it
 * removes the friend with the message's id from the local list, then reports the state to the
 * IDeleteFriendDo handler.
 */
package com.nortetra.action.friend;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.friend.IDeleteFriendDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.FriendsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.friend.DeleteFriendMessage;

public class DeleteFriendMessageAction extends AbstractAction {

	private static DeleteFriendMessageAction action = new DeleteFriendMessageAction();

	private IDeleteFriendDo deleteFriendDoImpl;

	public static DeleteFriendMessageAction getInstance() {
		return action;
	}


	public void doAction(AbstractMessage msg) throws NoInitDoActionException {
		doAction((DeleteFriendMessage) msg);
	}

	public void doAction(DeleteFriendMessage msg)
			throws NoInitDoActionException {
		byte state = msg.getState();
		// The removal runs before the handler check, so a missing handler throws after the list
		// has already changed. Before initialisation, the removal is skipped entirely.
		if(state == 1 && FriendsManager.getInstance().isInit()){
			FriendsManager.getInstance().deleteFriend(msg.getFriendId());
		}
		if (deleteFriendDoImpl == null) {
			throw new NoInitDoActionException(IDeleteFriendDo.class);
		}
		deleteFriendDoImpl.doDeleteFriend(state);
	}

	public void setDeleteFriendDoImpl(IDeleteFriendDo deleteFriendDoImpl) {
		this.deleteFriendDoImpl = deleteFriendDoImpl;
	}

}
