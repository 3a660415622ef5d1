/*
 * Single-method contract that receives an untyped gift list.
 */
package com.nortetra.doAction.fish;

import java.util.List;

/**
 * 礼品列表
 */
public interface IFishGiftList {

	void doGiftList(List gifts);
}
