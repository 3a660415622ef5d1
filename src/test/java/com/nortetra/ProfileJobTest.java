/*
 * Tests profile requests: completing user info, posting a mood, resetting the password, user
 * details, a friend's game status, nickname and log out, and uploading a head image. friends()
 * sets up the two-player cases: b logs in through raw form posts and a through the client, then
 * link makes them friends and friendList() loads b into a's cache. Requests repeated with
 * unchanged values are checked by flushing pending work and then counting what the server received
 * under that message id.
 */
package com.nortetra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;

import org.junit.Test;

import com.nortetra.doAction.user.IAlterDo;
import com.nortetra.doAction.user.IChangeGameStatusDo;
import com.nortetra.doAction.user.ICompleteInfoDo;
import com.nortetra.doAction.user.ILoginDo;
import com.nortetra.doAction.user.IPostMoodDo;
import com.nortetra.doAction.user.IResetPasswordDo;
import com.nortetra.doAction.user.IUserDetailDo;
import com.nortetra.manager.FriendsManager;
import com.nortetra.pojo.User;

import standin.Player;

public class ProfileJobTest extends TwoPlayerTestBase {

	@Test
	public void completeInfoChangesTheUserAndSendsNothingForTheSameValues() throws Exception {
		loginMac("mac-a");
		final BlockingQueue<Integer> q = queue();
		client.doCompleteInfo(new ICompleteInfoDo() {
			public void doCompleteInfo(int state) {
				q.add(state);
			}
		});
		client.completeInfo("Alice", 1, 30, "a@example.org", "555");
		assertEquals(1, (int) next(q));
		assertEquals("Alice", client.getUser().getNickname());
		assertEquals(30, client.getUser().getAge());
		assertEquals("a@example.org", me().email);

		// The same values again must not reach the server: after flush, the count for message id 5
		// stays at one.
		client.completeInfo("Alice", 1, 30, "a@example.org", "555");
		flush();
		assertEquals(1, received(5));
	}

	@Test
	public void postMoodSetsTheMoodAndSendsNothingForTheSameMood() throws Exception {
		loginMac("mac-a");
		final BlockingQueue<String> q = queue();
		client.doPostMood(new IPostMoodDo() {
			public void doPostMood(int userId, String mood) {
				q.add(userId + ":" + mood);
			}
		});
		client.postMood("sunny");
		assertEquals(client.getUser().getId() + ":sunny", next(q));
		assertEquals("sunny", client.getUser().getMood());

		// An unchanged mood is not resent either, so the count for message id 12 stays at one.
		client.postMood("sunny");
		flush();
		assertEquals(1, received(12));
	}

	@Test
	public void resetPasswordRefusesAWrongOldPasswordAndTheNewOneLogsIn() throws Exception {
		loginMac("mac-a");
		final BlockingQueue<Byte> q = queue();
		client.doResetPassword(new IResetPasswordDo() {
			public void doResetPassword(byte state) {
				q.add(state);
			}
		});
		// A wrong old password gives state 0 and leaves the server's password at its first value,
		// the mac.
		client.resetPassword("wrong", "secret");
		assertEquals(0, (byte) next(q));
		assertEquals("mac-a", me().password);

		client.resetPassword("mac-a", "secret");
		assertEquals(1, (byte) next(q));
		assertEquals("secret", client.getUser().getPassword());
		client.doLogin(new ILoginDo() {
			public void doLogin(byte state) {
				q.add(state);
			}
		});
		// The name login with the new password gives state 2, the state for the account already
		// held.
		client.loginByNamePwd(client.getUser().getNickname(), "secret", 1, "test");
		assertEquals(2, (byte) next(q));
	}

