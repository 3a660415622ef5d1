package com.nortetra.pojo.system;

import com.nortetra.io.IoBuffer;

/**
 * 描述: 系统信息模型父类
 */
public abstract class AbstractSystemInfo {

	private byte type; // 系统信息类型

	/**
	 * Reads the subclass's own fields; the type byte has already been read by the caller.
	 */
	public abstract void encode(IoBuffer ioBuffer);

	/**
	 * Never returns null, because the callers call encode on the result unguarded. Every type
	 * byte, known or not, currently maps to SystemNotice; the byte is kept in the result.
	 */
	public static AbstractSystemInfo getSystemMessage(byte type) {
		AbstractSystemInfo info = new SystemNotice();
		info.setType(type);
		return info;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

}
