/*
 * Handles a send-chat reply. When the state is 1 it records the chat in the ChatManager singleton
 * and hands it to an injected ISendChatDo handler; otherwise it calls the handler with a null
 * chat. The generic doAction casts and delegates to the typed overload.
 */
package com.nortetra.action.chat;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.chat.ISendChatDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.ChatManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.chat.SendChatMessage;
import com.nortetra.pojo.ChatData;

/**
 * @class com.nortetra.action.chat.SendChatMessageAction.java
 */
public class SendChatMessageAction extends AbstractAction {
	
	private static SendChatMessageAction action = new SendChatMessageAction();
	
	private ISendChatDo sendChatDoImpl;
	
	/**
	 * to get SendChatMessageAction instance
	 * @return
	 */
	public static SendChatMessageAction getInstance(){
		return action;
	}
	
	@Override
	public void doAction(AbstractMessage message)
			throws NoInitDoActionException {
		doAction((SendChatMessage)message);
	}
	
	/**
	 * do action about send chat response message
	 * @param message
	 * @throws NoInitDoActionException
	 * @return void
	 */
	public void doAction(SendChatMessage message) throws NoInitDoActionException{
		
		byte state = message.getState();
		
		// Checked before any state branch, so a missing handler also stops the chat from being
		// added to ChatManager.
		if(sendChatDoImpl == null){
			throw new NoInitDoActionException(ISendChatDo.class);
		}
		
		if(state == 1){
			ChatData chatData = message.getChatData();
			
			// The chat is stored only if the manager was already seeded; the handler is called
			// with it either way.
			if(ChatManager.getInstance().isInit()){
				ChatManager.getInstance().addChat(chatData);
			}
			
			sendChatDoImpl.doSendChat(chatData);
		}else{
			// Any state other than 1, for example 0, reaches the handler as a null chat instead of
			// the message's chat data.
			sendChatDoImpl.doSendChat(null);
		}
	}
	
	/**
	 * @param sendChatDoImpl the sendChatDoImpl to set
	 */
	public void setSendChatDoImpl(ISendChatDo sendChatDoImpl) {
		this.sendChatDoImpl = sendChatDoImpl;
	}


}
