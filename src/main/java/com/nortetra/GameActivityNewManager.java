/*
 * Singleton that requests the new-style activity list for game 1028 from the shared GameClient,
 * sending a device id and a game version code held in static fields. The first getInstance call
 * starts the client, sets its server URL, registers the listeners and then fills MAC and
 * GAME_VERSION_CODE. These fields therefore hold their values before any request method can be
 * called on the returned instance.
 */
package com.nortetra;

import android.content.Context;

import com.nortetra.activity.doAction.ActivityDao;
import com.nortetra.activity.pojo.GameActivity;
import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.user.IDroppedDo;

import java.util.List;

public class GameActivityNewManager {

	/**
	 * 游戏id：1028
	 */
	private final static int GAME_ID = 1028;

	private static GameClient client;

	private static GameActivityNewManager instance = null;

	private static String MAC = "";

	private static String GAME_VERSION_CODE = "";

	public static GameActivityNewManager getInstance(Context context){
		if(instance == null){
			instance = new GameActivityNewManager();

			client = GameClient.getInstance().run();
			// The server URL is fixed here, so every instance talks to the same endpoint.
			client.setURL("http://192.168.1.20:8080/GameServer/client/index.jsp");
			instance.initAction();//初始化

			MAC = "mac1216";
			GAME_VERSION_CODE = "1";

		}
		return instance;
	}



	public static void main(String[] args) {
		GameActivityNewManager manager = getInstance(null);
		manager.initAction();
		manager.getAllActivitysNew("-1");

	}

	/**
	 * 获取游戏所有活动
	 */
	public void getAllActivitysNew(String channel){
		// Sends the stored device id and version code together with the caller's channel and
		// GAME_ID.
		client.getAllActivityListNew(MAC, channel, GAME_ID, GAME_VERSION_CODE);
	}


	public void initAction() {
		client.doAllActivityListNew(new ActivityDao() {
			
			@Override
			public void doAllActivitys(List list) {
				// A null or empty reply is skipped, so nothing is printed.
				if (list != null && list.size()>0) {
					for (Object object : list) {
						GameActivity  gameActivity = (GameActivity) object;
						System.out.println(gameActivity.toString());
					}
				}
			}
		});
		
		//网络设置
		
		client.doNetWorkError(new INetworkErrorDo() {
			
			@Override
			public void doNetworkError(int type) {
				
			}
			
		});
		
		client.doDropped(new IDroppedDo() {
			
			@Override
			public void doDropped() {
				
			}
		});
	}


}
