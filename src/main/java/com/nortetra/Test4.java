/*
 * Registers reply handlers on the shared GameClient that print to the console, including FJ-point
 * and ad replies. main then drives one session against a server. It sets the URL and registers the
 * handlers before logging in, so the login reply finds its handler. It then waits ten seconds
 * before asking for a ranking.
 */
package com.nortetra;

import com.nortetra.doAction.ad.IReceiveAdDo;
import com.nortetra.doAction.ranking.IShowRankingDo;
import com.nortetra.doAction.ranking.ISubmitFJPointDo;
import com.nortetra.doAction.ranking.ISumitGamePointDo;
import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.user.ICompleteInfoDo;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.doAction.user.ILoginMacDo;
import com.nortetra.pojo.AdData;
import com.nortetra.pojo.UserGamePoint;

import java.util.List;

public class Test4 {
	static GameClient client = GameClient.getInstance().run();// 客户端侦听器

	public static void initDo() {
		// 装载登三个返回
		client.doLoginMac(new ILoginMacDo() {
			public void doLoginMac(long code) {
				if (code != -1)
					System.out.println(client.getUser().toString());
			}
		});
		// 提交成绩返回
		client.doSumitGamePoint(new ISumitGamePointDo() {
			public void doSumitGamePoint(int result) {
				System.out.println("提交结果--"+result);
			}
		});
		client.doSubmitFJPoint(new ISubmitFJPointDo() {
			@Override
			public void doFJPoint(String info) {
				System.out.println("飞机---"+info);
			}
			
		});
		// 显示排名返回
		client.doShowRanking(new IShowRankingDo() {
			@SuppressWarnings("unchecked")
			public void doShowRanking(String info, List list) {
				System.out.println(info);
				// Each element must be a UserGamePoint; otherwise the unchecked cast fails on that
				// element.
				for (UserGamePoint gamePoint : (List<UserGamePoint>) list) {
					System.out.println(gamePoint.toString());
				}
			}
		});
		client.doNetWorkError(new INetworkErrorDo() {
			public void doNetworkError(int errorCode) {
				System.out.println(errorCode);
			}
		});
		client.doCompleteInfo(new ICompleteInfoDo() {
			public void doCompleteInfo(int i) {
				System.out.println(i);
			}
		});
		// 异常中断返回
		client.doDropped(new IDroppedDo() {
			public void doDropped() {
				// After a drop the client logs in again with fixed arguments, so the session
				// resumes without main doing anything.
				client.loginMac("A1000023", 1, "I9100");
			}
		});
		client.doReceiveAd(new IReceiveAdDo() {
			
			@Override
			public void doReceoveAd(AdData info) {
				System.out.println(info.toString());
			}
		});

	}

	public static void main(String[] args) throws InterruptedException {
		client.setURL("http://203.0.113.10:85/client/index.jsp");
		initDo();
		client.loginMac("testai", 1008, "I9100");
		// The pause gives the login reply time to arrive; nothing checks that it actually has.
		Thread.sleep(10000);
		// Runs after the handlers are registered, so the reply is printed by the ranking handler
		// above.
		client.showRanking(1008, 3800);
	}

}
