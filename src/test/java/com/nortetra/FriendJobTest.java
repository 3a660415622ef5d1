/*
 * Tests the client's friend requests against a game server that runs in the same JVM, with two
 * players taking turns on the one client through switchTo and loginMac. Each test registers
 * handlers that put what the client delivers into a blocking queue, calls a client request, then
 * takes the next queue entry to check the reply. Server-side player records are read and written
 * inside synchronized (server) blocks. recordConfirmAndAlter registers both its handlers once at
 * the start of a test, so confirm replies and alter pushes land in the one queue q in arrival
 * order.
 */
package com.nortetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.junit.Test;

import com.nortetra.doAction.friend.IAddFriendDo;
import com.nortetra.doAction.friend.ICityFriendDo;
import com.nortetra.doAction.friend.IConfirmAddFriendDo;
import com.nortetra.doAction.friend.IDeleteFriendDo;
import com.nortetra.doAction.friend.IFindFriendDo;
import com.nortetra.doAction.friend.IRandomFriendDo;
import com.nortetra.doAction.user.IAlterDo;
import com.nortetra.manager.FriendsManager;
import com.nortetra.pojo.Friend;
import com.nortetra.pojo.User;

import standin.Player;

public class FriendJobTest extends TwoPlayerTestBase {

	/**
	 * Shared by the confirm and alter handlers: a confirm is recorded as "state:msg" and an alter
	 * as its bare text, so the tests can tell them apart.
	 */
	private final BlockingQueue<String> q = queue();

	private void recordConfirmAndAlter() {
		client.doConfirmAddFriend(new IConfirmAddFriendDo() {
			public void doConfirmAddFriend(byte state, String msg) {
				q.add(state + ":" + msg);
			}
		});
		client.doAlter(new IAlterDo() {
			public void doAlter(String alterMsg) {
				q.add(alterMsg);
			}
		});
	}

	@Test
	public void twoPlayersBecomeFriends() throws Exception {
		recordConfirmAndAlter();
		// b is logged in first only to learn its id; the client ends up logged in as a, which
		// sends the requests.
		int b = switchTo("mac-b");
		int a = switchTo("mac-a");
		client.doAddFriend(new IAddFriendDo() {
			public void doAddFriendDo(byte state) {
				q.add("add " + state);
			}
		});
		// a first tries to befriend itself: only one add reply arrives and the server counts one
		// request under message id 8, so the request for the own id is never sent.
		client.addFriend(a);
		client.addFriend(b);
		assertEquals("add 1", next(q));
		assertEquals(1, received(8));

		switchTo("mac-b");
		// The request reaches b as an alter message naming the requester's id and nickname.
		assertEquals("friend request from " + a + " player" + a, next(q));
		assertTrue(friendList().isEmpty());
		// State 1 accepts; b's client then holds a in its cached friends, which getFrind finds.
		client.confirmAddFriend(a, (byte) 1);
		assertEquals("1:you and player" + a + " are friends now", next(q));
		assertNotNull(FriendsManager.getInstance().getFrind(a));

		switchTo("mac-a");
		// Back as a, the acceptance arrives through the same confirm handler, with state 1 and b's
		// nickname.
		assertEquals("1:player" + b + " accepted your friend request", next(q));
		assertEquals(b, ((Friend) friendList().get(0)).getFriend().getId());
	}

	@Test
	public void aRefusedRequestMakesNoFriend() throws Exception {
		recordConfirmAndAlter();
		Player a = server.createPlayer("Ann", "pw", "mac-a");
		loginMac("mac-b");
		// The request is put straight into b's server record instead of being sent by a client.
		synchronized (server) {
			me().friendRequests.add(a.id);
		}
		friendList();
		// State 0 refuses: the reply carries state 2, and neither b's cache nor a's server record
		// gains a friend.
		client.confirmAddFriend(a.id, (byte) 0);
		assertEquals("2:you refused Ann", next(q));
		assertNull(FriendsManager.getInstance().getFrind(a.id));
		synchronized (server) {
			assertTrue(a.friendIds.isEmpty());
		}
	}

	@Test
	public void deleteFriendDropsItHereAndOnTheServer() throws Exception {
		Player b = server.createPlayer("Bob", "pw", "mac-b");
		loginMac("mac-a");
		// link makes the players friends on the server; friendList() then loads b into the
		// client's cache, so the delete has a local entry to remove.
		link(me(), b);
		friendList();
		final BlockingQueue<Byte> states = queue();
		client.doDeleteFriend(new IDeleteFriendDo() {
			public void doDeleteFriend(byte state) {
				states.add(state);
			}
		});
		// Reply state 1 means the delete went through: b leaves the client cache and a leaves b's
		// server-side list.
		client.deleteFriend(b.id);
		assertEquals(1, (byte) next(states));
		assertNull(FriendsManager.getInstance().getFrind(b.id));
		synchronized (server) {
			assertFalse(b.friendIds.contains(client.getUser().getId()));
		}
	}

	@Test
	public void findFriendFindsThePlayerById() throws Exception {
		Player b = server.createPlayer("Bob", "pw", "mac-b");
		loginMac("mac-a");
		final BlockingQueue<List> lists = queue();
		client.doFindFriend(new IFindFriendDo() {
			public void doFindFriend(List users) {
				lists.add(users);
			}
		});
		client.findFriend(b.id);
		assertEquals("Bob", ((User) next(lists).get(0)).getNickname());
	}

	@Test
	public void getFriendListAsksTheServerOnceThenAnswersFromTheCache() throws Exception {
		Player b = server.createPlayer("Bob", "pw", "mac-b");
		loginMac("mac-a");
		link(me(), b);
		// The first friendList() asks the server and the second is answered from the cache; flush
		// lets any pending request go out before the server count for message id 7 is checked to
		// be one.
		assertEquals(b.id, ((Friend) friendList().get(0)).getFriend().getId());
		assertEquals(1, friendList().size());
		flush();
		assertEquals(1, received(7));
	}

	@Test
	public void randomAndCityFriendListOthersThatAreNoFriends() throws Exception {
		Player b = server.createPlayer("Bob", "pw", "mac-b");
		Player c = server.createPlayer("Cid", "pw", "mac-c");
		loginMac("mac-a");
		// b is already a's friend, so the random and city lists may only offer c; each handler
		// records the first user's id and the list size, which must be c and 1.
		link(me(), b);
		final BlockingQueue<String> lists = queue();
		client.doRandomFriend(new IRandomFriendDo() {
			public void doRandomFriend(List friends) {
				lists.add("random " + ((User) friends.get(0)).getId() + " of " + friends.size());
			}
		});
		client.doCityFriend(new ICityFriendDo() {
			public void doCityFriend(List friends) {
				lists.add("city " + ((User) friends.get(0)).getId() + " of " + friends.size());
			}
		});
		client.randomFriend();
		assertEquals("random " + c.id + " of 1", next(lists));
		client.cityFriend();
		assertEquals("city " + c.id + " of 1", next(lists));
	}
}
