package com.nortetra.hax.fj;

import com.nortetra.pojo.SignUpInfo;

/**
 * <p>签到</P>
 */

public interface ISignUp {

	/**
	 * Receives the sign-up counts of the day.
	 */
	void doSignUp(SignUpInfo signUpInfo);
}
