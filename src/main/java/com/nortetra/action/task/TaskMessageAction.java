/*
 * Forwards a task message's new-day flag and task list to an injected ITaskListDo handler held by
 * the shared instance.
 */
package com.nortetra.action.task;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.task.ITaskListDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.task.TaskMessage;

import java.util.List;

public class TaskMessageAction extends AbstractAction
{

	//单例
	private static TaskMessageAction action = new TaskMessageAction();
	
	/**
	 * The field is public, so code outside the class can replace or clear the handler without
	 * going through setTaskDo.
	 */
	public ITaskListDo doImpl;


	
	static public TaskMessageAction getInstance()
	{
		return action;
	}
	
	
	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException 
	{
		doAction((TaskMessage) message);
		
	}
	
	/**
	 * 这里做任务
	 */
	@SuppressWarnings("unchecked")
	public void doAction(TaskMessage message) throws NoInitDoActionException
	{
		
		List taskList = null;
		// The handler is checked before the list is read, so a missing handler stops the call
		// without touching the message.
		if (doImpl == null) 
		{
			throw new NoInitDoActionException(ITaskListDo.class);
		}
	
		taskList = message.getTaskList();
		
		// 做任务
		doImpl.doTaskList(message.isNewDay(), taskList);
		
	}

	/**
	 * 具体响应的类
	 */
	public void setTaskDo(ITaskListDo doImpl)
	{
		this.doImpl = doImpl; 
	}

}
