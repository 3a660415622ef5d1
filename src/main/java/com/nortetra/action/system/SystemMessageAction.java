/*
 * Records each single system-info item in the shared SystemInfoManager, then passes the same item
 * to an injected ISystemInfoDo handler.
 */
package com.nortetra.action.system;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.system.ISystemInfoDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.manager.SystemInfoManager;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.system.SystemMessage;
import com.nortetra.pojo.system.AbstractSystemInfo;

public class SystemMessageAction extends AbstractAction {
	/************单例**********/
	private static SystemMessageAction action = new SystemMessageAction();
	
	private ISystemInfoDo systemInfoDoImpl;
	
	static public SystemMessageAction getInstance(){
		return action;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		doAction((SystemMessage) message);
	}
	
	public void doAction(SystemMessage systemMessage) throws NoInitDoActionException {
		AbstractSystemInfo systemInfo = systemMessage.getSystemInfo();
		// The item is added on every call, with no isInit check, and before the handler check. It
		// is therefore stored even when NoInitDoActionException follows.
		SystemInfoManager.getInstance().addSystemInfo(systemInfo);
		if (systemInfoDoImpl == null) {
			throw new NoInitDoActionException(ISystemInfoDo.class);
		}
		systemInfoDoImpl.doSystemInfo(systemInfo);
	}
	
	public void setSystemInfoDoImpl(ISystemInfoDo systemInfoDoImpl){
		this.systemInfoDoImpl = systemInfoDoImpl;
	}

}
