/*
 * Handles the server's reply to a password reset through one shared instance. On state 1 it stores
 * the new password on the client's current user, then passes the state to the IResetPasswordDo
 * given to setResetPasswordDoImpl. That handler must be set before any message arrives, or
 * NoInitDoActionException is thrown.
 */
package com.nortetra.action.user;

import com.nortetra.GameClient;
import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.user.IResetPasswordDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.user.ResetPasswordMessage;

/**
 * 处理重置用户密码服务器返回的消息
 * 
 */
public class ResetPasswordMessageAction extends AbstractAction
{
	private static ResetPasswordMessageAction action = new ResetPasswordMessageAction();;
	
	private IResetPasswordDo resetPasswordDoImpl;
	
	public static ResetPasswordMessageAction getInstance()
	{
		return action;
	}
	
	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException
	{
		// A message of any other type makes this cast throw ClassCastException.
		doAction((ResetPasswordMessage) message);
	}
	
	/**
	 * 处理重置用户密码服务器返回的消息
	 * @param resetPasswordMessage
	 * @throws NoInitDoActionException 
	 */
	public void doAction(ResetPasswordMessage resetPasswordMessage) throws NoInitDoActionException
	{
		if(resetPasswordDoImpl == null)
		{
			throw new NoInitDoActionException(IResetPasswordDo.class);
		}
		// Only state 1 changes the cached password, but the handler is called for every state,
		// including those where nothing was stored.
		if(resetPasswordMessage.getState() == 1)
		{
			GameClient.getInstance().getUser().setPassword(resetPasswordMessage.getNewPassword());
		}
		resetPasswordDoImpl.doResetPassword(resetPasswordMessage.getState());
	}

	public void setResetPasswordDoImpl(IResetPasswordDo resetPasswordDoImpl)
	{
		this.resetPasswordDoImpl = resetPasswordDoImpl;
	}
}
