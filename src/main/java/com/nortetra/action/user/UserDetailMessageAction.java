/*
 * Delivers a user-detail reply to the IUserDetailDo that must be set before doAction runs. On
 * state 1, if the returned user has the same id as the client's logged-in user, its email,
 * password, phone and age are copied onto the client's own User object and that object is passed
 * on. Otherwise the returned user is passed on as it is, and any state other than 1 passes null.
 */
package com.nortetra.action.user;

import com.nortetra.GameClient;
import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.user.IUserDetailDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.user.UserDetailMessage;
import com.nortetra.pojo.User;

/**
 * 处理获取用户详细信息服务器返回的消息
 * 
 */
public class UserDetailMessageAction extends AbstractAction
{
	private static UserDetailMessageAction action = new UserDetailMessageAction();;
	
	private IUserDetailDo userDetailDoImpl;
	
	public static UserDetailMessageAction getInstance()
	{
		return action;
	}
	
	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException
	{
		doAction((UserDetailMessage) message);
	}
	
	/**
	 * 处理获取用户详细信息服务器返回的消息
	 * @param userDetailMessage
	 * @throws NoInitDoActionException 
	 */
	public void doAction(UserDetailMessage userDetailMessage) throws NoInitDoActionException
	{
		if(userDetailDoImpl == null)
		{
			throw new NoInitDoActionException(IUserDetailDo.class);
		}
		if(userDetailMessage.getState() == 1)
		{
			User userMsg = userDetailMessage.getUser();
			User user = GameClient.getInstance().getUser();
			if(user.getId() == userMsg.getId())
			{
				user.setEmail(userMsg.getEmail());
				user.setPassword(userMsg.getPassword());
				user.setPhone(userMsg.getPhone());
				user.setAge(userMsg.getAge());
				userDetailDoImpl.doUserDetail(user);
			} else
			{
				userDetailDoImpl.doUserDetail(userMsg);
			}
		} else
		{
			// Handlers must accept null, which here stands for every state other than 1.
			userDetailDoImpl.doUserDetail(null);
		}
	}
	
	public void setUserDetailDoImpl(IUserDetailDo userDetailDoImpl)
	{
		this.userDetailDoImpl = userDetailDoImpl;
	}
}
