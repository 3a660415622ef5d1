/*
 * Asks a game server whether an upgrade exists and shows a blocking upgrade dialog when one is
 * offered. The constructor stores the context statically and starts a background thread, which
 * builds a query URL from the package, version, game, app and IMSI values, fetches it with a GET
 * and parses the JSON reply. The reply's four carrier charge values are cached in the "paysdf"
 * preferences, and these are read back instead when there is no network. When the reply's "up"
 * flag is true, the upgrade fields are kept in instance fields and the dialog is posted five
 * seconds later.
 */
package com.jallatro.singlegamepay.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class UpdateGame {

	/**
	 * Charge type per carrier, where -1 means neither fetched nor cached.
	 */
	public int chinaMobile = -1;
	public int unicom = -1;
	public int telicom = -1;
	public int otherCharge = -1;
	public static String apkUrl;
	protected static String updateSendUrl = "https://203.0.113.10:86/GameServer/game_upgrade";
	public static SharedPreferences sPupdate;
	public static Context context;
	SharedPreferences paysdf;
	private IShowUpgrade showUpgrade;

	public static UpdateGame instance;

	public static final String TAG = "UpdateGame";

	/**
	 * The field initializer builds this thread before the constructor body runs, and the
	 * constructor starts it only after assigning context, which run reads through the static
	 * field.
	 */
	Thread thread = new Thread(new Runnable() {
		@Override
		public void run() {
			try {
				// If the update.server system property is set, its value replaces the host prefix,
				// and otherwise the replace leaves the URL unchanged.
				String updateSendUrl = UpdateGame.updateSendUrl.replace("https://203.0.113.10:86",
						System.getProperty("update.server", "https://203.0.113.10:86"))
						+ "?pname="+ context.getPackageName() + "&version="	+ PubUtils.getVserionCode(context) + "&gid="	+ PubUtils.getGameID(context)
						+ "&app="+ PubUtils.getAppID(context) + "&ope=" + PubUtils.getIMSI(context);
				sendUrl(updateSendUrl);
				System.out.println("================>> 5 .." + updateSendUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	});

	public UpdateGame(Context act) {
		context = act;
		instance = this;
		paysdf = act.getSharedPreferences("paysdf", Context.MODE_PRIVATE);
		System.out.println("================>> 1");
		// A freshly built Thread is never alive, so this branch always starts it.
		if (!thread.isAlive()) {
			System.out.println("================>> 2");
			thread.start();
		}
		// Stores the numeric version code under "versionCode" plus the version name, for example
		// key versionCode1.2 with value "5".
		String vcode = "versionCode"
				+ PubUtils.getVersionName(context, context.getPackageName());
		setStringValue(vcode, "" + PubUtils.getVserionCode(context));
	}

	/**
	 * Saves the URL statically, then hands DownLoadUtil a bean built from url and apkName on a new
	 * thread and shows a start toast.
	 */
	public void updateDownLoad(String url, String urlName, String apkName) {
		apkUrl = url;
		try {
			new Thread(new Runnable() {

				@Override
				public void run() {
					TgGameBean tgg = new TgGameBean();
					tgg.setAdid(System.currentTimeMillis() + "");
					tgg.setTitle(apkName);
					tgg.setApkUrl(url);
					tgg.setContent("");
					tgg.setAdid("1");
					DownLoadUtil.getInstance().downLoadAPK(tgg, context);
				}
			}).start();
			try {
				// new Handler() binds to the calling thread's Looper, so this needs a thread that
				// has one, such as the main thread, and otherwise the exception is printed.
				new Handler().post(new Runnable() {
					public void run() {
						Toast.makeText(context, "开始下载..", Toast.LENGTH_SHORT).show();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void ReadDate(JSONObject json) {
		System.out.println("================>> 9" + json);
		exceJson(json);
	}

	/**
	 * Performs a blocking GET, so it must be called off the main thread, as the constructor's
	 * thread does.
	 */
	public void sendUrl(String orderurl) 
	{
		if (!PubUtils.IsHaveInternet(context)) 
		{
			// When offline, the last cached carrier values are loaded instead of fetched.
			getIntValue();
		} else 
		{
			HttpClient httpClient = new DefaultHttpClient();
			// Connect and read timeouts are each 10000 ms, so a stalled server fails after about
			// ten seconds per phase.
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
			httpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, 10000);
			try 
			{
				HttpGet httpGet = new HttpGet(orderurl);
				HttpResponse response = httpClient.execute(httpGet);
				HttpEntity responseEntity = response.getEntity();
				System.out.println("================>> 7" + responseEntity);
				if (responseEntity != null) 
				{
					String content = EntityUtils.toString(responseEntity);
					try 
					{
						JSONObject json = new JSONObject(content);
						ReadDate(json);
						System.out.println("================>> 8 " + json);

					} catch (Exception e) 
					{
						e.printStackTrace();
					}
				}

			} catch (Exception e) 
			{
				e.printStackTrace();

			} finally 
			{
				// Releases the client's connections whether the request succeeded or threw.
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	public void setShowUpgrade(IShowUpgrade sUpgrade) 
	{
		showUpgrade = sUpgrade;
		System.out.println("================>> 6" + sUpgrade);
	}

	/**
	 * A missing or mistyped key aborts the rest of the parse, but the carrier ints are read and
	 * cached first, so a reply that lacks "up" still updates them.
	 */
	public void exceJson(JSONObject json) 
	{
		try 
		{
			System.out.println("================>> 10" + json);
			chinaMobile = json.getInt("chinaMobile");
			unicom = json.getInt("unicom");
			telicom = json.getInt("telicom");
			otherCharge = json.getInt("otherChargeType");
			setIntValue(chinaMobile, unicom, telicom, otherCharge);

			boolean isUpdate = json.getBoolean("up");
			System.out.println("================>> 11" + isUpdate);
			if (isUpdate) 
			{

				title = json.getString("title");
				url = json.getString("url");
				type = json.getString("type");
				items = json.getString("items");
				name = json.getString("name");

				try 
				{
					String urls = url.substring(url.lastIndexOf("/") + 1,
							url.length());
					if (urls != null) 
					{

						// After a 5000 ms delay, the handler runs staRunnable on the thread that
						// constructed this instance, where the dialog can be shown.
						handler.postDelayed(staRunnable, 1000 * 5);
						System.out.println("================>> 13" + isUpdate);
					} else 
					{

						handler.postDelayed(staRunnable, 1000 * 5);
						System.out.println("================>> 14" + isUpdate);
					}

				} catch (Exception e) 
				{
					e.printStackTrace();
				}
			}

		} catch (Exception e) 
		{
			// a malformed response is ignored silently
		}
	}

	/**
	 * Writes all four values in a single commit, and does nothing if paysdf is null.
	 */
	public void setIntValue(int chinaMobile, int unicom, int telicom,
			int otherCharge) 
	{
		if (paysdf != null) 
		{
			SharedPreferences.Editor editor = paysdf.edit();
			editor.putInt("chinaMobile", chinaMobile);
			editor.putInt("unicom", unicom);
			editor.putInt("telicom", telicom);
			editor.putInt("otherCharge", otherCharge);
			editor.commit();
		}
	}

	public void getIntValue() 
	{
		if (paysdf != null) 
		{
			chinaMobile = paysdf.getInt("chinaMobile", -1);
			unicom = paysdf.getInt("unicom", -1);
			telicom = paysdf.getInt("telicom", -1);
			otherCharge = paysdf.getInt("otherCharge", -1);
		}
	}

	public void setStringValue(String key, String value) {
		if (paysdf != null) {
			System.out
					.println("================>> 3 .." + key + "  value==" + value);
			SharedPreferences.Editor editor = paysdf.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}

	public String getStringValue(String key) 
	{
		if (paysdf != null) 
		{
			System.out.println("================>> 4 .." + key);
			// Returns null for an absent key.
			return paysdf.getString(key, null);
		}
		return null;
	}

	/**
	 * Needs a constructor to have set the static context first, and returns 0 when no resource
	 * matches.
	 */
	public static int getIdentifier(String filename, String type) {
		return context.getResources().getIdentifier(filename, type,
				context.getPackageName());
	}

	/**
	 * Returns "" while sPupdate is unset, and otherwise the stored string or the given default.
	 */
	public static String getStringValue2(String name, String value) {
		if (sPupdate == null)
			return "";
		return sPupdate.getString(name, value);
	}

	String name;
	String type;
	String title = "";
	String url = "";
	String items = "";

	/**
	 * Created during construction, so it is bound to the constructing thread's Looper.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) 
		{

		}
	};

	Runnable staRunnable = new Runnable()
	{
		public void run() 
		{
			updateGame();
		}
	};

	/**
	 * Builds a non-cancelable dialog in which both buttons end the process with System.exit, and
	 * the positive button first opens url in a viewer if url is non-empty.
	 */
	public void updateGame() {
		System.out.println("================>> 12.111");
		getStringValue2("upmemo", "您好,由于您当前版本较低,请进行版本升级.");
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("升级提醒");
		// Falls back to a fixed message when the server sent no items text.
		if ((items == null) || (items.equals("")))
			builder.setMessage("您好,由于您当前版本较低,请进行版本升级.");
		else {
			builder.setMessage(items);

		}
		builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int whichButton)
			{
				if ((url != null) && (!url.equals("")))
				{
					Uri uri = Uri.parse(url);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(it);
				}
				System.exit(0);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				if (getStringValue2("isupdate", "no").equals("yes"))
					System.exit(0);
				else
				{
					System.exit(0);
					dialog.dismiss();
				}
			}
		});
		// Returning true consumes the search key, other keys pass through, and
		// setCancelable(false) stops back from dismissing the dialog.
		builder.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event)
			{
				// swallow the search key
				if (keyCode == KeyEvent.KEYCODE_SEARCH) {
					return true;
				}

				return false;
			}
		}).setCancelable(false).create().show();
	}

	/**
	 * Always returns 0, and any exception is printed rather than passed to the caller.
	 */
	public int downLoadUrl(String downUrl, String downApkname, String gameName) {
		try {
			updateDownLoad(downUrl, downApkname, gameName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
}
