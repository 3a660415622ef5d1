/*
 * Seeds the ChatManager singleton from the chat map of an all-chat reply, then passes the
 * manager's own chat view to an injected IAllChatDo handler. The generic doAction casts and
 * delegates to the typed overload.
 */
package com.nortetra.action.chat;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.chat.IAllChatDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.ChatManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.chat.AllChatMessage;

import java.util.Map;

/**
 * @class com.nortetra.action.chat.AllChatMessageAction.java
 */
public class AllChatMessageAction extends AbstractAction {

	private static AllChatMessageAction action = new AllChatMessageAction();
	
	private IAllChatDo allChatDoImpl;
	
	/**
	 * to get AllChatMessageAction instance
	 * @return
	 */
	public static AllChatMessageAction getInstance(){
		return action;
	}
	
	@Override
	public void doAction(AbstractMessage message)
			throws NoInitDoActionException {
		doAction((AllChatMessage)message);
	}

	/**
	 * do action about all chat response message
	 * @param message
	 * @throws NoInitDoActionException
	 */
	public void doAction(AllChatMessage message)throws NoInitDoActionException{
		Map chatMap = message.getChatMap();
		
		// Only the first reply after start seeds the manager; later maps are ignored here. This
		// runs before the handler check, so the manager is filled even when the exception below is
		// thrown.
		if(!ChatManager.getInstance().isInit()){
			ChatManager.getInstance().initChat(chatMap);
		}
		
		if(allChatDoImpl == null){
			throw new NoInitDoActionException(IAllChatDo.class);
		}
		
		// The handler receives the manager's getMyChat result, not the raw map from this message.
		allChatDoImpl.doAllChat(ChatManager.getInstance().getMyChat());
	}
	
	/**
	 * @param allChatDoImpl the allChatDoImpl to set
	 */
	public void setAllChatDoImpl(IAllChatDo allChatDoImpl) {
		this.allChatDoImpl = allChatDoImpl;
	}

	
}
