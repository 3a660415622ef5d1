package com.nortetra.doAction.task;

import java.util.List;

/**
 * 任务列表
 */
public interface ITaskListDo {

	/**
	 * The isKai flag is passed with the task list in the same call.
	 */
	void doTaskList(boolean isKai,List tasks);
}
