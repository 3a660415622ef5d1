/*
 * Singleton that loads the activity list of game 1026 through the shared GameClient and caches
 * activities by type for getGameActivity. The first getInstance call starts and configures the
 * client, registers the listeners and reads a device id from the Android Context into MAC. Every
 * getAllActivityList request then sends that id. doActivity prints the title, content and g1 text
 * of any activity handed to it.
 */
package com.nortetra;

import android.content.Context;

import com.nortetra.doAction.activity.GameActivityHolidayDo;
import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.pojo.activity.GameActivity;
import com.nortetra.util.ClientUtil;

import java.util.HashMap;
import java.util.List;

public class SalamanderManager {

	/**
	 * 游戏id：1026
	 */
	private final static int GAME_ID = 1026;

	private final static String URL = "http://203.0.113.10:8080/client/index.jsp";//. 测试地址

	/**
	 * 破壳送狮子活动ID
	 */
	private final static int ACTIVITY_1 = 13;

	/**
	 * 躲鱼送壁虎活动ID
	 */
	private final static int ACTIVITY_2 = 17;


	private static GameClient client;

	private static SalamanderManager instance = null;

	private static String MAC = "";

	/**
	 * Keyed by activity type, this map is rebuilt from scratch on each list reply; duplicates of a
	 * type keep the last one.
	 */
	HashMap<Integer, GameActivity> activityMap = new HashMap();

	/**
	 * The Context is read only on the first call, and later calls reuse the device id taken then.
	 */
	public static SalamanderManager getInstance(Context context){
		if(instance == null){
			instance = new SalamanderManager();

			client = GameClient.getInstance().run();
			client.setURL(URL);

			instance.initAction();
			MAC = ClientUtil.getIMEI(context);
		}
		return instance;
	}
	public static void main(String[] args) {
		getInstance(null).getAllActivityList("1233","123");
	}
	
	/**活动详情     活动详情(规则说明) 通用编辑框 	:$content     
					活动规则名称(标识)通用编辑框 :$title
					活动规则(标识)      通用编辑框 :$g1*/
	public void doActivity(GameActivity gameActivity){
		String title = gameActivity.getTitle();//标识
		String content = gameActivity.getContent();
		String g1 = gameActivity.getG1();
		System.out.println(title);
		System.out.println(content);
		System.out.println(g1);
	}
	
	/**
	 * 获取游戏所有活动
	 * @param channelId
	 * @param version
	 */
	public void getAllActivityList(String channelId,String version){
		// version is passed through unchanged. The reply refills activityMap through the
		// doGameActities callback.
		client.getAllActivityList(MAC, channelId, GAME_ID, version);
	}


	/**
	 * Returns null before the first reply or when the type was absent from the latest reply.
	 */
	public GameActivity getGameActivity(int type){
		return activityMap.get(type);
	}


	public void initAction() {
		client.doAllActivityList(new GameActivityHolidayDo() {

			@Override
			public void doGameActities(List list) {
				// Clearing first drops activities that the newest reply no longer contains.
				activityMap.clear();
				for (Object object : list) {

					GameActivity current = (GameActivity)object;

					activityMap.put(current.getType(), current);
					System.out.println(current.toString());
					// Prints the rule text, reward list and count of each activity so they can be
					// checked alongside toString.
					System.out.println(current.getG1());
					System.out.println(current.getRewardInfoList());
					System.out.println(current.getCount());

					current.getEndDate();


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


}
