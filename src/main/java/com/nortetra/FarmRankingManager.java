/*
 * Wraps the shared GameClient for a farm game with the fixed game id 200, so callers can log in,
 * change the nickname, check activities, log pages, log out and request rankings. A lazily created
 * singleton points the client at a ranking server, and each method forwards its request to the
 * client. Replies arrive asynchronously through the listeners that initAction registers, and these
 * print the results. getInstance here does not call initAction, so the caller has to call it for
 * replies to reach these handlers.
 */
package com.nortetra;

import com.nortetra.doAction.activity.IActivitySwitchDo;
import com.nortetra.doAction.ranking.IShowRankingDo;
import com.nortetra.doAction.ranking.ISubmitFJPointDo;
import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.user.ICompleteInfoDo;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.doAction.user.ILoginMacDo;
import com.nortetra.pojo.User;
import com.nortetra.pojo.UserGamePoint;

import java.util.Date;
import java.util.List;

public class FarmRankingManager {
	
	/**
	 * Mode codes that match the mode parameter described on submitPoint.
	 */
	private final static int MODE_CHALLENGE = 0;
	private final static int MODE_CHARACTER = 1;
	private final static int MODE_RAIDS = 2;
	
	
	/**
	 * 种植游戏id：200
	 */
	private final static int GAME_ID = 200;
	
	/**
	 * 排行榜
	 */
	private static String URL = "http://127.0.0.1:8081/GameServer/client/index.jsp";
	
	
	/**
	 * Shared by every method; it is set only inside getInstance, so it stays null until
	 * getInstance has run once.
	 */
	static GameClient client;
	
	private static FarmRankingManager instance = null;
	
	/**
	 * On the first call this builds the instance, starts the shared GameClient through run() and
	 * points it at URL. Later calls return the same instance and leave the client alone.
	 */
	public static FarmRankingManager getInstance(){
		if(instance == null){
			instance = new FarmRankingManager();
			client = GameClient.getInstance().run();
			client.setURL(URL);
		}
		return instance;
	}
	
	
	public static void main(String[] args) {
		getInstance().logAction("aa1", "bb", "vv");
	}
	
	
	/**
	 * 修改呢称
	 * @param nickname
	 */
	public void changeNickName(final String nickname){
		// The request runs on a new thread so the caller does not wait. The other arguments are
		// fixed literals, and the outcome comes back through the ICompleteInfoDo listener.
		new Thread(){
			public void run() {
				client.completeInfo(nickname, 0, 18, "", "");
			};
		}.start();
	}
	
	/**
	 * 获取活动列表信息
	 * @param activityType  活动类型  首页提交分数传递3
	 */
	public void checkActivity(int activityType){
		client.checkActivitySwitch(GAME_ID, activityType);
	}
	
	public void initAction() {
		client.doLoginMac(new ILoginMacDo() {
			
			@Override
			public void doLoginMac(long time) {
				// A time of -1 is treated as no login, so the user is left untouched. Any other
				// value is read by Date as epoch milliseconds.
				if(time!=-1){
					// Stamps the logged-in user with this game's id before it is printed.
					client.getUser().setGameId(GAME_ID);
					User user = client.getUser();
					Date date=new Date(time);
					System.out.println(date+"登陆成功");
					System.out.println(user.toString());
				}
			}
		});
		
		client.doSubmitFJPoint(new ISubmitFJPointDo() {
			
			@Override
			public void doFJPoint(String message) {
				System.out.println("提交提示：-"+ message);
			}
		});
		
		client.doShowRanking(new IShowRankingDo() {
			
			@Override
			public void doShowRanking(String msg, List list) {
				System.out.println("--"+msg);
				for (Object object : list) {
					// The list is raw, so each element is cast, and an element of any other type
					// throws ClassCastException.
					UserGamePoint ug = (UserGamePoint) object;
					System.out.println(ug.toString());
				}
			}
		});
		
		client.doCompleteInfo(new ICompleteInfoDo() {
			
			@Override
			public void doCompleteInfo(int state) {
				// Only state 1 prints the new nickname, read back from the client's current user.
				if(state==1){
					System.out.println("改变成---");
					System.out.println(client.getUser().getNickname());
				}
			}
		});
		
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
		
		
		
		client.doCheckActivitySwitch(new IActivitySwitchDo() {
			
			@Override
			public void doActivitySwitch(int type,boolean isOpen) {
				System.out.println(type + "---" + isOpen);
			}
		});
	}
	
	/**
	 * 页面日志记录
	 */
	public void logAction(String channelId, String gameId, String page){
		client.logAction(channelId, gameId, page);
	}
	
	/**
	 * 登陆游戏
	 * @param mac
	 * @param phoneType
	 */
	public void loginGame(String mac, String phoneType){
		// The caller's mac string is sent together with the fixed GAME_ID.
		client.loginMac(mac, GAME_ID,  phoneType);
	}
	
	
	//退出
	public void loginOut() {
		// The logout call is skipped when the client holds no user, for example before any
		// successful login.
		if(client.getUser()!=null){
			System.out.println("退出---");
			client.loginOut();
		}
	}
	
	/**
	 * 提交分数
	 * @param point  分数
	 * @param mode  0:挑战模式,1:天降奇兵模式,2:我的收获模式
	 * @param act 活动id 没有活动的默认传0
	 */
	public void submitPoint(final int point, final int mode, final int act){
	}
	
	
	/**
     * 显示排行
     * @param type   
     * 0:综合排名0:全部,1: 周排名,2: 日排名
     * 1:关卡排名
     * 2,3,4,5,6,7:分别是农场,猪厩,仓库,家具店,居民的关卡排行
     * **/
	public void showRanking(int type){
		// Sends the ranking type with GAME_ID, and the list comes back through the IShowRankingDo
		// listener.
		client.showRanking(GAME_ID, type);
		
		new Thread(){
			@Override
			public void run() {
				
			}
		}.start();
	}
	
}
