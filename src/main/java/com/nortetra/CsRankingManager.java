/*
 * Drives a shared GameClient for one game on a fixed channel. getInstance builds the single
 * instance, starts the client, sets its URL and runs initAction, which registers handlers that
 * print each kind of reply. The public request methods forward to the client, adding GAME_ID or
 * CHANNEL_ID. The static client is shared by every request method and handler.
 */
package com.nortetra;

import com.nortetra.doAction.activity.GameActivityHolidayDo;
import com.nortetra.doAction.cs.ICsRewardDo;
import com.nortetra.doAction.cs.ICsRivalListDo;
import com.nortetra.doAction.ranking.IShowRankingDo;
import com.nortetra.doAction.ranking.ISubmitFJPointDo;
import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.user.ICompleteInfoDo;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.doAction.user.ILoginMacDo;
import com.nortetra.pojo.User;
import com.nortetra.pojo.UserGamePoint;
import com.nortetra.pojo.activity.GameActivity;
import com.nortetra.pojo.cs.CsPlayInfo;

import java.util.Date;
import java.util.List;

public class CsRankingManager {
	private static CsRankingManager instance = null;

	static GameClient client;

	private static final int GAME_ID = 301;

	private static final String URL = "http://203.0.113.10:8080/client/index.jsp";

	/**
	 * CHANNEL_ID is not final but is never reassigned in this class. It is added to the reward,
	 * rival-list and PvP requests.
	 */
	private static int CHANNEL_ID = 33;

	public static CsRankingManager getInstance() {
		if (instance == null) {
			instance = new CsRankingManager();
			client = GameClient.getInstance().run();
			client.setURL(URL);
			// Handlers are registered on first creation, before any request can be sent. main then
			// calls initAction again, so every handler is registered a second time.
			instance.initAction();
		}
		return instance;
	}

	public static void main(String[] args) throws InterruptedException {
		CsRankingManager manager = CsRankingManager.getInstance();
		manager.initAction();
		manager.loginGame("860000000000001", "i9100");
		Thread.sleep(10000);
		manager.submitPvp(80, 80, 2000, 1, 14039568, 4,7438,1);
	}

	public void changeNickName(String nickName) {
		// The 0, 18 and empty strings are fixed. The reply goes to the doCompleteInfo handler,
		// which prints the new nickname only when result is 1.
		client.completeInfo(nickName, 0, 18, "", "");
	}
	
	
	public void doActivity(GameActivity activity){
		String title = activity.getTitle();
		String content = activity.getContent();
		String g1 = activity.getG1();
		System.out.println(title);
		System.out.println(content);
		System.out.println(g1);
	}
	
	
	/**
	 * Called by the show-ranking handler with mine always null. The body is empty, so the call has
	 * no effect.
	 */
	public void doRanking(String info,UserGamePoint mine,List list){
		
	}

	public void getAllActivityList(String mac, String channel, String version) {
		client.getAllActivityList(mac, channel, GAME_ID, version);
	}

	public void getReward(int regionId) {
		client.csReward(regionId, CHANNEL_ID);
	}

	public void getRivalList(int headShot, int hitRate, int combat, int gunsId) {
		client.getRivalList(headShot, hitRate, combat, gunsId, CHANNEL_ID);
	}

	public User getUser() {
		return client.getUser();
	}

