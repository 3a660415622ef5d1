/*
 * Base type for message handlers: each subclass handles one AbstractMessage and may throw
 * NoInitDoActionException.
 */
package com.nortetra.action;

import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;

/**
 * 消息处理父类
 */
public abstract class AbstractAction {

	public abstract void doAction(AbstractMessage message) throws NoInitDoActionException;
}
