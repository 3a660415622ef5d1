/*
 * Holds one task entry read from an IoBuffer, together with its reward gifts and the Task it
 * refers to; the task getters forward to that Task.
 */
package com.nortetra.pojo.task;

import com.nortetra.io.IoBuffer;

import java.util.ArrayList;
import java.util.List;

public class TaskRecord {

	public static final int STATUS_NORMAL = 0; // 正常状态

	public static final int STATUS_UNKEY = 1; // 未满足条件

	public static final int STATUS_SUCESS = 2; // 完成

	private int id; // 任务ID

	private int type; // 任务类型

	private int status; // 任务状态

	private Task task; // 任务实体

	private List giftList = new ArrayList(); // 奖励列表

	private int isSuc; // 是否可以完成

	private int index;

	private String mac;

	/**
	 * Reads id, type and status, then a gift count followed by that many TaskGift records, and
	 * finally the Task. A count of zero or less reads no gifts. Gifts are appended to the existing
	 * list, so a second call keeps the gifts from the first.
	 */
	public void encode(IoBuffer buffer) {
		this.id = buffer.getInt();
		this.type = buffer.getInt();
		this.status = buffer.getInt();
		task = new Task();

		int count = buffer.getInt();
		for (int i = 0; i < count; i++) {
			TaskGift gift = new TaskGift();
			gift.encode(buffer);
			this.giftList.add(gift);
		}

		task.encode(buffer);
	}

	public List getGiftList() {
		return giftList;
	}

	public int getId() {
		return id;
	}

	/**
	 * Forwards to task, which only encode creates, so this and the other task getters throw
	 * NullPointerException if called before encode.
	 */
	public int getNum() {
		return task.getNum();
	}

	public int getStatus() {
		return status;
	}

	public int getTaskCommon() {
		return task.getTaskCommon();
	}

	public String getTaskContent() {
		return task.getTaskContent();
	}

	public String getTaskName() {
		return task.getTaskName();
	}

	public int getType() {
		return type;
	}

	@Override
	public String toString() {
		return "TaskRecord [id=" + id + ", type=" + type + ", status=" + status
				+ ", task=" + task + ", giftList=" + giftList + "]";
	}

}
