/*
 * Defers showing the single-game ad dialog: a message with what 1 builds a ShowAloneAdDialog using
 * the stored context and name, and other codes are ignored.
 */
package com.jallatro.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class MyHandler extends Handler {

	/**
	 * Leaves the context and text null, so a what 1 message would pass nulls to showAloneDialog.
	 */
	public MyHandler() {

	}

	private Context mcontext;
	private String text;

	public MyHandler(Context mcontext, String text) {
		this.mcontext = mcontext;
		this.text = text;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ShowAloneAdDialog sa = new ShowAloneAdDialog();
			sa.showAloneDialog(mcontext, text);
			break;
		}
	}
}
