/*
 * Passes the server's sign-up reply to the ISignUpDo set through setSignUpDoImpl, which must be
 * set before doAction runs or NoInitDoActionException is thrown. The single instance casts the
 * incoming message and hands its sign info over unchanged.
 */
package com.nortetra.action.user;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.user.ISignUpDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.user.SignUpMessage;

/**
 * 处理用户注册服务器返回的消息
 * 
 */
public class SignUpMessageAction extends AbstractAction
{
	private static SignUpMessageAction action = new SignUpMessageAction();;
	
	private ISignUpDo signUpDoImpl;
	
	public static SignUpMessageAction getInstance()
	{
		return action;
	}
	
	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException
	{
		doAction((SignUpMessage) message);
	}
	
	/**
	 * 处理用户注册服务器返回的消息
	 * @param signUpMessage
	 * @throws NoInitDoActionException 
	 */
	public void doAction(SignUpMessage signUpMessage) throws NoInitDoActionException
	{
		if(signUpDoImpl == null)
		{
			throw new NoInitDoActionException(ISignUpDo.class);
		}
		// Unlike the reset and detail actions, no state is checked and no client-side user data is
		// changed here.
		signUpDoImpl.doSignUp(signUpMessage.getSignInfo());
	}

	public void setSignUpDoImpl(ISignUpDo signUpDoImpl)
	{
		this.signUpDoImpl = signUpDoImpl;
	}
}
