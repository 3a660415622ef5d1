package com.nortetra.doAction.ad;

import com.nortetra.pojo.AdData;

/**
 * 领取广告
 */
public interface IReceiveAdDo {

	/**
	 * Called for ads of type 1.
	 */
	void doReceoveAd(AdData adData);
}
