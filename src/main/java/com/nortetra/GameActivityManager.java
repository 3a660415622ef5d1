/*
 * Singleton that fetches the activity list of game 301 through the shared GameClient and caches
 * each activity by type for lookup with getGameActivity. getInstance starts the client, sets its
 * URL and hands it the Android Context, but it does not register listeners. initAction has to be
 * called before getAllActivityList, because only then is the handler that fills activityMap in
 * place.
 */
package com.nortetra;

import android.content.Context;

import com.nortetra.doAction.activity.GameActivityHolidayDo;
import com.nortetra.doAction.activity.GameActivityPhoneDo;
import com.nortetra.doAction.activity.IGameActivityDo;
import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.pojo.activity.GameActivity;
import com.nortetra.util.ClientUtil;

import java.util.HashMap;
import java.util.List;

public class GameActivityManager {

	private final static int ACTIVITY_1 = 15;

	private final static int ACTIVITY_2 = 16;

	private final static int ACTIVITY_3 = 17;

	/**
	 * 游戏id：301
	 */
	private final static int GAME_ID = 301;

	private final static String URL = "http://203.0.113.10:85/client/index.jsp";//外测地址

	private static GameClient client;

	private static GameActivityManager instance = null;

	private static String MAC = "";

	/**
	 * Keyed by GameActivity.getType(), so a later activity with the same type replaces an earlier
	 * one in the same reply.
	 */
	HashMap<Integer, GameActivity> activityMap = new HashMap();

	/**
	 * The Context is passed to ClientUtil and to the client only on the first call, and later
	 * calls ignore it.
	 */
	public static GameActivityManager getInstance(Context context){
		if(instance == null){
			instance = new GameActivityManager();

			client = GameClient.getInstance().run();
			client.setURL(URL);

			MAC = ClientUtil.getIMEI(context);

			client.setContext(context);
			MAC = "123";
		}
		return instance;
	}
	
	 

	public static void main(String[] args) {
		GameActivityManager manager = getInstance(null);
		manager.initAction();
		manager.getAllActivityList("7677");
	}

	/**
	 * 获取游戏所有活动
	 */
	public void getAllActivityList(String channelId){
		// Sends a fixed id string with channelId and GAME_ID, and the reply is handled by the
		// doGameActities listener.
		client.getAllActivityList("111", channelId, GAME_ID, "");
	}


	/**
	 * Returns null until a list reply has arrived, or when the last reply had no activity of that
	 * type.
	 */
	public GameActivity getGameActivity(int type){
		return activityMap.get(type);
	}


	public void initAction() {
		client.doAllActivityList(new GameActivityHolidayDo() {

			@Override
			public void doGameActities(List list) {
				// Clearing first makes the map reflect only the latest reply, so activities no
				// longer listed disappear.
				activityMap.clear();
				for (Object object : list) {

					GameActivity current = (GameActivity)object;

					activityMap.put(current.getType(), current);
					System.out.println(current.toString());
					
					current.getEndDate();


				}
			}
		});

		client.doSubmitPhoneInfo(new GameActivityPhoneDo() {

			@Override
			public void doSumitPhone(String msg) {
				System.out.println("msg-----"+msg);
			}
		});

		client.doGameActivity(new IGameActivityDo() {

			@Override
			public void doGameActivity(List list) {
				for (Object object : list) {
					GameActivity gameActivity = (GameActivity)object;
					System.out.println("=========");
					System.out.println(gameActivity.toString());
				}
			}
		});

		//网络设置

		client.doNetWorkError(new INetworkErrorDo() {

			@Override
			public void doNetworkError(int state) {

			}
		});

		client.doDropped(new IDroppedDo() {

			@Override
			public void doDropped() {

			}
		});
	}

	/**
	 * Forwards all four values unchanged, and the server's message comes back through the
	 * GameActivityPhoneDo listener.
	 */
	public void submitPhoneInfo(String phone,String useValue,int type,String order){
		client.submitPhoneInfo(phone, useValue, type, order);
	}


}
