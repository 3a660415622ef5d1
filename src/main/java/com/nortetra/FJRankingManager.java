/*
 * Wraps the shared GameClient for one game. getInstance builds the single instance, starts the
 * client and sets the URL, but it does not register handlers; callers must run initAction, as main
 * does. loginGame keeps the account and phone type in static fields so the drop handler can log in
 * again. Each showRanking overload registers its own ranking handler just before sending its
 * request. loginOut clears the instance, so the next getInstance builds a new one and runs the
 * client again.
 */
package com.nortetra;

import com.nortetra.common.MessageConstant;
import com.nortetra.doAction.activity.IGameActivityDo;
import com.nortetra.doAction.ranking.IShowRankingDo;
import com.nortetra.doAction.ranking.ISubmitFJPointDo;
import com.nortetra.doAction.ranking.ISumitGamePointDo;
import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.user.ICompleteInfoDo;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.doAction.user.ILoginMacDo;
import com.nortetra.doAction.user.ISignUpDo;
import com.nortetra.pojo.SignUpInfo;
import com.nortetra.pojo.User;
import com.nortetra.pojo.UserGamePoint;
import com.nortetra.pojo.activity.GameActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FJRankingManager {
	private static FJRankingManager instance = null;
	static GameClient client;
	/**
	 * Sent only by the no-argument showRanking.
	 */
	private static final String version = "1.0";// 后面的参数

	private static final String URL = "http://203.0.113.10:8080/client/index.jsp";
	private static final int GAME_ID = 100;
	private static final String login_version = "fj_english_0";
	// the account and phone type of the last loginGame, used again after a drop
	private static String accountId, phoneType;

	public static FJRankingManager getInstance() {
		if (instance == null) {
			instance = new FJRankingManager();
			client = GameClient.getInstance().run();
			client.setURL(URL);
		}
		return instance;
	}

	/**
	 * @param args
	 * @throws InterruptedException
	 */
	public static void main(String[] args) throws InterruptedException {
		FJRankingManager manager = FJRankingManager.getInstance();
		manager.initAction();
		manager.loginGame("460000000000001n2", "i9100");
		Thread.sleep(10000);
		manager.submitPoint(3861,44);
	}

	public void changeNickName(String nickName) {
		client.completeInfo(nickName, 0, 18, "", "");// 设置用户姓名请用CompleteInfo接口
		new Thread() {
			@Override
			public void run() {
			}

		}.start();
	}

	/**
	 * Receives the lists split by the no-argument showRanking handler. The body is empty, so the
	 * call has no effect.
	 */
	public void doRanking(String location, List region, String mineRegion,
			UserGamePoint yourRegion, List nation, String mineNation,
			UserGamePoint yourNation) {

	}

	public void getGameActivity(String mac) {
		client.getActivityList(mac, GAME_ID);
	}

	public void initAction() {

		client.doLoginMac(new ILoginMacDo() {

			public void doLoginMac(long loginTime) {
				if (loginTime != -1) {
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

				System.out.println("普通--：-" + point);
			}
		});

		client.doSumitGamePoint(new ISumitGamePointDo() {

			public void doSumitGamePoint(int point) {

				System.out.println("争霸赛---：" + point);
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

		client.doNetWorkError(new INetworkErrorDo() {

			public void doNetworkError(int networkError) {

				// A failed heartbeat is not reported. Any other failed message prints a message.
				if (networkError != MessageConstant.HEART_BEAT_MSG) {
					System.out.println("网络异常！！");

				}
			}

		});

		client.doDropped(new IDroppedDo() {

			public void doDropped() {
				// Re-login after a drop uses the account passed to loginGame.
				client.loginMac(accountId, GAME_ID, phoneType);

			}

		});

		client.doSignUp(new ISignUpDo() {

			public void doSignUp(SignUpInfo info) {

				System.out.println(info.getGameId() + "  "
						+ info.getContinueNum() + "  " + info.getTotalNum()
						+ "  " + info.isGetGift());

			}

		});

		client.doGameActivity(new IGameActivityDo() {

			public void doGameActivity(List list) {
				for (Object obj : list) {
					GameActivity gameAc = (GameActivity) obj;
					System.out.println(gameAc.toString());
				}

			}

		});

	}

	public void logAction(String type, String version, String log) {
		client.logAction(type, version, log);
	}

	public void loginGame(String accountId, String phoneType) {
		// The values are stored before the request is sent, so a drop during login retries with
		// them. Until the first call both are null, and the drop handler would pass nulls.
		FJRankingManager.accountId = accountId;
		FJRankingManager.phoneType = phoneType;
		client.loginMac(accountId, GAME_ID, phoneType);

	}

	public void loginOut() {
		if (client.getUser() != null) {
			System.out.println("退出---");
			client.loginOut();
			// After logout the next getInstance creates a new manager and calls run and setURL
			// again. initAction must then be called again on the new instance.
			instance = null;
		}
	}

	public void showRanking() {
		client.doShowRanking(new IShowRankingDo() {

			public void doShowRanking(String showRankingInfo, List points) {
				// 解析信息方法
				String mineNation = showRankingInfo.split(":")[0];
				String mineRegion = showRankingInfo.split(":")[1];
				String city = showRankingInfo.split(":")[2];

				UserGamePoint yourNation;
				UserGamePoint yourRegion;
				List nation = new ArrayList();
				List region = new ArrayList();
				boolean flag = false;

				// Element 0 becomes yourNation and element 1 becomes yourRegion. A one-element
				// list throws at get(1). An empty list prints nothing and does not call doRanking.
				if (!points.isEmpty()) {
					yourNation = (UserGamePoint) points.get(0);
					yourRegion = (UserGamePoint) points.get(1);

					// From index 2 on, entries go to nation until the first entry with userId -1,
					// which is skipped, or until nation holds 10 entries; the rest go to region.
					// With 12 entries and no -1 entry, indices 2–11 fill nation, and 12–13 go to
					// region. A -1 entry at index 5 gives nation indices 2–4 and region 6 onward.
					for (int i = 2; i < points.size(); i++) {
						UserGamePoint ugp = (UserGamePoint) points.get(i);
						if (!flag && ugp.getUserId() == -1) {
							flag = true;
							continue;
						} else if (!flag && nation.size() >= 10) {
							flag = true;
						}
						if (flag) {
							region.add(ugp);
						} else {
							nation.add(ugp);
						}
					}

					System.out.println("所在地：" + city);
					System.out.println("国家");
					for (Object object : nation) {
						UserGamePoint n = (UserGamePoint) object;
						System.out.println(n.toString());
					}
					System.out.println("我的国家排名" + mineNation
							+ yourNation.toString());

					System.out.println("地区");
					for (Object object : region) {
						UserGamePoint n = (UserGamePoint) object;
						System.out.println(n.toString());
					}
					System.out.println("我的地区排名" + mineRegion
							+ yourRegion.toString());

					doRanking(city, region, mineRegion, yourRegion, nation,
							mineNation, yourNation);
					return;
				}
			}
		});

		// The handler is registered before this request, with scene 0 and the fixed version.
		client.showRanking(GAME_ID, 0, version);
	}

	public void showRanking(int sceneId) {
		client.doShowRanking(new IShowRankingDo() {

			public void doShowRanking(String showRankingInfo, List points) {

				System.out.println("争霸赛----------");
				// Prints every entry as a UserGamePoint. A non-matching element throws inside the
				// handler.
				for (int i = 0; i < points.size(); i++) {
					System.out.println(((UserGamePoint) points.get(i))
							.toString());
				}

			}

		});

		client.showRanking(GAME_ID, sceneId);
	}

	public void signUp(String mac, int gameId) {
		// The game id comes from the caller, not GAME_ID. The reply is printed by the doSignUp
		// handler.
		client.signUp(mac, gameId);
	}

	public void submitPoint(int point) {
		// Uses scene 0. The two-argument overload passes its own scene id instead.
		client.sumitGamePoint(GAME_ID, 0, point);
	}

	public void submitPoint(int sceneId, int point) {
		client.sumitGamePoint(GAME_ID, sceneId, point);
	}

}
