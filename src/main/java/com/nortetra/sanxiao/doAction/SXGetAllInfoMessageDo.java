package com.nortetra.sanxiao.doAction;

import com.nortetra.sanxiao.message.SXGetAllInfoMessage;

/**
 * 三消 获取全部信息
 */
public interface SXGetAllInfoMessageDo {

	/**
	 * Receives the whole message.
	 */
	void getAllInfoSx(SXGetAllInfoMessage msg);
}
