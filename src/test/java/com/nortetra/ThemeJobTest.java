/*
 * Runs the group-theme jobs through GameClient and checks that three places agree: what the
 * handler receives, the server's ThemeModule state and GroupsManager's cache. Every theme handler
 * is registered before each test in handlers, and each one feeds the same queue through put, so
 * every request is matched by one next. posted chains login, group creation, group loading and
 * theme creation. received counts the server's POSTs per mid, which shows that a repeated read was
 * answered from the cache.
 */
package com.nortetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.junit.Before;
import org.junit.Test;

import com.nortetra.doAction.grouptheme.ICreateThemeDo;
import com.nortetra.doAction.grouptheme.IDeleteReplyDo;
import com.nortetra.doAction.grouptheme.IDeleteThemeDo;
import com.nortetra.doAction.grouptheme.IEditorThemeDo;
import com.nortetra.doAction.grouptheme.IGroupTheme;
import com.nortetra.doAction.grouptheme.IPraiseThemeDo;
import com.nortetra.doAction.grouptheme.IReplyThemeDo;
import com.nortetra.doAction.grouptheme.IThemeDetailDo;
import com.nortetra.manager.GroupsManager;
import com.nortetra.pojo.GroupTheme;
import com.nortetra.pojo.ThemeItem;

import standin.GroupModule;
import standin.ThemeModule;

/** Group-theme jobs through GameClient against the stand-in. */
public class ThemeJobTest extends GroupTestBase {

	/** What a handler got when it got null. */
	static final Object NULL = new Object();

	/** Every theme handler puts what it receives here. */
	final BlockingQueue<Object> got = queue();

	void put(Object o) {
		// A blocking queue rejects null, so a null argument is replaced by the NULL marker, which
		// the tests compare by identity.
		got.add(o == null ? NULL : o);
	}

	@Before
	public void handlers() {
		client.doCreateTheme(new ICreateThemeDo() {
			public void doCreateTheme(GroupTheme theme) { put(theme); }
		});
		client.doGetGroupTheme(new IGroupTheme() {
			public void doGroupTheme(List themes) { put(themes); }
		});
		client.doShowThemeDetail(new IThemeDetailDo() {
			public void doThemeDetail(GroupTheme theme) { put(theme); }
		});
		// The state handlers put a boxed Byte, so the tests compare against (byte) 1, because an
		// Integer 1 would not equal it.
		client.doEdtorTheme(new IEditorThemeDo() {
			public void doEditorTheme(byte state) { put(state); }
		});
		client.doDeleteTheme(new IDeleteThemeDo() {
			public void doDeleteTheme(byte state) { put(state); }
		});
		client.doReplyTheme(new IReplyThemeDo() {
			public void doReplyTheme(byte state) { put(state); }
		});
		client.doDeleteReply(new IDeleteReplyDo() {
			public void doDeleteReply(byte state) { put(state); }
		});
		client.doPraiseTheme(new IPraiseThemeDo() {
			public void doPraiseTheme(byte state) { put(state); }
		});
	}

	GroupTheme createTheme(int groupId, String title) throws InterruptedException {
		client.createTheme(groupId, title, "about " + title);
		// Returns null when the handler got null, which is the failure case.
		Object o = next(got);
		return o == NULL ? null : (GroupTheme) o;
	}

	/** Logs in as "a" with a group and the group data loaded, then posts a theme; returns it. */
	GroupTheme posted() throws InterruptedException {
		as("a");
		createGroup("Fishers");
		// The group data is loaded after the group exists, so the cache holds the group that the
		// theme is posted into.
		getMyGroup();
		return createTheme(group().id, "Bait");
	}

	ThemeModule.Theme onServer(int themeId) {
		// Reads directly from the server's theme map, so the result is null once a theme is
		// deleted there.
		return GroupModule.of(server).themes.themes.get(themeId);
	}

	@Test
	public void createThemePostsIntoTheGroupAndItsCache() throws Exception {
		GroupTheme t = posted();
		assertEquals("Bait", t.getTitle());
		assertEquals("about Bait", onServer(t.getId()).content);
		// The GroupTheme the handler received is the same object that GroupsManager caches, which
		// later tests rely on when they check t itself.
		assertSame(t, GroupsManager.getInstance().getThemeById(t.getId()));
		assertEquals(1, GroupsManager.getInstance().getGroupById(group().id).getGroup().getThemeNum());
	}

	@Test
	public void failedCreateThemeReachesItsHandler() throws Exception {
		as("a");
		getMyGroup();
		// User "a" creates no group in this test, so posting into group 12345 fails, the handler
		// gets null, and the server stores no theme.
		assertNull(createTheme(12345, "Nowhere"));
		assertTrue(GroupModule.of(server).themes.themes.isEmpty());
	}

