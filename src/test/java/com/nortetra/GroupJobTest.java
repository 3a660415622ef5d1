/*
 * Tests the client's group requests against a game server in the same JVM, with several users
 * taking turns on the one client through as(mac). Each reply is caught by a handler that feeds a
 * blocking queue, and the test takes the next entry before going on. Server-side state is read
 * through GroupModule.of(server), and group() takes the first group the server holds, so each test
 * creates just one. Handlers registered while one user is logged in still deliver after as()
 * switches to another, which is how pushes waiting for a user are checked.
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

import com.nortetra.doAction.group.IChangePostDo;
import com.nortetra.doAction.group.IConfirmGroup;
import com.nortetra.doAction.group.IFindGroupDo;
import com.nortetra.doAction.group.IGroupMemberDo;
import com.nortetra.doAction.group.IInviteGroupDo;
import com.nortetra.doAction.group.IQuitGroupDo;
import com.nortetra.doAction.group.IReceiveChangePostDo;
import com.nortetra.doAction.group.IReceiveGroupDo;
import com.nortetra.manager.GroupsManager;
import com.nortetra.pojo.Group;
import com.nortetra.pojo.UserGroup;

import standin.GroupModule;

/** Group jobs through GameClient against the stand-in; "two users" log out and in on one client. */
public class GroupJobTest extends GroupTestBase {

	/**
	 * Sends the invite as the current user and blocks in next until the invite handler gets its
	 * text, which it returns.
	 */
	String invite(int receiveId, int groupId) throws InterruptedException {
		final BlockingQueue<String> q = queue();
		client.doInviteGroup(new IInviteGroupDo() {
			public void doInviterGroup(String alterMsg) {
				q.add(alterMsg);
			}
		});
		client.inviteGroup(receiveId, groupId);
		return next(q);
	}

	/** Registers the confirm handler; null replies arrive as a plain Object. */
	BlockingQueue<Object> confirmQueue() {
		final BlockingQueue<Object> q = queue();
		client.doConfirmInviteGroup(new IConfirmGroup() {
			public void doConfirmGroup(UserGroup userGroup) {
				// A BlockingQueue does not accept null, so a null UserGroup is swapped for a bare
				// Object; tests tell a joined group from a refusal with instanceof.
				q.add(userGroup == null ? new Object() : userGroup);
			}
		});
		return q;
	}

	@Test
	public void createGroupMakesTheCallerItsAdminAndCachesIt() throws Exception {
		// The creator ends up with post 0 in the server's member map, and the client caches the
		// group with the server's id and the chosen name.
		int a = as("a");
		assertTrue(getMyGroup().isEmpty());
		assertEquals(1, createGroup("Fishers"));
		assertEquals(Byte.valueOf((byte) 0), group().members.get(a));
		UserGroup ug = (UserGroup) GroupsManager.getInstance().getMyGroups().get(0);
		assertEquals("Fishers", ug.getGroup().getName());
		assertEquals(group().id, ug.getGroup().getId());
	}

	@Test
	public void takenNameReachesTheHandlerAndLeavesTheCacheClean() throws Exception {
		as("a");
		createGroup("Fishers");
		as("b");
		assertTrue(getMyGroup().isEmpty());
		// A second create with the same name gives state 4; the creating user's cache stays empty
		// and the server still holds one group.
		assertEquals(4, createGroup("Fishers"));
		assertTrue(getMyGroup().isEmpty());
		assertEquals(1, GroupModule.of(server).groups.size());
	}

	@Test
	public void findGroupListsTheServersGroups() throws Exception {
		as("a");
		createGroup("Fishers");
		final BlockingQueue<List> q = queue();
		client.doFindGroup(new IFindGroupDo() {
			public void doFindGroup(List groups) {
				q.add(groups);
			}
		});
		client.findGroup();
		// With one group created, findGroup returns exactly that group, with the server's name and
		// id.
		List found = next(q);
		assertEquals(1, found.size());
		assertEquals("Fishers", ((Group) found.get(0)).getName());
		assertEquals(group().id, ((Group) found.get(0)).getId());
	}

	@Test
	public void inviteGroupReachesTheInviteesHeartbeat() throws Exception {
		as("a");
		createGroup("Fishers");
		// b is logged in only to get its id; the invite is then sent as a.
		int b = as("b");
		as("a");
		assertNotNull(invite(b, group().id));
		final BlockingQueue<Integer> q = queue();
		client.doReceiveGroup(new IReceiveGroupDo() {
			public void doReceiveGroupDo(int groupId, String alterMsg) {
				q.add(groupId);
			}
		});
		// The receive handler was registered as a; logging in as b lets b's heartbeat deliver the
		// invite, whose group id is checked.
		as("b");
		assertEquals(group().id, (int) next(q));
	}

