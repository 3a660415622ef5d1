package com.nortetra.doAction.user;

/**
 * 发表心情
 */
public interface IPostMoodDo {

	/**
	 * Called on success with the user id and the mood.
	 */
	void doPostMood(int userId, String mood);
}
