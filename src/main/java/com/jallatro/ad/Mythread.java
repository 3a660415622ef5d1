/*
 * Polls HttpClientManager.xzflag once a second for up to 30 tries and, as soon as it is true,
 * sends message 1 to the handler, so the dialog is shown on the handler's thread rather than this
 * one.
 */
package com.jallatro.ad;

import android.os.Handler;
import android.os.Message;

import com.jallatro.client.HttpClientManager;

public class Mythread implements Runnable {
	private Handler handler;

	public Mythread(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		int time = 30;
		for (int i = 0; i < time; i++) {
			if (HttpClientManager.xzflag) {
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
				System.out.println("xzflag is true exist loop");
				break;
			} else {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// An interrupt ends polling without sending any message.
					break;
				}
			}
		}

	}
}