	@Test
	public void confirmInviteGroupAgreeJoinsAndRefuseDoesNot() throws Exception {
		as("a");
		createGroup("Fishers");
		int b = as("b");
		int c = as("c");
		as("a");
		invite(b, group().id);
		invite(c, group().id);
		// One confirm handler serves both answers: b's answer 1 yields the joined group, c's
		// answer 2 yields null, seen here as a plain Object.
		BlockingQueue<Object> q = confirmQueue();
		as("b");
		client.confirmInviteGroup(group().id, 1);
		assertEquals(group().id, ((UserGroup) next(q)).getGroup().getId());
		as("c");
		client.confirmInviteGroup(group().id, 2);
		assertFalse(next(q) instanceof UserGroup);
		assertTrue(group().members.containsKey(b));
		assertFalse(group().members.containsKey(c));
	}

	@Test
	public void requestAddGroupThenConfirmRequestGroupAgreeAndRefuse() throws Exception {
		as("a");
		createGroup("Fishers");
		int b = as("b");
		// Join requests are sent as b and then as c; back as the admin, both ids must be in the
		// group's request set.
		client.requestAddGroup(group().id);
		int c = as("c");
		client.requestAddGroup(group().id);
		as("a");
		assertTrue(group().requests.contains(b) && group().requests.contains(c));
		assertEquals(1, getMyGroup().size());
		BlockingQueue<Object> q = confirmQueue();
		client.confirmRequestGroup(b, group().id, 1);
		// the approving admin already holds the group: it is not cached a second time
		assertFalse(next(q) instanceof UserGroup);
		assertEquals(1, getMyGroup().size());
		// Answer 2 refuses c: the handler again gets no UserGroup, and c never joins the members.
		client.confirmRequestGroup(c, group().id, 2);
		assertFalse(next(q) instanceof UserGroup);
		assertTrue(group().members.containsKey(b));
		assertFalse(group().members.containsKey(c));
	}

	@Test
	public void getGroupMemberListsMembersWithTheirPosts() throws Exception {
		int a = as("a");
		createGroup("Fishers");
		final BlockingQueue<List> q = queue();
		client.doGetGroupMember(new IGroupMemberDo() {
			public void doGroupMember(int groupId, int onlineNum, List members) {
				// Members and the two-element list of group id and online count go into the same
				// raw queue, in that order, so the test reads them in that order.
				q.add(members);
				q.add(java.util.Arrays.asList(groupId, onlineNum));
			}
		});
		client.getGroupMember(group().id);
		UserGroup m = (UserGroup) next(q).get(0);
		// The member entry carries no group, only the user and the post, so the test matches the
		// start and end of its string form; post 0 is the creator's.
		assertTrue(m.toString().startsWith("UserGroup [group=null, user=User [id=" + a + ","));
		assertTrue(m.toString().endsWith(", postType=0]"));
		assertEquals(java.util.Arrays.asList(group().id, 1), next(q));
	}

	@Test
	public void getMyGroupAsksTheServerOnceThenUsesTheCache() throws Exception {
		as("a");
		createGroup("Fishers");
		assertEquals(1, getMyGroup().size());
		// The first getMyGroup after the create asks the server, giving one request under message
		// id 29; the second returns the cached group without raising that count.
		assertEquals(1, received(29));
		List again = getMyGroup();
		assertEquals("Fishers", ((UserGroup) again.get(0)).getGroup().getName());
		assertEquals(1, received(29));
	}

	@Test
	public void changeGroupPostIsPushedToTheMember() throws Exception {
		as("a");
		createGroup("Fishers");
		int b = as("b");
		as("a");
		invite(b, group().id);
		// b joins by accepting the invite; next(cq) waits for that reply so the join is done
		// before a changes b's post.
		BlockingQueue<Object> cq = confirmQueue();
		as("b");
		client.confirmInviteGroup(group().id, 1);
		next(cq);
		as("a");
		final BlockingQueue<Byte> q = queue();
		client.doChangeGroupPost(new IChangePostDo() {
			public void doChangePost(byte state) {
				q.add(state);
			}
		});
		// a sets b's post to 0; the change handler gets state 0, and the push handler, registered
		// before switching, receives group id then post type once b logs in.
		client.changeGroupPost(b, group().id, 0);
		assertEquals(0, (byte) next(q));
		final BlockingQueue<Integer> pushed = queue();
		client.doReceiveChangeGroupPost(new IReceiveChangePostDo() {
			public void doReceiveChangePost(int groupId, int postType) {
				pushed.add(groupId);
				pushed.add(postType);
			}
		});
		as("b");
		assertEquals(group().id, (int) next(pushed));
		assertEquals(0, (int) next(pushed));
	}

	@Test
	public void quitGroupByTheCreatorDisbandsIt() throws Exception {
		as("a");
		createGroup("Fishers");
		int groupId = group().id;
		assertEquals(1, getMyGroup().size());
		final BlockingQueue<Integer> q = queue();
		client.doQuitGroup(new IQuitGroupDo() {
			public void doQuitGroup(int state) {
				q.add(state);
			}
		});
		// Quitting as the creator gives state 1 and removes the group from the server, the
		// client's group lookup and its my-groups cache.
		client.quitGroup(groupId);
		assertEquals(1, (int) next(q));
		assertTrue(GroupModule.of(server).groups.isEmpty());
		assertNull(GroupsManager.getInstance().getGroupById(groupId));
		assertTrue(GroupsManager.getInstance().getMyGroups().isEmpty());
	}
}
