package com.nortetra.doAction.system;

import java.util.List;

/**
 * 系统消息列表
 */
public interface ISystemInfoListDo {

	/**
	 * Receives the notices held by SystemInfoManager as a raw List.
	 */
	void doSystemInfoList(List infos);
}
