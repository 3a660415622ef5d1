/*
 * Registers reply handlers on the shared GameClient that print to the console. They cover login,
 * score submission, ranking, network error, info completion and dropped connections, and a drop
 * triggers a fresh login. main works only on a local empty list and never uses the client.
 */
package com.nortetra;

import com.nortetra.doAction.ranking.IShowRankingDo;
import com.nortetra.doAction.ranking.ISumitGamePointDo;
import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.user.ICompleteInfoDo;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.doAction.user.ILoginMacDo;
import com.nortetra.pojo.UserGamePoint;

import java.util.ArrayList;
import java.util.List;

public class Test3 {
	/**
	 * Obtained once when the class loads, so every handler below and the re-login share this one
	 * client.
	 */
	static GameClient client = GameClient.getInstance().run();// 客户端侦听器

	public static void initDo() {
		// 装载登三个返回
		client.doLoginMac(new ILoginMacDo() {
			public void doLoginMac(long code) {
				// A code of -1 prints nothing; any other code prints the user the client holds at
				// that moment.
				if (code != -1)
					System.out.println(client.getUser().toString());
			}
		});
		// 提交成绩返回
		client.doSumitGamePoint(new ISumitGamePointDo() {
			public void doSumitGamePoint(int result) {
				System.out.println(result);
			}
		});
		// 显示排名返回
		client.doShowRanking(new IShowRankingDo() {
			@SuppressWarnings("unchecked")
			public void doShowRanking(String point, List points) {
				System.out.println(point+"条数："+points.size());
				// The raw list is cast unchecked, so an element that is not a UserGamePoint throws
				// ClassCastException here.
				for (UserGamePoint ugp : (List<UserGamePoint>) points) {
					System.out.println(ugp.toString());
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
				client.loginMac("A1000023", 1008, "I9100");
			}
		});

	}

	public static void main(String[] args) {
		List list = new ArrayList();
		// The list was just created empty, so the size test is true and the first line always
		// prints.
		if (list == null || list.size() <= 0){
			System.out.println("adadasd");
		}
		System.out.println("11111111");
	}

}
