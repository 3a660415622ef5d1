/*
 * Forwards a ranking message to an ICsRivalListDo handler held by one shared instance, which must
 * receive its handler through setDoAction before any dispatch.
 */
package com.nortetra.action.cs;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.cs.ICsRivalListDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.cs.CsRankingMessage;
import com.nortetra.pojo.cs.CsPlayInfo;

import java.util.List;

public class CsRankingMessageAction extends AbstractAction {

	private static CsRankingMessageAction action = new CsRankingMessageAction();

	private ICsRivalListDo doAction;

	public static CsRankingMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage msg) throws NoInitDoActionException {
		doAction((CsRankingMessage) msg);
	}

	public void doAction(CsRankingMessage msg) throws NoInitDoActionException {
		if (doAction == null) {
			throw new NoInitDoActionException(ICsRivalListDo.class);
		}
		byte state = msg.getState();
		// Only state 1 carries the full ranking payload; any other state passes the state plus
		// seven nulls, so a handler must test the state before touching the other arguments.
		if (state == 1) {
			CsPlayInfo cs = msg.getCs();
			List rivalList = msg.getRivalList();
			List countryRivalList = msg.getCountryRivalList();
			String regionReward = msg.getRegionReward();
			String countryReward = msg.getCountryReward();
			String countryChampion = msg.getCountryChampion();
			String regionChampion = msg.getRegionChampion();
			// The argument order differs from the getter order above: regionChampion is passed
			// before countryReward, so any edit here must keep this exact sequence.
			doAction.doRivalList(state, cs, rivalList, countryRivalList,regionReward, regionChampion, countryReward, countryChampion);
		} else {
			doAction.doRivalList(state, null, null, null, null, null, null,null);
		}
	}

	public void setDoAction(ICsRivalListDo doAction) {
		this.doAction = doAction;
	}

}
