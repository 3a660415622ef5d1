/*
 * Listener that HaxFjManager.getActicity installs to receive the fetched activity list.
 */
package com.nortetra.hax.fj;

import java.util.List;

/**
 * <p>获取活动</P>
 */

public interface IGetActivity {

	void doGetActivity(List activitys);
}
