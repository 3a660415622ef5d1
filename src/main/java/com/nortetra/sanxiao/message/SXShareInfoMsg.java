package com.nortetra.sanxiao.message;

import com.nortetra.common.MessageConstant;
import com.nortetra.io.IoBuffer;

import java.util.Map;

/**
 * 三消分享信息
 */
public class SXShareInfoMsg extends SXMessage {

	private String saveFlag; // 0 保存, 1 查询
	private boolean share; // 是否已分享

	public SXShareInfoMsg() {
		super(MessageConstant.SX_IS_SHARE);
	}

	@Override
	public void decode(Map map) {
		super.decode(map);
		map.put("saveFlag", saveFlag);
	}

	/**
	 * The reply is a single boolean byte, non-zero is true.
	 */
	@Override
	public void encode(IoBuffer buffer) {
		share = buffer.getBoolean();
	}

	public boolean isShare() {
		return share;
	}

	public void setSaveFlag(String saveFlag) {
		this.saveFlag = saveFlag;
	}

}
