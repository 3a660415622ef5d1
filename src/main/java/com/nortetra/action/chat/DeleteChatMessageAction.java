/*
 * Processes a delete-chat reply: when the state is 1 it removes the friend's chat from the
 * ChatManager singleton, then reports the state to an injected IDeleteChatDo handler. The generic
 * doAction casts and delegates to the typed overload.
 */
package com.nortetra.action.chat;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.chat.IDeleteChatDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.ChatManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.chat.DeleteChatMessage;

/**
 * @class com.nortetra.action.chat.DeleteChatMessageAction.java
 */
public class DeleteChatMessageAction extends AbstractAction {

	private static DeleteChatMessageAction action = new DeleteChatMessageAction();
	
	private IDeleteChatDo deleteChatDoImpl;
	
	/**
	 * to get DeleteChatMessageAction instance
	 * @return
	 */
	public static DeleteChatMessageAction getInstance(){
		return action;
	}
	
	@Override
	public void doAction(AbstractMessage message)
			throws NoInitDoActionException {
		doAction((DeleteChatMessage)message);
	}
	
	/**
	 * do action about delete chat response message
	 * @param message
	 * @throws NoInitDoActionException 
	 */
	public void doAction(DeleteChatMessage message) throws NoInitDoActionException{
		
		// Checked before anything else, so a missing handler leaves ChatManager untouched.
		if(deleteChatDoImpl == null){
			throw new NoInitDoActionException(IDeleteChatDo.class);
		}
		
		byte state = message.getState();
		
		// The manager is changed only when the state is 1 and it is already initialised; the
		// handler gets the state in every case, including any other value.
		if(state == 1){
			if(ChatManager.getInstance().isInit()){
				ChatManager.getInstance().deleteChat(message.getFriendId());
			}
		}
		
		deleteChatDoImpl.doDeleteChat(state);
		
	}
	
	/**
	 * @param deleteChatDoImpl the deleteChatDoImpl to set
	 */
	public void setDeleteChatDoImpl(IDeleteChatDo deleteChatDoImpl) {
		this.deleteChatDoImpl = deleteChatDoImpl;
	}
}
