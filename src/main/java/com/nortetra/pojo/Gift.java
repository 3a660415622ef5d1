package com.nortetra.pojo;

import com.nortetra.io.IoBuffer;

/**
 * 描述: 抽奖道具模型类
 */
public class Gift {

	private int id; // 道具ID
	private String name; // 道具名称
	private int num; // 道具数量

	/**
	 * Wire order: id, name, num.
	 */
	public void init(IoBuffer ioBuffer) {
		id = ioBuffer.getInt();
		name = ioBuffer.getString();
		num = ioBuffer.getInt();
	}

	@Override
	public String toString() {
		return "Gift [id=" + id + ", name=" + name + ", num=" + num + "]";
	}

}
