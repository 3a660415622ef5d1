/*
 * Reacts to a delete-reply result: when the state byte is 1, the reply identified by theme id and
 * reply id is removed from the shared GroupsManager data, and the handler set through
 * setDeleteReplyDoImpl is then given the state whatever its value.
 */
package com.nortetra.action.grouptheme;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.grouptheme.IDeleteReplyDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.GroupsManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.grouptheme.DeleteReplyItemMessage;

/**
 * 对删除一条回复的做出反应
 *
 */
public class DeleteReplyItemMessageAction extends AbstractAction {
	
	private static DeleteReplyItemMessageAction action = new DeleteReplyItemMessageAction();
	
	private IDeleteReplyDo deleteReplyDoImpl;
	
	public static DeleteReplyItemMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		doAction((DeleteReplyItemMessage) message);
	}
	
	public void doAction(DeleteReplyItemMessage message) throws NoInitDoActionException {
		// Without an injected handler the message is rejected before any shared data changes.
		if (deleteReplyDoImpl == null) {
			throw new NoInitDoActionException(IDeleteReplyDo.class);
		}
		byte state = message.getState();
		if (state == 1) {
			int themeId = message.getThemeId();
			int replyId = message.getReplyId();
			GroupsManager.getInstance().deleteReply(themeId, replyId);
		}
		// Runs after the removal, so on success the handler sees the updated data.
		deleteReplyDoImpl.doDeleteReply(state);
	}

	public void setDeleteReplyDoImpl(IDeleteReplyDo deleteReplyDoImpl) {
		this.deleteReplyDoImpl = deleteReplyDoImpl;
	}

}
