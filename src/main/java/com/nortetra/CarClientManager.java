/*
 * Wraps a shared GameClient for one game. getInstance builds the single instance once, starts the
 * client and points it at the fixed URL. initAction registers handlers for network errors and
 * sign-up replies, and signUp sends the account with GAME_ID and login_version. main shows the
 * order used: getInstance, then initAction, then signUp.
 */
package com.nortetra;

import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.user.ISignUpDo;
import com.nortetra.pojo.SignUpInfo;

public class CarClientManager {
	private static CarClientManager instance = null;
	private static GameClient client;
	
	
	private static final int GAME_ID = 10081;
	private static final String URL = "http://203.0.113.10:85/client/index.jsp";
	
	private static final String login_version = "english_v";

	
	
	public static CarClientManager getInstance() {
		if (instance == null) {
			instance = new CarClientManager();
			// client is static and set only here, so initAction and signUp throw a
			// NullPointerException unless getInstance has run first.
			client = GameClient.getInstance().run();
			client.setURL(URL);
		}
		return instance;
	}

	public static void main(String[] args) {
		CarClientManager manager = CarClientManager.getInstance();
		manager.initAction();
		manager.signUp("12345");
	}

	public void initAction() {
		
		client.doNetWorkError(new INetworkErrorDo(){

			public void doNetworkError(int networkError) {
				
			}
			
		});
		
		client.doSignUp(new ISignUpDo() {

			public void doSignUp(SignUpInfo info) {
				info.getContinueNum();
				info.isGetGift();
				System.out.println(info.toString());
			}
		});
	}

	
	public void signUp(String accountId){
		client.signUp(accountId, GAME_ID, login_version);
	}
	
	
}
