/*
 * Applies a successful mood post to either the logged-in User or a cached friend, then passes the
 * user id and mood to an injected IPostMoodDo handler. A message with any state other than 1
 * changes nothing and reaches no handler.
 */
package com.nortetra.action.user;

import com.nortetra.GameClient;
import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.user.IPostMoodDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.FriendsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.user.PostMoodMessage;
import com.nortetra.pojo.Friend;
import com.nortetra.pojo.User;

/**
 *           用户发表心情
 */
public class PostMoodMessageAction extends AbstractAction {

	private static PostMoodMessageAction action = new PostMoodMessageAction();

	private IPostMoodDo postMoodDoImpl;

	public static PostMoodMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage message)
			throws NoInitDoActionException {
		doAction((PostMoodMessage) message);

	}

	public void doAction(PostMoodMessage postMoodMessage)
			throws NoInitDoActionException {
		byte state = postMoodMessage.getState();
		int userId = postMoodMessage.getUserId();
		if (state == 1) {// 成功
			Friend frind = null;
			User friend = null;
			String mood = postMoodMessage.getMood();
			User user = GameClient.getInstance().getUser();

			// The poster's id decides the target. The current user's mood is set directly, while
			// other ids are looked up in FriendsManager, and only once it is initialised.
			if (user.getId() == userId) {
				user.setMood(mood);
			} else { // 如果不是自己的 判断朋友管理器是否初始化过
				if (FriendsManager.getInstance().isInit()) {
					frind = FriendsManager.getInstance().getFrind(userId);
					if (frind != null) {
						friend = frind.getFriend();
						friend.setMood(mood);
					}
				}
			}

			// The user or friend is updated before this check, so the new mood is stored even if
			// the handler is missing.
			if (postMoodDoImpl == null) {
				throw new NoInitDoActionException(IPostMoodDo.class);
			}

			postMoodDoImpl.doPostMood(userId, mood);
		}
	}

	public void setPostMoodDoImpl(IPostMoodDo postMoodDoImpl) {
		this.postMoodDoImpl = postMoodDoImpl;
	}

}
