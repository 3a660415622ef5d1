/*
 * Bridges the Haxe game UI and the GameClient server connection. getInstance builds the singleton
 * lazily: it points the client at URL, registers every reply handler once through initAction, then
 * reads the device ID and version code. Each static API method first stores a HaxeObject callback
 * in a static field, then sends a request tagged with MAC, game ID, version and channel. When the
 * reply arrives, the matching handler calls the stored callback by method name. A callback must
 * therefore be stored before its request is sent, and a newer request replaces the earlier
 * callback. Handlers catch and print their own exceptions, so a failing callback never reaches the
 * client.
 */
package com.nortetra;

import android.util.Log;

import com.nortetra.activity.doAction.ActivityDao;
import com.nortetra.doAction.exchange.IExchangeDo;
import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.pojo.task.TaskGift;
import com.nortetra.sanxiao.doAction.SXGetAllInfoMessageDo;
import com.nortetra.sanxiao.doAction.SXRegularUpMessageDo;
import com.nortetra.sanxiao.doAction.SXShareDo;
import com.nortetra.sanxiao.doAction.SXSignUpDo;
import com.nortetra.sanxiao.doAction.SXSmitImpInfoMessageDo;
import com.nortetra.sanxiao.message.SXGetAllInfoMessage;
import com.nortetra.util.ClientUtil;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

/**
 * 主要负责与服务器通信。
 */

public class TripleHappyManager {
	/**
	 * Created by the first getInstance call and reused by every later one.
	 */
	private static TripleHappyManager instance;
	/**
	 * Shared with the static API methods, which reach it directly after a getInstance call has set
	 * it.
	 */
	private static GameClient client;
	private final static int GAME_ID = 1032; // 游戏ID（后台系统中设置）
	/**
	 * Replaced in getInstance with the app's version code converted to a string.
	 */
	private static String GAME_VERSION_CODE = "0.0.1";// 版本号
	private final static String GAME_CHANEL_CODE = "1002";// 渠道号（后台系统中录入的渠道号），也可以随便客户端定义。
	public static String URL = "http://203.0.113.20:7088/GameServer/client/index.jsp";// 服务器地址
	/**
	 * Replaced in getInstance by the device IMEI. Requests read it at call time, so they send the
	 * IMEI.
	 */
	private String MAC = "456";
	/**
	 * Mode codes passed as the last argument of signUpSx; all four replies go to signCallBack.
	 */
	private final static String SIGN_UP = "0"; // 签到
	private final static String SIGN_UP_AFTER_SHARE = "1"; // 分享后的签到
	private final static String SIGN_UP_PRELOAD = "2"; // 预加载签到入口
	private final static String SIGN_UP_INFO = "3"; // 显示签到信息

	/**
	 * Mode codes for shareSx; only the check request stores a callback for the reply.
	 */
	private final static String SHARE_SAVE = "0"; // 分享保存
	private final static String SHARE_CHECK = "1"; // 请求二次分享，判断是否可分享
	/**
	 * Cleared after a network error is reported, so each error notifies a given sign callback at
	 * most once.
	 */
	static HaxeObject signCallBack;// 签到回调函数
	static HaxeObject exchangeCallBack;// 兑换回调函数
	static HaxeObject getAllInfoCallback;// 获得所有信息回调函数
	static HaxeObject shareWxHaxeObject;// 微信分享回调函数
	static HaxeObject promotionHaxeObject;// 活动界面的回调函数

	/**
	 * 获得单例
	 * 
	 * @return
	 */
	public static TripleHappyManager getInstance() {

		// The first call does all setup; later calls return the same instance untouched.
		if (instance == null)
		{
			Log.v("trace java", "TripleHappyManager.getInstance");
			instance = new TripleHappyManager();// 实例
			client = GameClient.getInstance().run();
			Log.v("trace java", "TripleHappyManager connect to: " + URL);
			// The URL is set before any handler is registered or request sent.
			client.setURL(URL);
			// Handlers are registered here only, so each reply type has exactly one handler for
			// the app's lifetime.
			instance.initAction();// 初始化每个逻辑的回调请求

			// Runs after initAction, so MAC holds the IMEI before any request method can read it.
			instance.MAC = ClientUtil.getIMEI(GameActivity.getInstance().getContext());// 保存设备唯一序列号;
			GAME_VERSION_CODE = ClientUtil.getVserionCode(GameActivity.getInstance().getContext()) + "";
			Log.v("trace java", "TripleHappyManager.getInstance end");
		}
		return instance;
	}

