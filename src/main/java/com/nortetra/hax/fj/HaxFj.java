/*
 * Wraps one shared GameClient for game id 100 behind a singleton. getInstance starts the client
 * and registers a fixed set of client callbacks; every one except doDropped hands its result to a
 * listener field set through the matching setter, and does nothing while that field is null.
 * Request methods send through the client with GAME_ID filled in, and replies come back later
 * through those callbacks. Ranking is the exception: each ranking method registers its own
 * callback just before sending.
 */
package com.nortetra.hax.fj;

import com.nortetra.GameClient;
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

import java.util.ArrayList;
import java.util.List;

/**
 * <p>FJ接口Hax类：如FJRankingManager一样封装GameClient（游戏ID 100），回复交给设置的监听</p>
 */
public class HaxFj {
	private static HaxFj instance = null;
	/**
	 * Static, unlike the listeners, so it stays set after loginOut clears the instance;
	 * getInstance reassigns it whenever it builds a new instance.
	 */
	private static GameClient client;
	private static final int GAME_ID = 100;
	private static final String version = "1.0";// 后面的参数

	private IChangeName iChangeName;
	private IGetActivity iGetActivity;
	private IShowMatchRanking iShowMatchRanking;
	private IShowNormalRanking iShowNormalRanking;
	private IMatchSubmitPoint iMatchSubmitPoint;
	private INormalSubmitPoint iNormalSubmitPoint;
	private ILoginGameInterface iLoginGame;
	private INetWorkError iNetWorkError;
	private ISignUp iSignUp;

	/**
	 * Starts the shared GameClient and registers every handler once; the URL comes from setUrl.
	 */
	public static HaxFj getInstance() {
		if (instance == null) {
			instance = new HaxFj();
			// The client must be stored before initAction runs, since initAction registers every
			// callback on it.
			client = GameClient.getInstance().run();
			instance.initAction();
		}
		return instance;
	}

	private void initAction() {
		client.doLoginMac(new ILoginMacDo() {

			public void doLoginMac(long loginTime) {
				if (iLoginGame != null) {
					iLoginGame.doLogin(loginTime);
				}
			}
		});

		client.doCompleteInfo(new ICompleteInfoDo() {

			public void doCompleteInfo(int result) {
				if (iChangeName != null) {
					iChangeName.doChangeName(result);
				}
			}
		});

		client.doGameActivity(new IGameActivityDo() {

			public void doGameActivity(List list) {
				if (iGetActivity != null) {
					iGetActivity.doGetActivity(list);
				}
			}
		});

		// 普通(土豪)积分的回复是-4加提示, 斗主积分的回复是名次
		client.doSubmitFJPoint(new ISubmitFJPointDo() {

			public void doFJPoint(String msg) {
				if (iNormalSubmitPoint != null) {
					iNormalSubmitPoint.doSubmitPoint(msg);
				}
			}
		});

		client.doSumitGamePoint(new ISumitGamePointDo() {

			public void doSumitGamePoint(int place) {
				if (iMatchSubmitPoint != null) {
					iMatchSubmitPoint.doSubmitPoint(place);
				}
			}
		});

		client.doSignUp(new ISignUpDo() {

			public void doSignUp(SignUpInfo info) {
				if (iSignUp != null) {
					iSignUp.doSignUp(info);
				}
			}
		});

		client.doNetWorkError(new INetworkErrorDo() {

			public void doNetworkError(int networkError) {
				// a failed heartbeat is not reported, as in FJRankingManager
				if (networkError != MessageConstant.HEART_BEAT_MSG && iNetWorkError != null) {
					iNetWorkError.doNetWorkError(networkError);
				}
			}
		});

		client.doDropped(new IDroppedDo() {

			public void doDropped() {
			}
		});
	}

	public void changeNickName(String nickName) {
		// Only the nickname varies; the other completeInfo arguments are fixed, and the state
		// reply reaches iChangeName.
		client.completeInfo(nickName, 0, 18, "", "");
	}

	public void getActivity(String mac) {
		client.getActivityList(mac, GAME_ID);
	}

	public User getUser() {
		return client.getUser();
	}

	public void loginGame(String userName, String phoneType) {
		client.loginMac(userName, GAME_ID, phoneType);
	}

