/*
 * Splits point-submission messages between two injected handlers by the place value they carry.
 * Each branch checks only its own handler, so a client may set just one of them as long as it
 * never receives messages for the other branch.
 */
package com.nortetra.action.ranking;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.ranking.ISubmitFJPointDo;
import com.nortetra.doAction.ranking.ISumitGamePointDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.ranking.SumitGamePointMessage;

public class SumitGamePointMessageAction extends AbstractAction {
	
	private static SumitGamePointMessageAction action = new SumitGamePointMessageAction();
	
	private ISumitGamePointDo sumitGamePointDoImpl;
	
	private ISubmitFJPointDo  submitFJPointDoImpl;
	
	static public SumitGamePointMessageAction getInstance() {
		return action;
	}

	@Override
	public void doAction(AbstractMessage message)throws NoInitDoActionException {
	
		doAction((SumitGamePointMessage) message);
		
	}
	
	public void doAction(SumitGamePointMessage sumitPointMessage) throws NoInitDoActionException {
		
		int place = sumitPointMessage.getPlace();
		// Only the exact value -4 selects the ISubmitFJPointDo path, which receives the message's
		// text. Any other place, including other negative values, goes to the plain place handler.
		if(place== -4)//如果-4标示 放假积分
		{
			if (submitFJPointDoImpl == null) {
				throw new NoInitDoActionException(ISubmitFJPointDo.class);
			}
			
			submitFJPointDoImpl.doFJPoint(sumitPointMessage.getMsg());
		}
		else
		{
			if (sumitGamePointDoImpl == null) {
				throw new NoInitDoActionException(ISumitGamePointDo.class);
			}
			
			// Here the place itself is the payload; for example, place 2 leads to
			// doSumitGamePoint(2).
			sumitGamePointDoImpl.doSumitGamePoint(place);
		}
	    		
	}


	public void setSubmitFJPointDoImpl(ISubmitFJPointDo submitFJPointDoImpl) 
	{
		this.submitFJPointDoImpl = submitFJPointDoImpl;
	}


	public void setSumitGamePointDoImpl(ISumitGamePointDo sumitGamePointDoImpl) 
	{
		this.sumitGamePointDoImpl = sumitGamePointDoImpl;
	}

}
