/*
 * Shows a dialog for the first entry of HttpClientManager's alone list, only while the count LogDB
 * returns for that entry's id is within the entry's limit.
 */
package com.jallatro.ad;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.jallatro.client.HttpClientManager;
import com.jallatro.client.LogDB;
import com.jallatro.client.TgGameBean;

public class ShowAloneAdDialog {
	public void showAloneDialog(Context context, String name) {
		if (HttpClientManager.getaloneList() != null&&HttpClientManager.getaloneList().size()>0){
			TgGameBean tgb = (TgGameBean) HttpClientManager.getaloneList().get(0);
			// tgcl holds the limit as a number, with -1 meaning unlimited; a non-numeric value
			// throws NumberFormatException.
			int setTime = Integer.parseInt(tgb.getTgcl());
			int addTime = LogDB.getInstance().getCtcs(tgb.getId()+"");
			// Example: with limit 3, a count of 3 still shows the dialog and a count of 4 does
			// not.
			if (setTime == -1 || (setTime != -1 && addTime <=setTime )) {
				ALoneAdDialog alonedia = new ALoneAdDialog(context,tgb.getId()+"", name);
				alonedia.requestWindowFeature(Window.FEATURE_NO_TITLE);
				alonedia.show();
				WindowManager.LayoutParams params = alonedia.getWindow().getAttributes();
				// Width is 600 pixels, applied after show().
				params.width=600;     
				alonedia.getWindow().setAttributes(params);
			}
		}	
	}

}
