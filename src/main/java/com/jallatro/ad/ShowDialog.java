/*
 * Singleton entry point for the two ad dialogs, both gated on HttpClientManager.xzflag. If the
 * flag is set, the single-game dialog is shown at once; otherwise a background Mythread waits up
 * to 30 seconds and hands off to MyHandler. The list dialog does not wait and only shows a toast
 * while the flag is unset.
 */
package com.jallatro.ad;

import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

import com.jallatro.client.HttpClientManager;

public class ShowDialog {
	private static ShowDialog sd = new ShowDialog();

	public static ShowDialog getInstance() {
		return sd;
	}

	public void showAloneDia(final Context mcontext, final String name) {
		if (HttpClientManager.xzflag) {
			ShowAloneAdDialog sa = new ShowAloneAdDialog();
			sa.showAloneDialog(mcontext, name);
		} else {
			// MyHandler's constructor binds it to the calling thread's Looper, so this must be
			// called on a thread with one, and the dialog later runs there.
			MyHandler myhandler = new MyHandler(mcontext, name);
			Mythread mt = new Mythread(myhandler);
			new Thread(mt).start();
		}
	}

	public void showMoreDia(final Context mcontext) {
		if (HttpClientManager.xzflag) {
			if (HttpClientManager.getList() != null
					&& HttpClientManager.getList().size() > 0) {
				AdDialog addia = new AdDialog(mcontext, "返回", null, "关闭", null);
				addia.show();
				WindowManager.LayoutParams params = addia.getWindow()
						.getAttributes();
				params.width = 600;
				addia.getWindow().setAttributes(params);
			} else {
				// Toast text: there are no games to promote.
				Toast.makeText(mcontext, "没有需要推广的游戏", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			// Toast text: the promotion list is still initializing, please retry later.
			Toast.makeText(mcontext, "推广列表正在初始化，请稍后重试...", Toast.LENGTH_SHORT)
					.show();
		}

	}
}
