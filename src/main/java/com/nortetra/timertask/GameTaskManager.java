/*
 * Runs the login heartbeat. run starts one daemon timer that sends a HeartbeatMessage at once and
 * then every HEARTBEAT_PERIOD ms, setting the current user's login type when a user exists. quit
 * cancels the timer and resets the heartbeat action's error count. Both methods lock the single
 * instance, so a second run while the timer exists does nothing.
 */
package com.nortetra.timertask;

import com.nortetra.GameClient;
import com.nortetra.action.user.HeartbeatMessageAction;
import com.nortetra.client.HttpClientManager;
import com.nortetra.message.user.HeartbeatMessage;
import com.nortetra.pojo.User;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时器管理：登录后定时发送心跳
 */
public class GameTaskManager {

	/** 心跳间隔（毫秒） */
	public static final long HEARTBEAT_PERIOD = 5000;

	private static GameTaskManager instance = new GameTaskManager();

	private Timer timer;

	public static GameTaskManager getInstance() {
		return instance;
	}

	/**
	 * 开始心跳，已在运行时不重复开始
	 */
	public synchronized void run() {
		if (timer != null) {
			return;
		}
		timer = new Timer("heartbeat", true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				HeartbeatMessage message = new HeartbeatMessage();
				User user = GameClient.getInstance().getUser();
				if (user != null) {
					message.setLoginType(user.getLoginType());
				}
				HttpClientManager.getInstance().sendMsg(message);
			}
		}, 0, HEARTBEAT_PERIOD);
	}

	/**
	 * 停止心跳
	 */
	public synchronized void quit() {
		if (timer != null) {
			timer.cancel();
			// Cleared because a cancelled Timer cannot be scheduled again, so a later run has to
			// build a new one.
			timer = null;
		}
		HeartbeatMessageAction.getInstance().errorNum = 0;
	}
}
