package com.nortetra.pojo;

import com.nortetra.io.IoBuffer;

/**
 * 描述: 推广广告模型类
 */
public class AdData {

	private int id; // 广告ID
	private int type; // 广告类型: 0 通知广告, 1 领取广告
	private String title; // 广告标题
	private String content; // 广告内容
	private String url; // 广告链接地址

	/**
	 * Wire order: id, type, title, content, url. PushAdMessage calls this only after its success
	 * flag was true.
	 */
	public void encode(IoBuffer ioBuffer) {
		id = ioBuffer.getInt();
		type = ioBuffer.getInt();
		title = ioBuffer.getString();
		content = ioBuffer.getString();
		url = ioBuffer.getString();
	}

	public int getType() {
		return type;
	}

	@Override
	public String toString() {
		return "AdData [id=" + id + ", type=" + type + ", title=" + title
				+ ", content=" + content + ", url=" + url + "]";
	}

}
