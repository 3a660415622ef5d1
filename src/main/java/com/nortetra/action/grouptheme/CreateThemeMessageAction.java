/*
 * Handles a create-theme reply. The shared singleton first checks that a handler was injected
 * through setCreateThemeImpl. It then adds the received theme to the GroupsManager data when that
 * data is initialised, and finally gives the same theme, possibly null, to the handler.
 */
package com.nortetra.action.grouptheme;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.grouptheme.ICreateThemeDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.GroupsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.grouptheme.CreateThemeMessage;
import com.nortetra.pojo.GroupTheme;

public class CreateThemeMessageAction extends AbstractAction {
	
	/**
	 * Single shared instance returned by getInstance; the injected handler is stored on it.
	 */
	private static CreateThemeMessageAction action = new CreateThemeMessageAction();
	
	private ICreateThemeDo createThemeImpl = null;
	
	public static CreateThemeMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		doAction((CreateThemeMessage) message);
	}
	
	public void doAction(CreateThemeMessage message) throws NoInitDoActionException {
		if (createThemeImpl == null) {
			throw new NoInitDoActionException(ICreateThemeDo.class);
		}
		GroupTheme groupTheme = message.getGroupTheme();
		// 如果群组数据已初始化，将新话题加入群组数据
		// A failed creation (state 0) carries no theme, so nothing is added then.
		if (groupTheme != null && GroupsManager.getInstance().isInit()) {
			GroupsManager.getInstance().addTheme(groupTheme);
		}
		// The handler is called even when the theme is null, so it sees failed creations too.
		createThemeImpl.doCreateTheme(groupTheme);
	}

	public void setCreateThemeImpl(ICreateThemeDo createThemeImpl) {
		this.createThemeImpl = createThemeImpl;
	}

}
