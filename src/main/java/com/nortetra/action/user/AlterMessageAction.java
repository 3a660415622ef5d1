/*
 * Forwards the text of an alter message to an injected IAlterDo handler through the shared
 * instance. setAlterDoImpl must be called before the first message, or NoInitDoActionException is
 * thrown.
 */
package com.nortetra.action.user;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.user.IAlterDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.user.AlterMessage;

/**
 * 频道内部角色昵称改变
 */
public class AlterMessageAction extends AbstractAction {
	
	private static AlterMessageAction action = new AlterMessageAction();
	
	/**业务具体实现**/
	private IAlterDo alterDoImpl;
	
	public static AlterMessageAction getInstance(){
		return action;
	}
	
	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		this.doAction((AlterMessage)message);
	}
	
	public void doAction(AlterMessage alterMessage)throws NoInitDoActionException{
		
		if(alterDoImpl == null) {
			throw new NoInitDoActionException(IAlterDo.class);
		}
		// Only getAlterMsg is passed on; nothing else from the message is read here.
		alterDoImpl.doAlter(alterMessage.getAlterMsg());
	}

	public void setAlterDoImpl(IAlterDo alterDoImpl) {
		this.alterDoImpl = alterDoImpl;
	}


}
