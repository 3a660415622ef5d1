/*
 * Seeds the shared SystemInfoManager with a system-info list and then shows the manager's list
 * through an injected ISystemInfoListDo handler. The handler receives the manager's list, not the
 * message's list. While isInit() returns true, an incoming list is not added at all.
 */
package com.nortetra.action.system;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.system.ISystemInfoListDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.SystemInfoManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.system.SystemInfoListMessage;

import java.util.List;

public class SystemInfoListMessageAction extends AbstractAction {
	/************单例**********/
	private static SystemInfoListMessageAction action =  new SystemInfoListMessageAction();
	
	private ISystemInfoListDo systemInfoListDoImpl;
	
	static public SystemInfoListMessageAction getInstance(){
		return action;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		doAction((SystemInfoListMessage) message);
	}
	
	/**
	 * 系统信息具体执行
	 * @param systemInfoListMessage
	 * @throws NoInitDoActionException
	 */
	public void doAction(SystemInfoListMessage systemInfoListMessage) throws NoInitDoActionException {
		List systemInfoList = systemInfoListMessage.getSystemInfoList();
		// Adding happens before the handler check, so the manager is filled even when the handler
		// is missing and the call below throws.
		if (!SystemInfoManager.getInstance().isInit()) {
			SystemInfoManager.getInstance().addSystemInfo(systemInfoList);
		}
		if (systemInfoListDoImpl == null) {
			throw new NoInitDoActionException(ISystemInfoListDo.class);
		}
		systemInfoListDoImpl.doSystemInfoList(SystemInfoManager.getInstance().getSystemInfoList());
	}
	
	public void setSystemInfoListDoImpl(ISystemInfoListDo systemInfoListDoImpl){
		this.systemInfoListDoImpl = systemInfoListDoImpl;
	}

}
