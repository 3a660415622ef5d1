/*
 * Tests the chat requests with two players on the GameServer. One is the client logged in as
 * mac-a; the other is a second device whose messages are posted straight to the server as message
 * 17. text() turns each ChatData into "sender>receiver content", so a reply can be compared as one
 * string.
 */
package com.nortetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.junit.Test;

import com.nortetra.doAction.chat.IAllChatDo;
import com.nortetra.doAction.chat.IDeleteChatDo;
import com.nortetra.doAction.chat.IOfflineChatDo;
import com.nortetra.doAction.chat.ISendChatDo;
import com.nortetra.manager.ChatManager;
import com.nortetra.pojo.ChatData;

import standin.Player;

public class ChatJobTest extends TwoPlayerTestBase {

	/**
	 * Cuts the content out of ChatData.toString(), between "content=" (8 characters) and ",
	 * sendTime=".
	 */
	private static String text(ChatData c) {
		String s = c.toString();
		return c.getSendId() + ">" + c.getReceiveId() + " " + s.substring(s.indexOf("content=") + 8, s.indexOf(", sendTime="));
	}

	/** The other device's chat to a. */
	private void chat(Player b, Player a, String content) throws Exception {
		post("mid", "17", "sendId", "" + b.id, "receiveId", "" + a.id, "content", content);
	}

	private List allChat() throws InterruptedException {
		final BlockingQueue<List> q = queue();
		client.doGetAllChat(new IAllChatDo() {
			public void doAllChat(List chats) {
				q.add(chats);
			}
		});
		client.getAllChat();
		return next(q);
	}

	@Test
	public void sendChatReachesTheReceiverBothWays() throws Exception {
		// Message 2 with mac-b registers the second device, so the server has a player for b.
		post("mid", "2", "MAC", "mac-b", "gameid", "7", "phoneType", "x");
		Player b = server.byMac("mac-b");
		loginMac("mac-a");
		int a = client.getUser().getId();
		final BlockingQueue<String> q = queue();
		client.doSendChat(new ISendChatDo() {
			public void doSendChat(ChatData chatData) {
				q.add(text(chatData));
			}
		});
		client.sendChat(b.id, "hi Bob");
		assertEquals(a + ">" + b.id + " hi Bob", next(q));

		// The chat posted from b's side reaches the same sendChat handler as the client's own
		// message.
		chat(b, me(), "hi Ann");
		assertEquals(b.id + ">" + a + " hi Ann", next(q));
	}

	@Test
	public void getAllChatAsksTheServerOnceThenAnswersFromTheCache() throws Exception {
		Player b = server.createPlayer("Bob", "pw", "mac-b");
		Player a = server.createPlayer("Ann", "pw", "mac-a");
		chat(b, a, "one");
		chat(b, a, "two");
		loginMac("mac-a");
		List chats = allChat();
		assertEquals(1, chats.size());
		assertEquals(b.id + ">" + a.id + " two", text((ChatData) chats.get(0)));
		// getAllChat gives one entry per friend, holding the latest chat, while ChatManager keeps
		// both chats with b.
		assertEquals(2, ChatManager.getInstance().getFriendChat(b.id).size());

		assertEquals(1, allChat().size());
		// The second getAllChat is answered from ChatManager, so after flush the server has
		// counted only one message-16 request.
		flush();
		assertEquals(1, received(16));
	}

	@Test
	public void getOfflineChatGivesWhatCameWhileOffline() throws Exception {
		Player b = server.createPlayer("Bob", "pw", "mac-b");
		Player a = server.createPlayer("Ann", "pw", "mac-a");
		chat(b, a, "are you there?");
		loginMac("mac-a");
		final BlockingQueue<List> q = queue();
		client.doGetOfflineChat(new IOfflineChatDo() {
			public void doOfflineChat(List chatList) {
				q.add(chatList);
			}
		});
		client.getOfflineChat("mac-a");
		assertEquals(b.id + ">" + a.id + " are you there?", text((ChatData) next(q).get(0)));
	}

	@Test
	public void deleteChatDropsTheChatsWithThatFriend() throws Exception {
		Player b = server.createPlayer("Bob", "pw", "mac-b");
		chat(b, server.createPlayer("Ann", "pw", "mac-a"), "one");
		loginMac("mac-a");
		allChat();
		final BlockingQueue<Byte> q = queue();
		client.doDeleteChat(new IDeleteChatDo() {
			public void doDeleteChat(byte state) {
				q.add(state);
			}
		});
		client.deleteChat(b.id);
		// State 1 reports the deletion, after which ChatManager holds nothing for b.
		assertEquals(1, (byte) next(q));
		assertTrue(ChatManager.getInstance().getFriendChat(b.id).isEmpty());
	}
}
