package com.nortetra.doAction.user;

import com.nortetra.pojo.User;

/**
 * 用户详情
 */
public interface IUserDetailDo {

	/**
	 * Receives the user, or null unless the state is 1.
	 */
	void doUserDetail(User user);
}
