package com.nortetra.doAction.ad;

import com.nortetra.pojo.AdData;

/**
 * 通知广告
 */
public interface INotificactionAdDo {

	/**
	 * Called for ads of type 0.
	 */
	void doNotificactionAd(AdData adData);
}