	@Test
	public void getUserDetailFillsTheOwnUserOrGivesTheOther() throws Exception {
		Player other = server.createPlayer("Bob", "pw", "mac-b");
		loginMac("mac-a");
		synchronized (server) {
			me().email = "a@example.org";
		}
		final BlockingQueue<User> q = queue();
		client.doGetUserDetail(new IUserDetailDo() {
			public void doUserDetail(User user) {
				q.add(user);
			}
		});
		// For the own id the handler gets the client's own User object, filled with the server's
		// email; for another id it gets a separate user.
		client.getUserDetail(client.getUser().getId());
		User own = next(q);
		assertSame(client.getUser(), own);
		assertEquals("a@example.org", own.getEmail());

		client.getUserDetail(other.id);
		assertEquals("Bob", next(q).getNickname());
	}

	/** Two friends: the client is a, the other device logs in b by form posts. */
	private Player friends() throws Exception {
		// The form post for message id 2 logs b in from another device with game id 7, which later
		// shows up in b's status text.
		post("mid", "2", "MAC", "mac-b", "gameid", "7", "phoneType", "x");
		loginMac("mac-a");
		Player b = server.byMac("mac-b");
		link(me(), b);
		assertEquals(1, friendList().size());
		return b;
	}

	@Test
	public void changeGameStatusReachesTheFriendBothWays() throws Exception {
		Player b = friends();
		client.changeGameStatus(0);
		flush();
		synchronized (server) {
			assertEquals(0, me().gameStatus);
			// The last push queued for b has message id 48, the status change sent to the friend.
			assertEquals(48, b.pushes.get(b.pushes.size() - 1).msgId());
		}

		final BlockingQueue<String> q = queue();
		client.doChangeGameStatus(new IChangeGameStatusDo() {
			public void doChangeGameStatus(int userId, String showInfo) {
				q.add(userId + ":" + showInfo);
			}
		});
		// A post under message id 48 as b reaches a as "playing game 7", built from b's login game
		// id, and the same text is stored on a's cached friend.
		post("mid", "48", "userId", "" + b.id, "gameStatus", "0");
		assertEquals(b.id + ":playing game 7", next(q));
		User friend = FriendsManager.getInstance().getFrind(b.id).getFriend();
		assertEquals("playing game 7", friend.getShowInfo());
	}

	@Test
	public void aFriendsNewNicknameArrivesAsAnAlter() throws Exception {
		Player b = friends();
		final BlockingQueue<String> q = queue();
		client.doAlter(new IAlterDo() {
			public void doAlter(String alterMsg) {
				q.add(alterMsg);
			}
		});
		String old = b.nickname;
		// Message id 5 from b renames it, and a, as its friend, gets an alter naming the old and
		// the new nickname.
		post("mid", "5", "userId", "" + b.id, "nickName", "Bob", "sex", "0", "age", "9", "email", "", "phone", "");
		assertEquals(old + " is now called Bob", next(q));
	}

	@Test
	public void aFriendLoggingOutGoesOffline() throws Exception {
		final Player b = friends();
		assertEquals(1, FriendsManager.getInstance().getFrind(b.id).getFriend().getIsOnline());
		// Message id 15 logs b out; await then polls until a's cached friend entry shows b
		// offline.
		post("mid", "15", "userId", "" + b.id);
		await(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return FriendsManager.getInstance().getFrind(b.id).getFriend().getIsOnline() == 0;
			}
		});
	}

	@Test
	public void uploadHeadImgStoresTheFileUnderTheUserId() throws Exception {
		loginMac("mac-a");
		File f = File.createTempFile("head", ".png");
		f.deleteOnExit();
		byte[] img = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, 3};
		Files.write(f.toPath(), img);
		client.uploadHeadImg(f);
		// The download address is the client URL with its page replaced by headImg and a userId
		// parameter.
		String base = server.url().replace("client/index.jsp", "headImg?userId=");
		assertArrayEquals(img, http(base + client.getUser().getId(), null));
		// a missing file posts an empty body, which keeps the stored image
		client.uploadHeadImg(new File(f.getPath() + ".missing"));
		assertArrayEquals(img, http(base + client.getUser().getId(), null));
	}
}
