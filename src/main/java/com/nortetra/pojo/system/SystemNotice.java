package com.nortetra.pojo.system;

import com.nortetra.io.IoBuffer;

/**
 * 描述: 系统公告模型类
 */
public class SystemNotice extends AbstractSystemInfo {

	private String title; // 公告标题
	private String content; // 公告内容
	private String time; // 发布时间

	/**
	 * Wire order after the type byte: title, content, time.
	 */
	@Override
	public void encode(IoBuffer ioBuffer) {
		title = ioBuffer.getString();
		content = ioBuffer.getString();
		time = ioBuffer.getString();
	}

	@Override
	public String toString() {
		return "SystemNotice [title=" + title
				+ ", content=" + content + ", time=" + time + "]";
	}

}