	public void initAction()
	{
		Log.v("trace java", "TripleHappyManager.initAction");
		client.doAllActivityListNew(new ActivityDao()
		{ // 添加获取信息的回调请求

			// Turns the activity list into parallel arrays and delimited strings, one entry per
			// activity in list order, and hands them to the promotion callback.
			public void doAllActivitys(List activitys) {
				try
				{
					Log.v("trace java", "@#$ TripleHappyManager doAllActivityListNew() activitys.size()==" + activitys.size());
					// An empty list sends nothing to Haxe, so the promotion callback is never
					// called.
					if (activitys != null && activitys.size() > 0)
					{
						int[] idsArr = new int[activitys.size()];
						int[] typeIdsArr = new int[activitys.size()];
						String explainsStrings = new String();
						int[] g2Arr = new int[activitys.size()];
						String timesStrings = new String();
						// ga gets one '|' segment per activity, and explainsStrings and
						// timesStrings get one ';' segment each.
						String ga = "";
						for (int i = 0; i < activitys.size(); i++)
						{
							com.nortetra.activity.pojo.GameActivity gameActivity = (com.nortetra.activity.pojo.GameActivity) activitys.get(i);
							idsArr[i] = gameActivity.getId();
							typeIdsArr[i] = gameActivity.getTypeId();
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							// Each activity adds "start-end;" with both dates formatted as
							// yyyy-MM-dd HH:mm:ss.
							timesStrings += simpleDateFormat.format(gameActivity.getStartDate()) + "-" + simpleDateFormat.format(gameActivity.getEndDate()) + ";";
							// Type 1 puts G1 in ga and parses G2 into g2Arr; type 2 puts G1 in ga;
							// type 3 swaps, with G1 as explanation and G2 in ga; other types add
							// blanks. Example: type 1 (G1 "a", G2 "5") then type 3 (G1 "x", G2
							// "b") gives ga "a|b|", explanations " ;x;", g2Arr [5,0].
							switch (typeIdsArr[i])
							{
							case 1:
								String[] g2Strs = gameActivity.getG1().split(";");
								ga += gameActivity.getG1() + "|";
								explainsStrings += " ;";
								// A G2 that is not an integer throws NumberFormatException, which
								// aborts the whole batch in the catch below.
								g2Arr[i] = Integer.parseInt(gameActivity.getG2());
								break;
							case 2:
								String[] g2Str = gameActivity.getG1().split(":");
								ga += gameActivity.getG1() + "|";
								explainsStrings += " ;";
								break;
							case 3:
								explainsStrings += gameActivity.getG1() + ";";
								ga += gameActivity.getG2() + "|";
								break;
							default:
								explainsStrings += " ;";
								Log.v("trace java", "@#$ TripleHappyManager doAllActivityListNew() explainsStrings=" + explainsStrings);
								ga += "|";
								break;
							}
							Log.v("trace java", "@#$ TripleHappyManager doAllActivityListNew() ga=" + gameActivity.toString() + ",timesStrings=" + timesStrings);
						}
						// promotionHaxeObject is set by getAllActivitysNew. If it was never set,
						// the call throws and the catch prints the error.
						promotionHaxeObject.call("setPromotionMessages", new Object[] { idsArr, typeIdsArr, explainsStrings, ga, g2Arr, timesStrings });
						Log.v("trace java", "TripleHappyManager.doAllActivitys");
					}
				} catch (Exception e)
				{
					System.out.print(e.toString());
				}
				Log.v("trace java", "TripleHappyManager.initAction: client.doAllActivitys end");
			}
		});
		client.doExchangeCode(new IExchangeDo() { // 添加获取信息的回调请求
					@Override
					public void doExchange(String code, List gifts) {
						Log.v("trace java", "TripleHappyManager.initAction: client.doExchangeCode");
						try
						{
							System.out.println(code);
							int[] idsArr = new int[gifts.size()];
							int[] numArr = new int[gifts.size()];
							Iterator iterator = gifts.iterator();
							int i = 0;
							while (iterator.hasNext())
							{
								// Every element must be a TaskGift, or the cast throws and nothing
								// reaches Haxe.
								TaskGift taskGift = (TaskGift) iterator.next();

								idsArr[i] = taskGift.getId();
								numArr[i] = taskGift.getNum();
								i++;
								System.out.println(taskGift);
							}
							Log.v("trace java", "TripleHappyManager doExchange ids=" + java.util.Arrays.toString(idsArr) + ",numbers=" + java.util.Arrays.toString(numArr));
							// Example: gifts (id 3, num 2) and (id 7, num 1) send [3,7], [2,1] and
							// the code.
							exchangeCallBack.call("addDuiHuanContent", new Object[] { idsArr, numArr, code });
						} catch (Exception e)
						{
							System.out.print(e.toString());
						}
						Log.v("trace java", "TripleHappyManager.initAction: client.doExchangeCode end");

					}
				});

		client.doShareSx(new SXShareDo() { // 添加获取信息的回调请求

			@Override
			public void doShareSx(boolean share) {
				try
				{
					// The server's yes/no on sharing goes to the callback stored by isShareSx.
					shareWxHaxeObject.call("setShareInfo", new Object[] { share });
				} catch (Exception e)
				{
					System.out.print(e.toString());
				}
			}
		});
		client.doSignUpSx(new SXSignUpDo() { // 添加获取信息的回调请求

			@Override
			public void doSignUpSx(boolean ok, int totalDays, String signInfo) {
				try
				{
					// Result, total days and sign text go to whichever sign method last stored
					// signCallBack.
					signCallBack.call("setSignInfo", new Object[] { ok, totalDays, signInfo });
				} catch (Exception e)
				{
					System.out.print(e.toString());
				}
			}
		});
		client.doRegularUpdateSx(new SXRegularUpMessageDo() { // 添加获取信息的回调请求

				@Override
				public void regularUpdateSx(int value) {
					// 定期更新所得信息
				}
			});
		client.doSmitImpInfoSx(new SXSmitImpInfoMessageDo() { // 添加获取信息的回调请求

			@Override
			public void smitImpInfoSx(int[] messageKey) {
			}
		});
		client.doGetAllInfoSx(new SXGetAllInfoMessageDo() {
			public void getAllInfoSx(SXGetAllInfoMessage sxGetAllInfoMessage) {
				try
				{
					Log.v("trace java", "TripleHappyManager client.doGetAllInfoSx message=" + sxGetAllInfoMessage.toString());
					// The five values are passed positionally, so the Haxe getAllMessage must
					// expect gold, pebbel, physical, prop and stars in this order.
					getAllInfoCallback.call("getAllMessage", new Object[] { sxGetAllInfoMessage.getGold(), // 金币
																															sxGetAllInfoMessage.getPebbel(),// 石头
																															sxGetAllInfoMessage.getPhysical(), // 体力
																															sxGetAllInfoMessage.getProp(), // 道具
																															sxGetAllInfoMessage.getStars() }); // 星星
				} catch (Exception e)
				{
					System.out.print(e.toString());
				}
			}
		});

		client.doNetWorkError(new INetworkErrorDo() { // 添加获取信息的回调请求
					public void doNetworkError(int errorCode) {
						try
						{
							// Only a pending sign request is told about network errors; other
							// callbacks get no notice.
							if (signCallBack != null)
							{
								signCallBack.call("connectToServerError", new Object[] {});
								signCallBack = null;
							}
						} catch (Exception e)
						{
							System.out.println(e.toString());
						}
					}
				});
		client.doDropped(new IDroppedDo() { // 添加获取信息的回调请求
			@Override
			public void doDropped() {
			}
		});
		Log.v("trace java", "TripleHappyManager.initAction end");
	}

