/*
 * Seeds FriendsManager from the first friends-list message, then gives the handler the manager's
 * list rather than the one in the message.
 */
package com.nortetra.action.friend;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.friend.IFriendsListDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.FriendsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.friend.FriendsListMessage;

import java.util.List;

public class FriendsListMessageAction extends AbstractAction {

	private static FriendsListMessageAction action = new FriendsListMessageAction();

	private IFriendsListDo friendsListDoImpl;

	public static FriendsListMessageAction getInstance() {
		return action;
	}


	public void doAction(AbstractMessage msg) throws NoInitDoActionException {
		 doAction((FriendsListMessage) msg);
	}

	public void doAction(FriendsListMessage msg)
			throws NoInitDoActionException {
		List frinedList = msg.getFrinedList();
		// Only the first message initialises the manager. Later messages do not replace the stored
		// list, so the handler sees the list as changed by the add and delete actions, not the
		// list carried by the newer message.
		if(!FriendsManager.getInstance().isInit()){
			FriendsManager.getInstance().init(frinedList);
		}
		
		if(friendsListDoImpl == null){
			throw new NoInitDoActionException(IFriendsListDo.class);
		}
		friendsListDoImpl.doFriendsList(FriendsManager.getInstance().getFriendList());
	}

	public void setFriendsListDoImpl(IFriendsListDo friendsListDoImpl) {
		this.friendsListDoImpl = friendsListDoImpl;
	}

}
