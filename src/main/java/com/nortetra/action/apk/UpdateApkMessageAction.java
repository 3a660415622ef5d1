/*
 * Reacts to an APK update reply by handing the new APK data to an injected IUpdateApkDo handler,
 * but only when the reply says an update exists. The generic doAction casts and delegates to the
 * typed overload.
 */
package com.nortetra.action.apk;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.apk.IUpdateApkDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.apk.UpdateApkMessage;

/**
 * @class:     UpdateApkMessageAction.java
 */
public class UpdateApkMessageAction extends AbstractAction {

	private static UpdateApkMessageAction action =  new UpdateApkMessageAction();
	
	private IUpdateApkDo updateApkDoImpl;
	
	/**
	 * to get UpdateApkMessageAction instance
	 * @return             
	 */
	public static UpdateApkMessageAction getInstance(){
		return action;
	}
	
	@Override
	public void doAction(AbstractMessage message)
			throws NoInitDoActionException {
		doAction((UpdateApkMessage)message);
	}
	
	/*
	 * do action about updateApk response message
	 */
	public void doAction(UpdateApkMessage message) throws NoInitDoActionException{
		// The handler check sits inside this branch, so a reply with no update returns quietly
		// even when no handler has been set.
		if(message.isUpdate()){
			
			if(updateApkDoImpl == null){
				throw new NoInitDoActionException(IUpdateApkDo.class);
			}
			
			updateApkDoImpl.doUpdateApk(message.getNewApk());
		}
	}

	/**
	 * @param updateApkDoImpl the updateApkDoImpl to set
	 */
	public void setUpdateApkDoImpl(IUpdateApkDo updateApkDoImpl) {
		this.updateApkDoImpl = updateApkDoImpl;
	}

}
