/*
 * Single-method contract that receives a description string and an untyped exchange list.
 */
package com.nortetra.doAction.exchange;

import java.util.List;

/**
 * 兑换列表
 */
public interface IExchangeDo {

	
	void doExchange(String describe,List exChangeList);
}
