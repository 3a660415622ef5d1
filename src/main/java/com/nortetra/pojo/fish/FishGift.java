package com.nortetra.pojo.fish;

import com.nortetra.io.IoBuffer;

/**
 * 描述: 捕鱼礼品模型类
 */
public class FishGift {

	private int id; // 礼品ID
	private String name; // 礼品名称
	private String info; // 礼品说明

	/**
	 * Wire order: id, name, info.
	 */
	public void init(IoBuffer ioBuffer) {
		id = ioBuffer.getInt();
		name = ioBuffer.getString();
		info = ioBuffer.getString();
	}

	@Override
	public String toString() {
		return "FishGift [id=" + id + ", name=" + name + ", info=" + info + "]";
	}

}
