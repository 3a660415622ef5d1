/*
 * Bridges in-app purchases between Haxe game code and the Google billing helper. getInstance
 * builds one GooglePay whose setup creates the IabHelper and posts its status through IAPHandle.
 * BuyProduct stores the Haxe callback target, throttles repeat taps, maps the game product id to a
 * store SKU and starts the purchase flow. The purchase listener reports to Haxe and analytics and
 * then consumes the purchase, and the consume listener posts a message. All this shares static
 * fields, so getInstance must run before BuyProduct, and activity results must be routed through
 * actionResult.
 */
package com.jallatro.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.game.UMGameAgent;
import com.jallatro.AppflyerSdk;
import com.jallatro.google.util.IabHelper;
import com.jallatro.google.util.IabResult;
import com.jallatro.google.util.Inventory;
import com.jallatro.google.util.Purchase;
import com.jallatro.google.util.SkuDetails;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;

public class GooglePay {
	static final String TAG = "GooglePay";

	static final int RC_REQUEST = 10001;
	
	public static GooglePay instance;

	public static HaxeObject Pay_result_class;
	public static String Pay_result_fun;
	public static String productId;
	static long payTime;
	static String payID;
	/**
	 * Each row holds the store SKU, a title, the game's product id, a displayed price (replaced by
	 * the store price when the inventory query succeeds) and the amount reported to analytics;
	 * lookups match on column 2.
	 */
	protected static String[][] codeInfo = {
			{ "crystal2015070901", "60 Crystals", "Crystal_60_rmb_600", "8",
					"1.03" },
			{ "crystal2015070902", "300 Crystals", "Crystal_300_rmb_3000",
					"38", "4.90" },
			{ "crystal2015070903", "630 Crystals", "Crystal_630_rmb_6000",
					"78", "10.06" },
			{ "crystal2015070904", "1320 Crystals", "Crystal_1320_rmb_12000",
					"155", "19.99" },
			{ "crystal2015070905", "3600 Crystals", "Crystal_3600_rmb_30000",
					"388", "50.05" },
			{"removead2015070906", "Remove Ad", "removeAD_rmb_10",
			"12", "1.548"}, 
			{"crystal2015080615", "125 Crystals", "Crystal_125_rmb_1200",
					"15", "1.9"}, 
			{"crystal20150816", "Limited Super pack", "Gift_19_rmb_1900",
			"15", "1.9"},
			{"onsalelimited20150911", "Limited Days Package", "Gift_49_rmb_4900",
			"38", "4.9"} };

	public static IabHelper mHelper;

	/**
	 * Only the first call creates the instance; later calls ignore the activity argument and
	 * return the existing one.
	 */
	public static GooglePay getInstance(Activity context) {
		if (instance == null) {
			instance = new GooglePay(context);
		}
		return instance;
	}

	public static Activity context;
	public ActionResult actionResult;

	static IAPHandle handle;
	public GooglePay(Activity activity) {
		startSetup(activity);
	}

	public static boolean isInit = false;
	public static boolean isInitSuccess = true;
	/**
	 * context and handle are assigned first because the setup callback sends its status message
	 * through handle.
	 */
	public void startSetup(Activity ctx) {
		context = ctx;
		handle = new IAPHandle(context);
		createAction();
		// compute your public key and store it in base64EncodedPublicKey
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		
		Log.d(TAG, "Creating IAB helper.");
		mHelper = new IabHelper(context, base64EncodedPublicKey);

		mHelper.enableDebugLogging(false);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				// On failure isInitSuccess becomes false and isInit stays false, so callers can
				// tell a failed setup from one still running.
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Message msg = new Message();
					msg.what = 10000;
					msg.obj = "init fail.";
					handle.sendMessage(msg);
					isInitSuccess = false;
					return;
				}

				Message msg = new Message();
				msg.what = 10000;
				msg.obj = "init success";
				handle.sendMessage(msg);
				isInit = true;