	/**
	 * As FJRankingManager.loginOut: the next getInstance starts the client again.
	 */
	public void loginOut() {
		// With no logged-in user nothing is sent and the singleton is kept.
		if (client.getUser() != null) {
			client.loginOut();
			// Dropping the instance drops every listener with it, so after the next getInstance
			// the caller must set them again.
			instance = null;
		}
	}

	public void setUrl(String url) {
		client.setURL(url);
	}

	public void showMatchRanking(int onlyIdentify) {
		// Registered just before the request goes out, so it is in place when the reply arrives;
		// the match listener gets the place text and rows unparsed.
		client.doShowRanking(new IShowRankingDo() {

			public void doShowRanking(String showRankingInfo, List points) {
				if (iShowMatchRanking != null) {
					iShowMatchRanking.doRanking(showRankingInfo, points);
				}
			}
		});
		client.showRanking(GAME_ID, onlyIdentify);
	}

	/**
	 * Parsed as FJRankingManager.showRanking() parses it: myPlace "mineNation:mineRegion:city";
	 * rows [0] my nation row, [1] my region row, then nation rows until a userId -1 row or 10
	 * rows, then region rows. As there, an empty list calls no listener.
	 */
	public void showNormalRanking() {
		client.doShowRanking(new IShowRankingDo() {

			public void doShowRanking(String showRankingInfo, List points) {
				// For "12:3:cityName", place[0] is "12" (nation place), place[1] is "3" (region
				// place) and place[2] is the city.
				String[] place = showRankingInfo.split(":");
				if (points.isEmpty()) {
					return;
				}
				UserGamePoint yourNation = (UserGamePoint) points.get(0);
				UserGamePoint yourRegion = (UserGamePoint) points.get(1);
				List nation = new ArrayList();
				List region = new ArrayList();
				boolean flag = false;
				// Example: rows [myNation, myRegion, n1, n2, n3, marker(-1), r1, r2] give nation
				// [n1, n2, n3] and region [r1, r2]; with no marker and twelve rows after index 1,
				// the first ten go to nation and the last two to region.
				for (int i = 2; i < points.size(); i++) {
					UserGamePoint ugp = (UserGamePoint) points.get(i);
					// Only the first -1 row is skipped; once flag is set, a later -1 row is kept
					// as a region row.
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
				if (iShowNormalRanking != null) {
					// Arguments run city, region rows, region place, own region row, then nation
					// rows, nation place, own nation row.
					iShowNormalRanking.doRanking(place[2], region, place[1], yourRegion,
							nation, place[0], yourNation);
				}
			}
		});
		client.showRanking(GAME_ID, 0, version);
	}

	public void signUp(String mac) {
		client.signUp(mac, GAME_ID);
	}

	public void submitMatchPoint(int onlyIdentify, int point) {
		client.sumitGamePoint(GAME_ID, onlyIdentify, point);
	}

	public void submitNormalPoint(int pointAdd) {
		// Same client call as submitMatchPoint, with onlyIdentify fixed at 0 as in
		// showNormalRanking's request.
		client.sumitGamePoint(GAME_ID, 0, pointAdd);
	}

	/**
	 * Listeners may be set after a request is sent: each callback reads its field only when the
	 * reply arrives.
	 */
	public void setiChangeName(IChangeName iChangeName) {
		this.iChangeName = iChangeName;
	}

	public void setiGetActivity(IGetActivity iGetActivity) {
		this.iGetActivity = iGetActivity;
	}

	public void setiLoginGame(ILoginGameInterface iLoginGame) {
		this.iLoginGame = iLoginGame;
	}

	public void setiMatchSubmitPoint(IMatchSubmitPoint iMatchSubmitPoint) {
		this.iMatchSubmitPoint = iMatchSubmitPoint;
	}

	public void setiNetWorkError(INetWorkError iNetWorkError) {
		this.iNetWorkError = iNetWorkError;
	}

	public void setiNormalSubmitPoint(INormalSubmitPoint iNormalSubmitPoint) {
		this.iNormalSubmitPoint = iNormalSubmitPoint;
	}

	public void setiShowMatchRanking(IShowMatchRanking iShowMatchRanking) {
		this.iShowMatchRanking = iShowMatchRanking;
	}

	public void setiShowNormalRanking(IShowNormalRanking iShowNormalRanking) {
		this.iShowNormalRanking = iShowNormalRanking;
	}

	public void setiSignUp(ISignUp iSignUp) {
		this.iSignUp = iSignUp;
	}
}
