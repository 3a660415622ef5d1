/*
 * Passes the chat list from an offline chat reply to an injected IOfflineChatDo handler without
 * touching ChatManager. The generic doAction casts to OfflineChatMessage and delegates. The typed
 * overload throws NoInitDoActionException when no handler has been set.
 */
package com.nortetra.action.chat;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.chat.IOfflineChatDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.chat.OfflineChatMessage;

/**
 * @class com.nortetra.action.chat.OfflineChatMessageAction.java
 */
public class OfflineChatMessageAction extends AbstractAction {

	private static OfflineChatMessageAction action = new OfflineChatMessageAction();
	
	/**
	 * Null until setOfflineChatDoImpl is called on the instance that getInstance returns; that
	 * call has to happen before the first offline reply is dispatched.
	 */
	private IOfflineChatDo offlineChatDoImpl;
	
	/**
	 * to get OfflineChatMessageAction instance
	 * @return
	 */
	public static OfflineChatMessageAction getInstance(){
		return action;
	}
	
	@Override
	public void doAction(AbstractMessage message)
			throws NoInitDoActionException {
		doAction((OfflineChatMessage)message);
	}

	/**
	 * do action about offline chat response message
	 * @param message
	 * @throws NoInitDoActionException
	 */
	public void doAction(OfflineChatMessage message) throws NoInitDoActionException{
		if(offlineChatDoImpl == null){
			throw new NoInitDoActionException(IOfflineChatDo.class);
		}
		
		offlineChatDoImpl.doOfflineChat(message.getChatList());
	}
	
	/**
	 * @param offlineChatDoImpl the offlineChatDoImpl to set
	 */
	public void setOfflineChatDoImpl(IOfflineChatDo offlineChatDoImpl) {
		this.offlineChatDoImpl = offlineChatDoImpl;
	}

	
}