				List<String> skuList = new ArrayList<String>();
				skuList.add("crystal2015070901");
				skuList.add("crystal2015070902");
				skuList.add("crystal2015070903");
				skuList.add("crystal2015070904");
				skuList.add("crystal2015070905");
				skuList.add("removead2015070906");
				skuList.add("crystal2015080615");
				skuList.add("crystal20150816");
				skuList.add("onsalelimited20150911");
			}
		});
	}
	/**
	 * Stores the Haxe object and method name that the purchase listener later calls, then always
	 * returns 0 whatever the purchase outcome.
	 */
	public static int BuyProduct(String _productId, final HaxeObject result,
			String fun) {
		Pay_result_class = result;
		Pay_result_fun = fun;
		productId = _productId;
		BuyProduct(_productId);		
		return 0;
	}

	public static void BuyProduct(String _productId) {

		try{
		
		// Example: if the last accepted call was at t=10000 ms and this one is at t=11500, the gap
		// of 1500 is under 2000, so a toast is shown and no Haxe callback fires; payTime is not
		// updated here, so the window runs from the last accepted attempt.
		if (System.currentTimeMillis() - payTime < 2000) {
			try {
				Toast.makeText(context, "Pay too frequent !", Toast.LENGTH_SHORT)
						.show();

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return;
		}
		productId = _productId;
		payTime = System.currentTimeMillis();
		// A product id not found in codeInfo yields an empty SKU, which is still passed to
		// launchPurchaseFlow.
		payID = getPayCode(productId);
		
		
		 // RC_REQUEST tags this flow so mHelper.handleActivityResult can recognise the matching
		 // result.
		 mHelper.launchPurchaseFlow(context, payID, RC_REQUEST,
		 mPurchaseFinishedListener);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			// Haxe receives "2| |" plus the product id on failure and "0| |" plus the id on
			// success; analytics get the column 4 amount, e.g. "1.03" for Crystal_60_rmb_600.
			if (result.isFailure()) {
				Pay_result_class.call(Pay_result_fun, new Object[]{"2| |"+productId+"|"});				
				UMGameAgent.onEvent(context, "af_revenue_fald",getPayMoney(productId));
				GameActivity.getInstance().appflyerSdk.onEvent(productId,getPayMoney(productId), "-2");
				GameActivity.getInstance().appLovinADSdk.onEvent(productId,getPayMoney(productId));
				return;
			} else {
				if (result.isSuccess()) {
					Pay_result_class.call(Pay_result_fun, new Object[]{"0| |"+productId+"|"});
					
					try {
						GameActivity.getInstance().appflyerSdk.setPurchase(productId, getPayMoney(productId), "2");
						GameActivity.getInstance().appLovinADSdk.inAppPurchaseEvent(getPayMoney(productId));
					} catch (Exception e) {
						e.printStackTrace();
					}					
				}
				// Runs after every non-failed purchase; consuming it lets the same SKU be bought
				// again.
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}

		}
	};
	// Called when consumption is complete
	static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;
			// -1005: purchase cancelled by the user
			if (result.getResponse() == -1005) {
				return;
			}

			if (result.isFailure()) {

			} else if (result.isSuccess()) {

				Message msg = new Message();
				msg.what = 10000;
				msg.obj = "buy success";
				handle.sendMessage(msg);
				
				
			}

		}
	};
	
	
	/**
	 * Copies store prices into column 3 in codeInfo row order; if any lookup throws, the rows
	 * after it keep their earlier price, and a message is posted either way.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");


			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			if (result.isFailure()) {
				// Handle failure here.

				Message msg = new Message();
				msg.what = 10000;
				handle.sendMessage(msg);
				
				isInitSuccess = false;

			} else {

				// update the shown prices from the store's sku details
				try {

					SkuDetails sku = inventory.getSkuDetails("crystal2015070901");
					codeInfo[0][3] = sku.getPrice();


					sku = inventory.getSkuDetails("crystal2015070902");
					codeInfo[1][3] = sku.getPrice();


					sku = inventory.getSkuDetails("crystal2015070903");
					codeInfo[2][3] = sku.getPrice();


					sku = inventory.getSkuDetails("crystal2015070904");
					codeInfo[3][3] = sku.getPrice();


					sku = inventory.getSkuDetails("crystal2015070905");
					codeInfo[4][3] = sku.getPrice();

					sku = inventory.getSkuDetails("removead2015070906");
					codeInfo[5][3] = sku.getPrice();

					sku = inventory.getSkuDetails("crystal2015080615");
					codeInfo[6][3] = sku.getPrice();

					sku = inventory.getSkuDetails("crystal20150816");
					codeInfo[7][3] = sku.getPrice();

					sku = inventory.getSkuDetails("onsalelimited20150911");
					codeInfo[8][3] = sku.getPrice();
				} catch (Exception e) {
					e.printStackTrace();
				}
					Message msg = new Message();
					msg.what = 10000;
					handle.sendMessage(msg);
			}
			
		}
	};

	private void createAction() {
		try {

			// Hands activity results to mHelper; the purchase flow started in BuyProduct depends
			// on this path to deliver its result.
			actionResult = new ActionResult() {

				public void onActivityResult(int requestCode,
						int responseCode, Intent intent) {
					Log.d(TAG, "onActivityResult(" + requestCode + ","
							+ responseCode + "," + intent);

					if (mHelper == null)
						return;

					if (mHelper.handleActivityResult(requestCode,
							responseCode, intent)) {
						Log.d(TAG, "onActivityResult handled by IABUtil.");
					}
				}

			};
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Null becomes an empty string, and input is trimmed before encoding, so " a b " gives "a+b".
	 */
	public static String urlEncodeUTF(String str) {
		if (str == null) {
			str = "";
		}
		try {
			str = URLEncoder.encode(str.trim(), "UTF-8");
		} catch (UnsupportedEncodingException e) {

		}
		return str;
	}

	/**
	 * Each char is cast to its low byte before hashing, and every digest byte is written as two
	 * hex digits (0x0a becomes "0a"), giving a 32-character string; returns "" if MD5 is
	 * unavailable.
	 */
	public static String MD5(String sInput) {
		MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		char[] bcs = sInput.toCharArray();
		byte[] buffer = new byte[bcs.length];
		for (int i = 0; i < bcs.length; i++) {
			buffer[i] = (byte) bcs[i];
		}
		byte[] output = md5.digest(buffer);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < output.length; i++) {
			int temp = output[i] & 0xff;
			if (temp < 16) {
				sb.append("0");
			}
			sb.append(Integer.toHexString(temp));
		}
		return sb.toString();
	}

	
	/**
	 * Maps a game product id to its store SKU, e.g. "Crystal_60_rmb_600" gives
	 * "crystal2015070901"; returns "" when no row matches.
	 */
	private static String getPayCode(String product) {
		for (int i = 0; i < codeInfo.length; i++) {
			if (codeInfo[i][2].equals(product)) {
				return codeInfo[i][0];
			}
		}
		return "";
	}

	/**
	 * Same column 2 lookup as getPayCode but returns the analytics amount, e.g. "50.05" for
	 * Crystal_3600_rmb_30000, or "" when unmatched.
	 */
	private static String getPayMoney(String product) {
		for (int i = 0; i < codeInfo.length; i++) {
			if (codeInfo[i][2].equals(product)) {
				return codeInfo[i][4];
			}
		}
		return "";
	}
}
