/*
 * Reacts to a praise result: a state of 1 passes the theme id and the count from the message to
 * GroupsManager.praiseTheme when the data is initialised. The handler then receives the state so
 * it can show its effect.
 */
package com.nortetra.action.grouptheme;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.grouptheme.IPraiseThemeDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.GroupsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.grouptheme.PraiseThemeMessage;

/**
 * 收到赞美群组帖子的返回消息，出现效果
 *
 */
public class PraiseThemeMessageAction extends AbstractAction {
	
	private static PraiseThemeMessageAction action = new PraiseThemeMessageAction();
	
	private IPraiseThemeDo praiseThemeDoImpl;
	
	public static PraiseThemeMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		doAction((PraiseThemeMessage) message);
	}
	
	public void doAction(PraiseThemeMessage message) throws NoInitDoActionException {
		// Fails before touching shared data if no handler was injected.
		if (praiseThemeDoImpl == null) {
			throw new NoInitDoActionException(IPraiseThemeDo.class);
		}
		byte state = message.getState();
		if (state == 1) {
			if (GroupsManager.getInstance().isInit()) {
				// getNum is passed on as received; this class does no counting of its own.
				GroupsManager.getInstance().praiseTheme(message.getThemeId(), message.getNum());
			}
		}
		praiseThemeDoImpl.doPraiseTheme(state);
	}

	public void setPraiseThemeDoImpl(IPraiseThemeDo praiseThemeDoImpl) {
		this.praiseThemeDoImpl = praiseThemeDoImpl;
	}
}
