package com.nortetra.doAction.system;

import com.nortetra.pojo.system.AbstractSystemInfo;

/**
 * 系统消息
 */
public interface ISystemInfoDo {

	/**
	 * Receives the system notice that was just stored.
	 */
	void doSystemInfo(AbstractSystemInfo info);
}
