/*
 * Exercises GameClient's reward jobs against a GameServer started for each test: sign-up, the
 * daily lottery, the task list, exchange codes and fish gifts. Each test registers handlers that
 * copy their arguments onto a queue, sends requests, and reads the results back with next in the
 * order they arrive. Handlers that take two arguments add both, so the two values are taken off in
 * that order.
 */
package com.nortetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.junit.Test;

import com.nortetra.doAction.exchange.IExchangeDo;
import com.nortetra.doAction.fish.IFishGiftList;
import com.nortetra.doAction.fish.IKefuMessage;
import com.nortetra.doAction.fish.ISubmitFishGift;
import com.nortetra.doAction.lottery.ILotteryDo;
import com.nortetra.doAction.task.ITaskListDo;
import com.nortetra.doAction.user.ISignUpDo;
import com.nortetra.pojo.Gift;
import com.nortetra.pojo.SignUpInfo;
import com.nortetra.pojo.task.TaskGift;
import com.nortetra.pojo.task.TaskRecord;

public class RewardJobTest extends SdkTestBase {

	@Test
	public void signUpCountsTheFirstDay() throws Exception {
		final BlockingQueue<SignUpInfo> q = queue();
		client.doSignUp(new ISignUpDo() {
			public void doSignUp(SignUpInfo info) {
				q.add(info);
			}
		});
		// This device id has not signed up before in this run, so the first sign-up counts one
		// consecutive day and one total day, and it carries a gift.
		client.signUp("sign-mac", 10081, "english_v");
		SignUpInfo first = next(q);
		assertEquals(10081, first.getGameId());
		assertEquals(1, first.getContinueNum());
		assertEquals(1, first.getTotalNum());
		assertTrue(first.isGetGift());
	}

	@Test
	public void lotteryDrawsOncePerDay() throws Exception {
		loginMac("lot-mac");
		final BlockingQueue<Object> q = queue();
		client.doLottery(new ILotteryDo() {
			public void doLottery(Gift gift) {
				// A null gift is queued as "none" because a LinkedBlockingQueue rejects null
				// elements.
				q.add(gift == null ? "none" : gift);
			}
		});
		client.lottery();
		// The first draw of the day yields a gift whose text has a numeric id, a word name and a
		// count of at least 1. The second draw on the same day gets null.
		assertTrue(next(q).toString().matches("Gift \\[id=\\d+, name=\\w+, num=[1-9]\\d*\\]"));
		client.lottery();
		assertEquals("none", next(q));
	}

	@Test
	public void taskListMarksADoneTask() throws Exception {
		final BlockingQueue<Object> q = queue();
		client.doTaskList(new ITaskListDo() {
			public void doTaskList(boolean isNewDay, List tasks) {
				q.add(isNewDay);
				q.add(tasks);
			}
		});
		// The reply for these arguments reports a new day and holds two tasks, and the second task
		// is the one checked below.
		client.getTaskList("task-mac", 100, 3, 2, 0);
		assertEquals(true, next(q));
		List tasks = (List) next(q);
		assertEquals(2, tasks.size());
		TaskRecord climb = (TaskRecord) tasks.get(1);
		assertEquals(TaskRecord.STATUS_SUCESS, climb.getStatus());
		assertEquals(3, climb.getTaskCommon());
		assertEquals("1:100", climb.getGiftList().get(0).toString());
	}

	@Test
	public void exchangeCodeGivesItsGiftsAndFailsForUnknownCodes() throws Exception {
		final BlockingQueue<Object> q = queue();
		client.doExchangeCode(new IExchangeDo() {
			public void doExchange(String msg, List gifts) {
				q.add(msg);
				q.add(gifts);
			}
		});
		// The same request is sent twice with different codes. A known code returns a message and
		// two gifts, the first with a count of 100. An unknown code returns a message and an empty
		// list, not null, since isEmpty is called on it.
		client.exchangeCode("ex-mac", 1032, "1", "1002", "WELCOME2024");
		assertEquals("code WELCOME2024 exchanged", next(q));
		List gifts = (List) next(q);
		assertEquals(2, gifts.size());
		assertEquals(100, ((TaskGift) gifts.get(0)).getNum());
		client.exchangeCode("ex-mac", 1032, "1", "1002", "NOSUCHCODE");
		assertEquals("unknown code", next(q));
		assertTrue(((List) next(q)).isEmpty());
	}

	@Test
	public void fishGiftListClaimAndMessage() throws Exception {
		final BlockingQueue<Object> q = queue();
		client.doFishGiftList(new IFishGiftList() {
			public void doGiftList(List gifts) {
				q.add(gifts);
			}
		});
		client.doSubmitFishGift(new ISubmitFishGift() {
			public void doSubmitGift(int state, String msg) {
				q.add(state + " " + msg);
			}
		});
		client.doKeFuMessage(new IKefuMessage() {
			public void doGiftList(int state) {
				q.add(state);
			}
		});
		// Claiming gift 1 succeeds with state 1 and a null message, which the string concatenation
		// prints as "null".
		client.submitFishGift(1, 123);
		assertEquals("1 null", next(q));
		client.getFishGiftList();
		assertTrue(((List) next(q)).get(0).toString().startsWith("FishGift [id=1, name=fishing rod,"));
		// Claiming gift 9 gives state 0 together with a message.
		client.submitFishGift(9, 123);
		assertEquals("0 unknown gift", next(q));
		// The message handler gets state 1 after a message is left.
		client.leaveMessage("where is my rod?");
		assertEquals(1, next(q));
	}
}
