package com.nortetra.doAction.task;

import java.util.List;

/**
 * 任务列表
 */
public interface ITaskListDo {

	/**
	 * The new-day flag is passed with the task list in the same call.
	 */
	void doTaskList(boolean isNewDay,List tasks);
}