	@Test
	public void getGroupThemeAsksTheServerOnceThenUsesTheCache() throws Exception {
		as("a");
		createGroup("Fishers");
		createTheme(group().id, "Bait");
		createTheme(group().id, "Rods");
		// The themes are created before getMyGroup, so the first getGroupTheme asks the server and
		// the second is answered from the cache, leaving only one POST with mid 34.
		getMyGroup();
		client.getGroupTheme(group().id);
		List first = (List) next(got);
		assertEquals("Rods", ((GroupTheme) first.get(1)).getTitle());
		client.getGroupTheme(group().id);
		assertEquals(2, ((List) next(got)).size());
		assertEquals(1, received(34));
		// a non-member gets no themes, not another group's
		as("b");
		getMyGroup();
		client.getGroupTheme(group().id);
		assertSame(NULL, next(got));
	}

	@Test
	public void showThemeDetailAsksTheServerOnceThenUsesTheCache() throws Exception {
		as("a");
		createGroup("Fishers");
		int themeId = createTheme(group().id, "Bait").getId();
		// A parent id of -1 posts a top-level reply. The second reply uses the first reply's id as
		// its parent and comes back nested under it.
		client.replyTheme(-1, themeId, "worms");
		// Each reply's state is taken off the queue so that later next calls line up with their
		// own requests.
		next(got);
		int replyId = onServer(themeId).replies.get(0).id();
		client.replyTheme(replyId, themeId, "maggots");
		next(got);
		getMyGroup();
		client.getGroupTheme(group().id);
		next(got);
		client.showThemeDetail(themeId);
		GroupTheme t = (GroupTheme) next(got);
		ThemeItem top = (ThemeItem) t.getThemeItems().get(0);
		assertEquals("worms", top.getContent());
		assertEquals("maggots", ((ThemeItem) top.getThemeItems().get(0)).getContent());
		// The detail request counts one browse. The second showThemeDetail returns the same cached
		// object and sends no second POST with mid 23.
		assertEquals(1, t.getBrowseNum());
		client.showThemeDetail(themeId);
		assertSame(t, next(got));
		assertEquals(1, received(23));
	}

	@Test
	public void editorThemeChangesTheServersAndTheCachedTheme() throws Exception {
		GroupTheme t = posted();
		client.editorTheme(t.getId(), "Live bait", "worms only");
		assertEquals((byte) 1, next(got));
		assertEquals("Live bait", onServer(t.getId()).title);
		assertEquals("worms only", GroupsManager.getInstance().getThemeById(t.getId()).getContent());
	}

	@Test
	public void deleteThemeRemovesItEverywhere() throws Exception {
		GroupTheme t = posted();
		client.deleteTheme(t.getId());
		assertEquals((byte) 1, next(got));
		assertNull(onServer(t.getId()));
		assertNull(GroupsManager.getInstance().getThemeById(t.getId()));
		assertEquals(0, GroupsManager.getInstance().getGroupById(group().id).getGroup().getThemeNum());
		// a post change (pushed to a member) drops the group's theme list but not an earlier theme
		GroupTheme t2 = createTheme(group().id, "Nets");
		GroupsManager.getInstance().changePost(group().id, 0);
		client.deleteTheme(t2.getId());
		assertEquals((byte) 1, next(got));
		assertNull(GroupsManager.getInstance().getThemeById(t2.getId()));
	}

	@Test
	public void replyThemeAddsTheReplyToTheCachedTheme() throws Exception {
		GroupTheme t = posted();
		client.replyTheme(-1, t.getId(), "worms");
		assertEquals((byte) 1, next(got));
		assertEquals("worms", onServer(t.getId()).replies.get(0).content());
		// The reply shows up on the very object that posted returned, because that object is the
		// cached theme.
		assertEquals("worms", ((ThemeItem) t.getThemeItems().get(0)).getContent());
	}

	@Test
	public void deleteReplyRemovesItEverywhere() throws Exception {
		GroupTheme t = posted();
		client.replyTheme(-1, t.getId(), "worms");
		next(got);
		// The reply id is taken from the cached theme's items, not from the server.
		client.deleteReply(((ThemeItem) t.getThemeItems().get(0)).getId());
		assertEquals((byte) 1, next(got));
		assertTrue(onServer(t.getId()).replies.isEmpty());
		assertTrue(t.getThemeItems().isEmpty());
	}

	@Test
	public void praiseThemeUpdatesTheCachedCount() throws Exception {
		GroupTheme t = posted();
		client.praiseTheme(t.getId());
		assertEquals((byte) 1, next(got));
		// Praising raises the cached object's count from 0 to 1.
		assertEquals(1, t.getPraiseNum());
	}
}
