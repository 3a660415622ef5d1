/*
 * Updates the online flag of a cached friend when an online-state message arrives. No handler is
 * called, and the shared instance holds no state of its own.
 */
package com.nortetra.action.user;

import com.nortetra.action.AbstractAction;
import com.nortetra.manager.FriendsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.user.OnlineStateMessage;
import com.nortetra.pojo.Friend;
import com.nortetra.pojo.User;

/**
 *             好友在线 不在线 消息消息
 */
public class OnlineStateMessageAction extends AbstractAction {

	private static OnlineStateMessageAction action = new OnlineStateMessageAction();
	
	public static OnlineStateMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage message) {
		doAction((OnlineStateMessage) message);

	}

	/**
	 * 好友在线或者下在线的状态
	 */
	public void doAction(OnlineStateMessage onlineStateMessage) {
		Friend frind = null;
		User friend = null;
        //好友变化Id
		int userId = onlineStateMessage.getUserId();
		int onlineState = onlineStateMessage.getOnlineState();
		
		//友的状态发生了改变
		if (FriendsManager.getInstance().isInit()) {
			frind = FriendsManager.getInstance().getFrind(userId);
			if (frind != null && frind.getFriend() != null) {
				friend = frind.getFriend();
				friend.setIsOnline(onlineState);
			}
		}

	}

}