	public void initAction() {
		client.doLoginMac(new ILoginMacDo() {

			public void doLoginMac(long loginTime) {
				// A loginTime of -1 skips everything. Any other value is read as epoch
				// milliseconds for the printed date.
				if (loginTime != -1) {
					// The game id is set on the client's user object before that object is read
					// and printed.
					client.getUser().setGameId(GAME_ID);
					// 登陆游戏服务器之后获取user信息
					User user = client.getUser();
					Date d = new Date(loginTime);
					System.out.println(d + "登陆成功");
					System.out.println(user.toString());
				}

			}
		});

		
		client.doSubmitFJPoint(new ISubmitFJPointDo() {

			public void doFJPoint(String point) {
				// Expects "a:b:c#rest". For example, "12:340:5#x" gives com=12, p=340, gu=5. A
				// missing '#', fewer than three ':' parts or a non-numeric part throws, and the
				// catch prints point as it came.
				try{
					String k1 = point.split("#")[1];
					String k2 = point.split("#")[0];
					Integer com = Integer.parseInt(k2.split(":")[0]);
					Integer p = Integer.parseInt(k2.split(":")[1]);
					Integer gu = Integer.parseInt(k2.split(":")[2]);

					System.out.println(point);
				}catch(Exception e){
					System.out.println(point);
				}
				
			}
		});
		

		client.doShowRanking(new IShowRankingDo() {

			public void doShowRanking(String showRankingInfo, List points) {

				try {
					// Each element is cast to UserGamePoint. A wrong type or a null list throws,
					// the empty catch drops the error, and doRanking is then skipped.
					for (Object obj : points) {
						UserGamePoint ugp = (UserGamePoint) obj;
						System.out.println("争霸赛排行:"+ugp.toString());
					}
					doRanking(showRankingInfo, null, points);
				} catch (Exception e) {

				}
			}
		});

		client.doCompleteInfo(new ICompleteInfoDo() {

			public void doCompleteInfo(int result) {
				if (result == 1) {
					System.out.println("改变成---");
					System.out.println(client.getUser().getNickname());
				}
			}

		});

		client.doRivalList(new ICsRivalListDo() {

			public void doRivalList(int result, CsPlayInfo myInfo, List regionRivals,
					List countryRivals, String city, String yeCity, String country,
					String yesCountry) {

				// Only result 1 prints anything. Both rival lists are cast element by element to
				// CsPlayInfo.
				if (result == 1) {
					System.out.println("我的信息:"+myInfo.toString());
					System.out.println(myInfo.getRegionName()+"的对手");
					for (Object obj : regionRivals) {
						CsPlayInfo info = (CsPlayInfo) obj;
						System.out.println(info.toString());
					}
					System.out.println("国家的对手");
					for (Object obj : countryRivals) {
						CsPlayInfo info = (CsPlayInfo) obj;
						System.out.println(info.toString());
					}
					
					System.out.println("省份排名奖励:"+city);
					System.out.println("省份昨日冠军:"+yeCity);
					System.out.println("国家排名奖励:"+country);
					System.out.println("国家昨日冠军:"+yesCountry);
				
				}
			}
		});

		// The PvP-submit reply uses the same ICsRewardDo shape as the reward reply, so both
		// handlers print result and rewardNum.
		client.doCsPvpSubmit(new ICsRewardDo() {

			public void doCsReward(String result, int rewardNum) {
				System.out.println(result + " " + rewardNum);
			}
		});

		client.doCsReward(new ICsRewardDo() {

			public void doCsReward(String result, int rewardNum) {
				System.out.println(result + " " + rewardNum);
			}
		});

		// Network errors and drops are ignored, because both handlers are empty.
		client.doNetWorkError(new INetworkErrorDo() {

			public void doNetworkError(int networkError) {

			}

		});

		client.doDropped(new IDroppedDo() {

			public void doDropped() {

			}

		});

		client.doAllActivityList(new GameActivityHolidayDo() {
			
			public void doGameActities(List list) {
				// Only the first activity whose type is 14 goes to doActivity, and the loop stops
				// there. If no activity matches, nothing happens.
				for(Object obj:list){
					GameActivity ac = (GameActivity) obj;
					if(14 == ac.getType()){
						doActivity(ac);
						break;
					}
				}
			}
		});

	}

	public void loginGame(String accountId, String phoneType) {

		client.loginMac(accountId, GAME_ID, phoneType);

	}

	public void loginOut() {
		// When getUser returns null, nothing is printed and no logout is sent.
		if (client.getUser() != null) {
			System.out.println("退出---");
			client.loginOut();
		}
	}

	public void showRanking(int sceneId) {
		client.showRanking(GAME_ID, sceneId);
	}

	public void submitPoint(int react1, int react2, int react3, int type) {
		// sumitCsPoint is spelled as the client declares it. It sends the three values and type
		// together with GAME_ID.
		client.sumitCsPoint(react1, react2, react3, type, GAME_ID);
	}

	public void submitPvp(int headShot, int hitRate, int combat, int gunsId, int rivalId,
			int rivalPlace,int regionId,int pvpResults) {
		client.submitCsPvp(headShot, hitRate, combat, gunsId, rivalId, rivalPlace, regionId,pvpResults, CHANNEL_ID);
	}

}
