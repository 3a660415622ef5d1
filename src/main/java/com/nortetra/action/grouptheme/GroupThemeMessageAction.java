/*
 * Merges a batch of themes from the message into GroupsManager when the list is non-empty and the
 * data is initialised. It then passes the handler the themes that GroupsManager holds for the
 * message's group id.
 */
package com.nortetra.action.grouptheme;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.grouptheme.IGroupTheme;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.GroupsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.grouptheme.GroupThemeMessage;

import java.util.List;

public class GroupThemeMessageAction extends AbstractAction {

	private static GroupThemeMessageAction action = new GroupThemeMessageAction();
	
	private IGroupTheme groupThemeImpl;
	
	public static GroupThemeMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		doAction((GroupThemeMessage) message);
	}
	
	public void doAction(GroupThemeMessage message) throws NoInitDoActionException {
		if (groupThemeImpl == null) {
			throw new NoInitDoActionException(IGroupTheme.class);
		}
		List themeList = message.getThemeList();
		// An empty list skips the merge, but the handler still gets whatever the group already
		// holds.
		if (!themeList.isEmpty() && GroupsManager.getInstance().isInit()) {
			GroupsManager.getInstance().addTheme(themeList);
		}
		// Reads the themes back from GroupsManager rather than the message list, so the handler
		// sees the merged data.
		groupThemeImpl.doGroupTheme(GroupsManager.getInstance().getGroupTheme(message.getGroupId()));
	}

	public void setGroupThemeImpl(IGroupTheme groupThemeImpl) {
		this.groupThemeImpl = groupThemeImpl;
	}

}
