/*
 * Reacts to an edit-theme result: a state of 1 writes the new title and content into the
 * initialised GroupsManager data, whoever made the edit. The handler is notified only when the
 * editing user's id matches the logged-in user from GameClient, so edits by other members update
 * the shared data without showing a result.
 */
package com.nortetra.action.grouptheme;

import com.nortetra.GameClient;
import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.grouptheme.IEditorThemeDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.GroupsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.grouptheme.EditorThemeMessage;

/**
 * 对修改群话题的做出反应
 *
 */
public class EditorThemeMessageAction extends AbstractAction {
	
	private static EditorThemeMessageAction action = new EditorThemeMessageAction();
	
	private IEditorThemeDo editorThemeDoImpl;
	
	public static EditorThemeMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		doAction((EditorThemeMessage) message);
	}
	
	public void doAction(EditorThemeMessage message) throws NoInitDoActionException {
		if (editorThemeDoImpl == null) {
			throw new NoInitDoActionException(IEditorThemeDo.class);
		}
		int userId = message.getUserId();
		int themeId = message.getThemeId();
		String title = message.getTitle();
		String content = message.getContent();
		byte state = message.getState();
		// 更新Groups数据中的话题标题与内容
		if (state == 1) {
			if (GroupsManager.getInstance().isInit()) {
				GroupsManager.getInstance().updateTheme(themeId, title, content);
			}
		}
		// Example: an edit by user 7 received by user 9 changes the stored theme, but the handler
		// is not called for user 9.
		if (userId == GameClient.getInstance().getUser().getId()) {
			editorThemeDoImpl.doEditorTheme(state);
		}
	}

	public void setEditorThemeDoImpl(IEditorThemeDo editorThemeDoImpl) {
		this.editorThemeDoImpl = editorThemeDoImpl;
	}

}
