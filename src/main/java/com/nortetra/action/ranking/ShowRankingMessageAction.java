/*
 * Passes a ranking message's own place and ranking list to an injected IShowRankingDo handler. One
 * shared instance is created at class load. The handler must be set through setShowRankingDoImpl
 * first, otherwise each message ends in NoInitDoActionException.
 */
package com.nortetra.action.ranking;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.ranking.IShowRankingDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.ranking.ShowRankingMessage;

import java.util.List;

public class ShowRankingMessageAction extends AbstractAction {
	/************ 单例 ************/
	private static ShowRankingMessageAction action = new ShowRankingMessageAction();
	
	private IShowRankingDo showRankingDoImpl;

	static public ShowRankingMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		doAction((ShowRankingMessage) message);
	}
	
	/**
	 * 具体执行东西！！！！！
	 */
	public void doAction(ShowRankingMessage showRankingMessage) throws NoInitDoActionException {
		// The list is a raw, untyped List, so its elements are whatever the message holds; it is
		// passed on unchanged together with getMyPlace.
		List rankingList = showRankingMessage.getRankingList();
		if (showRankingDoImpl == null) {
			throw new NoInitDoActionException(IShowRankingDo.class);
		}
		showRankingDoImpl.doShowRanking(showRankingMessage.getMyPlace(), rankingList);
		
	}

	public void setShowRankingDoImpl(IShowRankingDo showRankingDoImpl) {
		this.showRankingDoImpl = showRankingDoImpl;
	}
	
}
