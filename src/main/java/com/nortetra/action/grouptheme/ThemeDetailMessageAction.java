/*
 * Answers a theme-detail result by looking the theme up locally. On state 1, the theme id from the
 * message is resolved through GroupsManager.getThemeById and that theme goes to the handler; any
 * other state sends null instead.
 */
package com.nortetra.action.grouptheme;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.grouptheme.IThemeDetailDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.GroupsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.grouptheme.ThemeDetailMessage;
import com.nortetra.pojo.GroupTheme;

public class ThemeDetailMessageAction extends AbstractAction {

	private static ThemeDetailMessageAction action = new ThemeDetailMessageAction();
	
	/**
	 * Must be injected through setThemeDetailDoImpl before the first message arrives.
	 */
	private IThemeDetailDo themeDetailDoImpl;
	
	public static ThemeDetailMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		doAction((ThemeDetailMessage) message);
	}
	
	public void doAction(ThemeDetailMessage message) throws NoInitDoActionException {
		if (themeDetailDoImpl == null) {
			throw new NoInitDoActionException(IThemeDetailDo.class);
		}
		if (message.getState() == 1) {
			int themeId = message.getThemeId();
			// The message supplies only the id, so the details come from the stored GroupsManager
			// data, not from the message.
			GroupTheme groupTheme = GroupsManager.getInstance().getThemeById(themeId);
			themeDetailDoImpl.doThemeDetail(groupTheme);
		}
		else {
			themeDetailDoImpl.doThemeDetail(null);
		}
	}

	public void setThemeDetailDoImpl(IThemeDetailDo themeDetailDoImpl) {
		this.themeDetailDoImpl = themeDetailDoImpl;
	}

}
