package com.nortetra.doAction.activity;

import java.util.List;

/**
 * 游戏活动列表
 */
public interface IGameActivityDo {

	/**
	 * The activity list is a raw List of com.nortetra.pojo.activity.GameActivity, so implementations must cast each element.
	 */
	void doGameActivity(List list);
}
