/*
 * Routes a friend-suggestion message by its type: 0 sends the message's list to the
 * IRandomFriendDo handler, and 1 sends it to the ICityFriendDo handler.
 */
package com.nortetra.action.friend;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.friend.ICityFriendDo;
import com.nortetra.doAction.friend.IRandomFriendDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.friend.RandomFriendMessage;

public class RandomFriendMessageAction extends AbstractAction {

	private static RandomFriendMessageAction action = new RandomFriendMessageAction();

	private IRandomFriendDo randomFriendImpl;
	
	private ICityFriendDo cityFriendImpl;

	public static RandomFriendMessageAction getInstance() {
		return action;
	}

	public void doAction(AbstractMessage msg) throws NoInitDoActionException {
		doAction((RandomFriendMessage)msg);
	}

	public void doAction(RandomFriendMessage msg) throws NoInitDoActionException {
		// Both handlers must be set even if only one type is ever received, because both are
		// checked before the type is read.
		if(randomFriendImpl == null){
			throw new NoInitDoActionException(IRandomFriendDo.class);
		}
		if(cityFriendImpl == null){
			throw new NoInitDoActionException(ICityFriendDo.class);
		}
		
		int type = msg.getType();
		if(type == 0){
			// Both branches read the same getFrinedList value; only the receiving handler differs.
			randomFriendImpl.doRandomFriend(msg.getFrinedList());
		}else if(type == 1){
			// Any other type value is ignored silently once the handler checks have passed.
			cityFriendImpl.doCityFriend(msg.getFrinedList());
		}
	}

	public void setCityFriendImpl(ICityFriendDo cityFriendImpl) {
		this.cityFriendImpl = cityFriendImpl;
	}

	public void setRandomFriendImpl(IRandomFriendDo randomFriendImpl) {
		this.randomFriendImpl = randomFriendImpl;
	}
	
}
