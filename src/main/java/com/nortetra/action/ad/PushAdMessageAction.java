/*
 * Routes a pushed ad to one of two injected handlers chosen by the ad's type. The generic doAction
 * casts and delegates to the typed overload, which ignores unsuccessful pushes entirely. For
 * successful ones it checks only the handler its branch needs. Both handlers are set through
 * separate setters on the shared instance.
 */
package com.nortetra.action.ad;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.ad.INotificactionAdDo;
import com.nortetra.doAction.ad.IReceiveAdDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.ad.PushAdMessage;
import com.nortetra.pojo.AdData;

public class PushAdMessageAction extends AbstractAction {

	private static PushAdMessageAction action = new PushAdMessageAction();
	
	private INotificactionAdDo notificactionAdDoImpl;
	private IReceiveAdDo receiveAdDoImpl;
	
	/**
	 * to get PushAdMessageAction instance
	 * @return
	 */
	public static PushAdMessageAction getInstance(){
		return action;
	}
	
	@Override
	public void doAction(AbstractMessage message)
			throws NoInitDoActionException {
		doAction((PushAdMessage)message);
		
	}
	
	/**
	 * @param message
	 * do action about PushAdMessage
	 */
	public void doAction(PushAdMessage message)throws NoInitDoActionException{
		
		// A failed push returns without touching either handler, so no NoInitDoActionException is
		// raised for it.
		if(message.isSuccess()){
			AdData adData = message.getAdData();
			int type_id = adData.getType();
			
			//通知广告
			if(type_id == 0){
				
				if(notificactionAdDoImpl == null){
					throw new NoInitDoActionException(INotificactionAdDo.class);
				}
				
				notificactionAdDoImpl.doNotificactionAd(adData);
			}
			//领取广告
			else if(type_id == 1){
				
				if(receiveAdDoImpl == null){
					throw new NoInitDoActionException(IReceiveAdDo.class);
				} 
				
				receiveAdDoImpl.doReceoveAd(message.getAdData());
			}
			
		}
		
	}

	/**
	 * @param notificactionAdDoImpl the notificactionAdDoImpl to set
	 */
	public void setNotificactionAdDoImpl(INotificactionAdDo notificactionAdDoImpl) {
		this.notificactionAdDoImpl = notificactionAdDoImpl;
	}

	/**
	 * @param receiveAdDoImpl the receiveAdDoImpl to set
	 */
	public void setReceiveAdDoImpl(IReceiveAdDo receiveAdDoImpl) {
		this.receiveAdDoImpl = receiveAdDoImpl;
	}

}
