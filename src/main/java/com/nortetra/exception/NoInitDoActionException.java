/*
 * Checked exception whose message names the callback interface that has no implementation set.
 */
package com.nortetra.exception;

/**
 * 没有注册处理回调（doAction 实现）时抛出
 */
public class NoInitDoActionException extends Exception {

	public NoInitDoActionException(Class<?> clazz) {
		super("no doAction registered for " + clazz.getName());
	}
}
