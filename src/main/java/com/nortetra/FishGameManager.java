/*
 * Singleton wrapper around the shared GameClient for a fish game. Its first getInstance call
 * starts the client, sets the server URL and registers every reply listener through initAction, so
 * callers can ask for the gift list, server time, gift claims and messages right away. Each
 * request method forwards to the client, and results come back on the listeners, which print them.
 */
package com.nortetra;

import com.nortetra.common.MessageConstant;
import com.nortetra.doAction.fish.IFishGiftList;
import com.nortetra.doAction.fish.IKefuMessage;
import com.nortetra.doAction.fish.ISubmitFishGift;
import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.system.IServerTimeDo;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.pojo.fish.FishGift;

import java.util.List;

public class FishGameManager {
	private static final String URL = "http://192.168.1.10:8081/GameServer/client/index.jsp"; 
	private static FishGameManager instance = null;

	/**
	 * Static and shared by all methods; it is assigned only during the first getInstance call.
	 */
	private static GameClient client;

	/**
	 * Only the first call creates the instance and configures the client. initAction runs after
	 * setURL, so the listeners are in place before any request method can be reached.
	 */
	public static FishGameManager getInstance(){
		if(instance == null){
			instance = new FishGameManager();

			client = GameClient.getInstance().run();
			client.setURL(URL);
			instance.initAction();
		}
		return instance;
	}

	public static void main(String[] args) {
		getInstance().leaveMessage("aaa");
	}
	
	/**
	 * 获取所有奖品列表
	 */
	public void getAllGift(){
		client.getFishGiftList();
	}
	
	public void getServerTime(){
		client.getServerTime();
	}
	
	public void initAction() {
		client.doServerTime(new IServerTimeDo() {
			
			@Override
			public void doServerTime(long time) {
				System.out.println("--serverTime"+time);
			}
		});
		
		client.doFishGiftList(new IFishGiftList() {
			
			@Override
			public void doGiftList(List list) {
				// The raw list is cast element by element, and a non-FishGift entry throws
				// ClassCastException.
				for (Object object : list) {
					FishGift  gift=(FishGift) object;
					System.out.println(gift.toString());
				}
			}
		});
		
		client.doSubmitFishGift(new ISubmitFishGift() {
			
			@Override
			public void doSubmitGift(int state, String msg) {
				System.out.println("state:"+state);
				 // State 0 prints the server message to stderr, while any other state only logs
				 // the number.
				 if(state==0){
					System.err.println(msg);
				}
			}
		});
		
		client.doKeFuMessage(new IKefuMessage() {
			
			@Override
			public void doGiftList(int state) {
				System.out.println("doKeFuMessage state:"+state);
			}
		});
		
		
		client.doNetWorkError(new INetworkErrorDo() {
			
			@Override
			public void doNetworkError(int state) {
				// Heartbeat notices are deliberately ignored, and every other state is reported as
				// a network problem.
				if(state==MessageConstant.HEART_BEAT_MSG){
					
				}
				else{
					System.out.println("网络异常！！");
				}
			}
		});
		
		client.doDropped(new IDroppedDo() {
			
			@Override
			public void doDropped() {
				System.out.println("网络异常！！");
			}
		});
	}
	
	/**
	 * 留言
	 * @param msg
	 */
	public void leaveMessage(String msg){
		client.leaveMessage(msg);
	}


	/**
	 * 提交领取
	 * @param giftId
	 * @param count
	 */
	public void submitGift(int giftId,int count){
		// Forwards the gift id and count unchanged, and the result arrives at the ISubmitFishGift
		// listener.
		client.submitFishGift(giftId, count);
	}


}
