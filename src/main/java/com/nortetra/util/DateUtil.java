package com.nortetra.util;

import java.util.Date;

/**
 * 描述: 日期工具类
 */
public class DateUtil {

	/**
	 * Turns milliseconds since the epoch into a Date.
	 */
	public static Date longTDate(long time) {
		return new Date(time);
	}

}
