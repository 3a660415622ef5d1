/*
 * Reacts to a delete-theme result: a state of 1 removes the theme from GroupsManager, but only
 * once that data is initialised, and the handler then receives the state in every case.
 */
package com.nortetra.action.grouptheme;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.grouptheme.IDeleteThemeDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.GroupsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.grouptheme.DeleteThemeMessage;

/**
 * 对删除群话题的反应
 *
 */
public class DeleteThemeMessageAction extends AbstractAction {
	
	private static DeleteThemeMessageAction action = new DeleteThemeMessageAction();
	
	private IDeleteThemeDo deleteThemeDoImpl;
	
	public static DeleteThemeMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		doAction((DeleteThemeMessage) message);
	}
	
	public void doAction(DeleteThemeMessage message) throws NoInitDoActionException {
		// The handler must be set before dispatch; otherwise NoInitDoActionException names the
		// missing interface.
		if (deleteThemeDoImpl == null) {
			throw new NoInitDoActionException(IDeleteThemeDo.class);
		}
		byte state = message.getState();
		if (state == 1) {
			// Skipped while isInit is false, and the handler is still told the state.
			if (GroupsManager.getInstance().isInit()) {
				GroupsManager.getInstance().deleteTheme(message.getThemeId());
			}
		}
		deleteThemeDoImpl.doDeleteTheme(state);
	}

	public void setDeleteThemeDoImpl(IDeleteThemeDo deleteThemeDoImpl) {
		this.deleteThemeDoImpl = deleteThemeDoImpl;
	}
	
}
