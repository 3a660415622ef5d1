/*
 * Forwards the server's activity list to the ActivityDao given to setActivityDao, and doAction
 * throws NoInitDoActionException until one is set. The instance is created lazily on the first
 * getInstance call, unlike the eagerly built user actions.
 */
package com.nortetra.activity.action;

import com.nortetra.action.AbstractAction;
import com.nortetra.activity.doAction.ActivityDao;
import com.nortetra.activity.message.ActivityMessage;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;

public class ActivityMsgAction extends AbstractAction {

	private static ActivityMsgAction action = null;
	private ActivityDao activityDao = null;//活动doActiviy

	public static ActivityMsgAction getInstance() {
		if (action == null)
			action = new ActivityMsgAction();
		return action;
	}

	/**
	 * 处理服务器活动列表消息
	 * 
	 * @param msg
	 *            ActivityMessage
	 * @throws NoInitDoActionException
	 */
	public void doAction(ActivityMessage msg) throws NoInitDoActionException {
		if (activityDao == null) {
			throw new NoInitDoActionException(ActivityDao.class);
		}
		// The list passed on is the same list object that ActivityMessage filled while reading the
		// buffer, not a copy.
		activityDao.doAllActivitys(msg.getActivityList());
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		ActivityMessage msg = (ActivityMessage) message;
		doAction(msg);
	}

	// 设置activityDao
	public void setActivityDao(ActivityDao activityDao) {
		this.activityDao = activityDao;
	}

}
