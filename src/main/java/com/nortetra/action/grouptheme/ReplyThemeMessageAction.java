/*
 * Reacts to a reply-theme result: on state 1, the ThemeItem carried by the message is added to
 * GroupsManager if that data is initialised. The handler set by setReplyThemeImpl is then given
 * the state.
 */
package com.nortetra.action.grouptheme;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.grouptheme.IReplyThemeDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.GroupsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.grouptheme.ReplyThemeMessage;
import com.nortetra.pojo.ThemeItem;

/**
 * 用于对回复帖子的消息做出反应
 *
 */
public class ReplyThemeMessageAction extends AbstractAction {
	
	private static ReplyThemeMessageAction action = new ReplyThemeMessageAction();
	
	private IReplyThemeDo replyThemeImpl;
	
	public static ReplyThemeMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		doAction((ReplyThemeMessage) message);
	}
	
	public void doAction(ReplyThemeMessage message) throws NoInitDoActionException {
		if (replyThemeImpl == null) {
			throw new NoInitDoActionException(IReplyThemeDo.class);
		}
		byte state = message.getState();
		// 回复成功，将这条回复加入Groups数据
		if (state == 1) {
			if (GroupsManager.getInstance().isInit()) {
				// The item is read only on success and only while the data is initialised.
				ThemeItem themeItem = message.getThemeItem();
				GroupsManager.getInstance().addReplyItem(themeItem);
			}
		}
		// Reached for every state, so the handler reports failures as well as successes.
		replyThemeImpl.doReplyTheme(state);
	}

	public void setReplyThemeImpl(IReplyThemeDo replyThemeImpl) {
		this.replyThemeImpl = replyThemeImpl;
	}

}
