/*
 * Passes the download URL from a URL download message to an injected IURLDownload handler. The
 * generic doAction casts to URLDownloadMessage and delegates to the typed overload. That overload
 * throws NoInitDoActionException when setuRLDownloadImpl has not been called.
 */
package com.nortetra.action.apk;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.apk.IURLDownload;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.apk.URLDownloadMessage;

/**
 * @class:     URLDownloadMessageAction.java
 */
public class URLDownloadMessageAction extends AbstractAction {

	private static URLDownloadMessageAction action = new URLDownloadMessageAction();
	
	/**
	 * Null until setuRLDownloadImpl runs on the shared instance; the check in doAction turns that
	 * case into a checked exception.
	 */
	private IURLDownload uRLDownloadImpl;
	
	/**
	 * to get URLDownloadMessageAction instance
	 * @return             
	 */
	public static URLDownloadMessageAction getInstance(){
		return action;
	}
	
	@Override
	public void doAction(AbstractMessage message)
			throws NoInitDoActionException {
		doAction((URLDownloadMessage)message);
	}
	
	/*
	 * do action about urldownload message
	 */
	public void doAction(URLDownloadMessage message)throws NoInitDoActionException{
		
		if(uRLDownloadImpl == null){
			throw new NoInitDoActionException(IURLDownload.class);
		}
		uRLDownloadImpl.doURLDownload(message.getDownloadURL());
	}


	/**
	 * @param uRLDownloadImpl the uRLDownloadImpl to set
	 */
	public void setuRLDownloadImpl(IURLDownload uRLDownloadImpl) {
		this.uRLDownloadImpl = uRLDownloadImpl;
	}

}
