/*
 * Applies a profile-completion reply to the logged-in User and reports its state to an injected
 * ICompleteInfoDo handler. The handler is checked first, so without it neither the user nor the
 * handler is touched.
 */
package com.nortetra.action.user;

import com.nortetra.GameClient;
import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.user.ICompleteInfoDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.user.CompleteInfoMessage;
import com.nortetra.pojo.User;

/**
 *         完善基本信息
 */
public class CompleteInfoMessageAction extends AbstractAction {

	private static CompleteInfoMessageAction action = new CompleteInfoMessageAction();

	private ICompleteInfoDo completeInfoDoImpl;

	public static CompleteInfoMessageAction getInstance() {
		return action;
	}
	@Override
	public void doAction(AbstractMessage message)
			throws NoInitDoActionException {
		this.doAction((CompleteInfoMessage)message);
	}
	
	public void doAction(CompleteInfoMessage completeInfoMessage)
			throws NoInitDoActionException{
		
		if (completeInfoDoImpl == null) {
			throw new NoInitDoActionException(ICompleteInfoDo.class);

		}

		byte state = completeInfoMessage.getState();
		if (state == 1) {// 如果成功
			// Any exception while copying the fields, such as one from a null current user, is
			// printed and swallowed. Fields set before the failure stay changed, and the handler
			// below still runs.
			try
			{
				User user = GameClient.getInstance().getUser();
				user.setNickname(completeInfoMessage.getNickName());
				user.setEmail(completeInfoMessage.getEmail());
				user.setSex(completeInfoMessage.getSex());
				user.setAge(completeInfoMessage.getAge());
				user.setPhone(completeInfoMessage.getPhone());
			} catch (Exception ex)
			{
			   ex.printStackTrace();	
			}
			
		}
		// The handler is called for every state, success or not, with the raw state byte.
		completeInfoDoImpl.doCompleteInfo(state);

	}

	public void setCompleteInfoDoImpl(ICompleteInfoDo completeInfoDoImpl)
	{
		this.completeInfoDoImpl = completeInfoDoImpl;
	}

}