	// ################################################ 给外部调用的API #########################################################################################################

	/**
	 * 定期更新
	 * 
	 * @param gold
	 *            //同步数值
	 * @param pebbel
	 *            //同步数值
	 */
	public static void regularUpdateSx(int gold, int pebbel, int[] gold_pebble_pro, int complete) {
		Log.v("trace java", "TripleHappyManager.regularUpdateSx");

		// Argument order differs from this method's parameters: complete comes before gold, and
		// gold_pebble_pro before pebbel.
		getInstance().client.regularUpdateSx(getInstance().MAC, GAME_ID, GAME_VERSION_CODE, GAME_CHANEL_CODE, complete, gold, gold_pebble_pro, pebbel);
		Log.v("trace java", "TripleHappyManager.regularUpdateSx end");
	}

	/**
	 * 签到
	 * 
	 * @param myHaxeObject
	 *            //回调函数
	 */
	public static void sign(HaxeObject myHaxeObject) {
		Log.v("trace java", "TripleHappyManager.sign");
		// Ensures the static client is set before it is used directly below.
		getInstance();
		signCallBack = myHaxeObject;
		client.signUpSx(getInstance().MAC, GAME_ID, GAME_VERSION_CODE, GAME_CHANEL_CODE, SIGN_UP);
		Log.v("trace java", "TripleHappyManager.sign end");

	}

	/**
	 * 分享后的签到
	 * 
	 * @param myHaxeObject
	 *            //回调函数
	 */
	public static void addSign(HaxeObject myHaxeObject) {
		Log.v("trace java", "TripleHappyManager.addSign");
		// The callback is stored before the request, so even a fast reply finds it.
		signCallBack = myHaxeObject;
		getInstance().client.signUpSx(getInstance().MAC, GAME_ID, GAME_VERSION_CODE, GAME_CHANEL_CODE, SIGN_UP_AFTER_SHARE);
		Log.v("trace java", "TripleHappyManager.addSign end");
	}

