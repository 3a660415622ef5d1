/*
 * Applies a friend's game-status change to the cached friend record, then notifies an injected
 * IChangeGameStatusDo handler. A message changes anything only when its state is 1, it concerns
 * someone other than the logged-in user, and that user is present in FriendsManager. All other
 * messages are ignored without calling the handler.
 */
package com.nortetra.action.user;

import com.nortetra.GameClient;
import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.user.IChangeGameStatusDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.FriendsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.user.ChangeGameStatusMessage;
import com.nortetra.pojo.Friend;
import com.nortetra.pojo.User;

/**
 * 游戏状态改变
 */
public class ChangeGameStatusMessageAction extends AbstractAction {

	private static ChangeGameStatusMessageAction action = new ChangeGameStatusMessageAction();

	/** 业务接口对应的在客户端具体的实施类 **/
	private IChangeGameStatusDo changeGameStatusDoImpl;

	public static ChangeGameStatusMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		doAction((ChangeGameStatusMessage) message);

	}

	public void doAction(ChangeGameStatusMessage changeGameStatusMessage)
			throws NoInitDoActionException {
		// 1.成功
		if (changeGameStatusMessage.getState() == 1){
			// The handler check sits inside the success branch, so a missing handler only causes a
			// failure for state 1 messages.
			if (changeGameStatusDoImpl == null) {
				throw new NoInitDoActionException(IChangeGameStatusDo.class);
			}

			Friend frind = null;
			User friend = null;
			String showInfo = null;

			int gameStatus = changeGameStatusMessage.getGameStatus();
			int userId = changeGameStatusMessage.getUserId();

			// Messages about the current user are skipped entirely.
			if (userId != GameClient.getInstance().getUser().getId()){
				frind = FriendsManager.getInstance().getFrind(userId);
				if (frind != null) {
					friend = frind.getFriend();
					// Status 0 takes the display text from the message. Any other status falls
					// back to the friend's stored mood; for example, status 2 shows the current
					// mood.
					if (gameStatus == 0) {
						showInfo = changeGameStatusMessage.getShowInfo();
					} else {
						showInfo = friend.getMood();
					}
					friend.setGameStatus(gameStatus);
					friend.setShowInfo(showInfo);
					changeGameStatusDoImpl.doChangeGameStatus(userId,
							showInfo);
				}
			}
		}

	}

	public void setChangeGameStatusDoImpl(
			IChangeGameStatusDo changeGameStatusDoImpl) {
		this.changeGameStatusDoImpl = changeGameStatusDoImpl;
	}

}
