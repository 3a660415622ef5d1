package com.nortetra.pojo.task;

import com.nortetra.io.IoBuffer;

public class TaskGift {

	private int id; // 奖励ID

	private int num; // 奖励数量

	/**
	 * Wire order: id, num.
	 */
	public void encode(IoBuffer buffer) {
		this.id = buffer.getInt();
		this.num = buffer.getInt();
	}

	public int getId() {
		return id;
	}

	public int getNum() {
		return num;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * Must stay "id:num": ExchangeCode.addGift stores this text in rewardList, and
	 * ExchangeCode.setRewardList parses it back as "id:num".
	 */
	@Override
	public String toString() {
		return id + ":" + num;
	}

}