	/**
	 * 签到信息
	 * 
	 * @param myHaxeObject
	 *            //回调函数
	 */
	public static void signInfo(HaxeObject myHaxeObject) {
		Log.v("trace java", "TripleHappyManager.signInfo");
		getInstance();
		signCallBack = myHaxeObject;
		client.signUpSx(getInstance().MAC, GAME_ID, GAME_VERSION_CODE, GAME_CHANEL_CODE, SIGN_UP_INFO);
		Log.v("trace java", "TripleHappyManager.signInfo end");
	}

	/**
	 * 预加载签到信息
	 * 
	 * @param myHaxeObject
	 *            //回调函数
	 */
	public static void prepareSign(HaxeObject myHaxeObject) {
		Log.v("trace java", "TripleHappyManager.prepareSign");
		signCallBack = myHaxeObject;
		// Sends the preload mode; the reply goes through the same sign handler as a normal sign.
		getInstance().client.signUpSx(getInstance().MAC, GAME_ID, GAME_VERSION_CODE, GAME_CHANEL_CODE, SIGN_UP_PRELOAD);
		Log.v("trace java", "TripleHappyManager.end");
	}

	/**
	 * 邀请
	 * 
	 * @param array
	 *            //user_id
	 */
	public static void smitImpInfoSx(int[] array) {
		Log.v("trace java", "TripleHappyManager.smitImpInfoSx");
		getInstance();
		// Send Message
		client.smitImpInfoSx(getInstance().MAC, GAME_ID, GAME_VERSION_CODE, GAME_CHANEL_CODE, array); // 提交邀请信息
		Log.v("trace java", "TripleHappyManager.smitImpInfoSx end");
	}

	/**
	 * 分享
	 */
	public static void shareSx() {
		Log.v("trace java", "TripleHappyManager.shareSx");
		// Send Message
		getInstance().client.shareSx(getInstance().MAC, GAME_ID, GAME_VERSION_CODE, GAME_CHANEL_CODE, SHARE_SAVE); // 保存分享信息
		Log.v("trace java", "TripleHappyManager.shareSx end");
	}

	/**
	 * 是否可以分享
	 * 
	 * @param myHaxeObject
	 */
	public static void isShareSx(HaxeObject myHaxeObject) {
		Log.v("trace java", "TripleHappyManager.isShareSx");
		shareWxHaxeObject = myHaxeObject;
		getInstance().client.shareSx(getInstance().MAC, GAME_ID, GAME_VERSION_CODE, GAME_CHANEL_CODE, SHARE_CHECK); // 请求二次分享，判断是否可分享。
		Log.v("trace java", "TripleHappyManager.isShareSx end");
	}

	/**
	 * 兑换码兑换
	 * 
	 * @param code
	 * @param myHaxeObject
	 */
	public static void exchangeCode(String code, HaxeObject myHaxeObject) {
		Log.v("trace java", "@#$ TripleHappyManager exchangeCode code=" + code);
		// The static field is set through the instance; the getInstance call also guarantees that
		// client is non-null on the next line.
		getInstance().exchangeCallBack = myHaxeObject;
		client.exchangeCode(getInstance().MAC, GAME_ID, GAME_VERSION_CODE, GAME_CHANEL_CODE, code);
		Log.v("trace java", "TripleHappyManager.exchangeCode end");
	}

	/**
	 * 得到随机返回所有信息
	 * 
	 * @param myHaxeObject
	 */
	public static void getAllInfoSx(HaxeObject myHaxeObject) {
		Log.v("trace java", "TripleHappyManager.getAllInfoSx");
		getInstance().getAllInfoCallback = myHaxeObject;
		client.getAllInfoSx(getInstance().MAC, GAME_ID, GAME_VERSION_CODE, GAME_CHANEL_CODE);
		Log.v("trace java", "TripleHappyManager.getAllInfoSx end");
	}

	/**
	 * 得到所有的活动信息
	 * 
	 * @param myHaxeObject
	 */
	public static void getAllActivitysNew(HaxeObject myHaxeObject) {
		// The callback is stored before getInstance, so it is in place even when this call
		// triggers first-time setup.
		promotionHaxeObject = myHaxeObject;
		Log.v("trace java", "@#$ TripleHappyManager getAllActivitysNew() ");
		// This request takes the channel before the game ID, unlike the other requests.
		getInstance().client.getAllActivityListNew(getInstance().MAC, GAME_CHANEL_CODE, GAME_ID, GAME_VERSION_CODE);
		Log.v("trace java", "TripleHappyManager.getAllActivitysNew end");
	}

	// ##############################################################################################

}
