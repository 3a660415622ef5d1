package com.nortetra.pojo.task;

import com.nortetra.io.IoBuffer;

public class Task {

	private String taskName; // 任务名称

	private String taskContent; // 任务内容

	private int taskCommon; // 任务条件

	private int num; // 任务数量

	/**
	 * Wire order: taskName, taskContent, taskCommon, num. TaskRecord reads this after its gift
	 * list.
	 */
	public void encode(IoBuffer buffer) {
		this.taskName = buffer.getString();
		this.taskContent = buffer.getString();
		this.taskCommon = buffer.getInt();
		this.num = buffer.getInt();
	}

	public int getNum() {
		return num;
	}

	public int getTaskCommon() {
		return taskCommon;
	}

	public String getTaskContent() {
		return taskContent;
	}

	public String getTaskName() {
		return taskName;
	}

	@Override
	public String toString() {
		return "Task [taskName=" + taskName + ", taskContent=" + taskContent
				+ ", taskCommon=" + taskCommon + ", num=" + num + "]";
	}

}
