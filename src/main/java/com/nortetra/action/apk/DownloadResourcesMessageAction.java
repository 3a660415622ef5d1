/*
 * Hands the file carried by a resource download message to an injected IDownloadReourcesDo
 * handler. The generic doAction casts the message to DownloadResourcesMessage and calls the typed
 * overload. That overload throws NoInitDoActionException until setDownloadReourcesDo has supplied
 * the handler.
 */
package com.nortetra.action.apk;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.apk.IDownloadReourcesDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.apk.DownloadResourcesMessage;

/**
 * @class:     DownloadResourcesMessageAction.java
 */
public class DownloadResourcesMessageAction extends AbstractAction {

	/**
	 * Eagerly created shared instance; since the handler lives in an instance field, it must be
	 * set on this same object that getInstance returns.
	 */
	private static DownloadResourcesMessageAction action = new DownloadResourcesMessageAction();
	
	private IDownloadReourcesDo downloadReourcesDo;
	
	/**
	 * to get DownloadResourcesMessageAction instance
	 * @return             
	 */
	public static DownloadResourcesMessageAction getInstance(){
		return action;
	}
	
	@Override
	public void doAction(AbstractMessage message)
			throws NoInitDoActionException {
		doAction((DownloadResourcesMessage)message);
	}
	
	/*
	 * do action about downloadResourceMessage
	 */
	public void doAction(DownloadResourcesMessage message) throws NoInitDoActionException{
		if(downloadReourcesDo == null){
			throw new NoInitDoActionException(IDownloadReourcesDo.class);
		}
		
		downloadReourcesDo.doDownloadResources(message.getFile());
	}

	/**
	 * @param downloadReourcesDo the downloadReourcesDo to set
	 */
	public void setDownloadReourcesDo(IDownloadReourcesDo downloadReourcesDo) {
		this.downloadReourcesDo = downloadReourcesDo;
	}

}
