/*
 * Single-method contract that receives an untyped list of game activities.
 */
package com.nortetra.doAction.activity;

import java.util.List;

/**
 * 游戏内活动<节假日活动>
 */
public interface GameActivityHolidayDo {

    void doGameActities(List list);

}
