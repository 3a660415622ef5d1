package com.nortetra.doAction.user;

import com.nortetra.pojo.SignUpInfo;

/**
 * 签到
 */
public interface ISignUpDo {

	/**
	 * Receives the sign-up info as is.
	 */
	void doSignUp(SignUpInfo info);
}
