package com.nortetra.pojo.system;

import com.nortetra.io.IoBuffer;

/**
 * 描述: 系统信息模型父类
 */
public abstract class AbstractSystemInfo {

	/**
	 * Reads the subclass's own fields; the type byte has already been read by the caller.
	 */
	public abstract void encode(IoBuffer ioBuffer);

	/**
	 * Never returns null, because the callers call encode on the result unguarded. Every type
	 * byte, known or not, currently maps to SystemNotice.
	 */
	public static AbstractSystemInfo getSystemMessage(byte type) {
		return new SystemNotice();
	}

}
