// Stand-in for the game server, written for this project's tests and runs (not the real server).
package standin;

import com.nortetra.io.IoBuffer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Group themes (posts): create (22), list (34), detail (23), edit (52), delete (24), reply (21),
 * delete a reply (51), praise (43). Layouts follow com.nortetra.message.grouptheme.* and the
 * GroupTheme / ThemeItem readers. Registered by {@link GroupModule}, whose groups it uses.
 */
public final class ThemeModule {
    /** A reply's parentId when it answers the theme itself (GroupTheme.addReplyItem). */
    static final int TOP = -1;

    /** One theme with its replies (flat; a reply's parentId is TOP or another reply's id). */
    public static final class Theme {
        public final int id, groupId, userId;
        public String title, content;
        final String nickName, publishTime = now();
        public int browseNum;
        public final Set<Integer> praisedBy = new LinkedHashSet<>();
        public final List<Reply> replies = new ArrayList<>();

        Theme(int id, int groupId, Player author, String title, String content) {
            this.id = id;
            this.groupId = groupId;
            this.userId = author.id;
            this.nickName = author.nickname;
            this.title = title;
            this.content = content;
        }
    }

    public record Reply(int id, int userId, String nickName, int parentId, int themeId, String content, String publishTime) {}

    private final GroupModule groups;
    /** Themes by id; guarded by the server's lock. */
    public final Map<Integer, Theme> themes = new LinkedHashMap<>();
    private int nextTheme = 1, nextReply = 1;

    ThemeModule(GroupModule groups) { this.groups = groups; }

    void register(GameServer s) {
        s.on(22, this::create);
        s.on(34, this::list);
        s.on(23, this::detail);
        s.on(52, this::edit);
        s.on(24, this::delete);
        s.on(21, this::reply);
        s.on(51, this::deleteReply);
        s.on(43, this::praise);
    }

    static String now() { return GameServer.time(System.currentTimeMillis()); }

    int countIn(int groupId) { return (int) themes.values().stream().filter(t -> t.groupId == groupId).count(); }

    void dropGroup(int groupId) { themes.values().removeIf(t -> t.groupId == groupId); }

    private boolean isAdmin(Theme t, Player p) {
        GroupModule.Group g = groups.groups.get(t.groupId);
        return g != null && p != null && g.members.get(p.id) != null && g.members.get(p.id) == GroupModule.ADMIN;
    }

    private Player memberOf(Theme t, Player p) { return t == null ? null : groups.member(groups.groups.get(t.groupId), p); }

    /** GT: int id, str title, str content, int groupId, int userId, str nickName, int replyNum, int browseNum, int praiseNum, str publishTime. */
    private void writeTheme(IoBuffer out, Theme t) {
        out.putInt(t.id);
        GameServer.putStr(out, t.title);
        GameServer.putStr(out, t.content);
        out.putInt(t.groupId);
        out.putInt(t.userId);
        GameServer.putStr(out, t.nickName);
        out.putInt(t.replies.size());
        out.putInt(t.browseNum);
        out.putInt(t.praisedBy.size());
        GameServer.putStr(out, t.publishTime);
    }

    /** TI: int id, int userId, str nickName, int parentId, int themeId, str content, str publishTime, int k, k x TI (its answers). */
    private void writeReply(IoBuffer out, Theme t, Reply r) {
        out.putInt(r.id());
        out.putInt(r.userId());
        GameServer.putStr(out, r.nickName());
        out.putInt(r.parentId());
        out.putInt(r.themeId());
        GameServer.putStr(out, r.content());
        GameServer.putStr(out, r.publishTime());
        writeChildren(out, t, r.id());
    }

    private void writeChildren(IoBuffer out, Theme t, int parentId) {
        List<Reply> kids = t.replies.stream().filter(r -> r.parentId() == parentId).toList();
        out.putInt(kids.size());
        for (Reply r : kids) writeReply(out, t, r);
    }

    /** userId, groupId, title, content -> byte state; 1 + GT; 0 the poster is no member of the group. */
    void create(Call c, IoBuffer out) {
        GroupModule.Group g = groups.groups.get(c.intParam("groupId"));
        Player p = groups.member(g, c.playerOr("userId"));
        if (p == null) {
            out.putByte((byte) 0);
            return;
        }
        Theme t = new Theme(nextTheme++, g.id, p, c.param("title"), c.param("content"));
        themes.put(t.id, t);
        out.putByte((byte) 1);
        writeTheme(out, t);
    }

    /** groupId -> int groupId, int n, n x GT; n is 0 when the session's player is no member. */
    void list(Call c, IoBuffer out) {
        int groupId = c.intParam("groupId");
        out.putInt(groupId);
        if (groups.member(groups.groups.get(groupId), c.player()) == null) {
            out.putInt(0);
            return;
        }
        out.putInt(countIn(groupId));
        for (Theme t : themes.values()) if (t.groupId == groupId) writeTheme(out, t);
    }

    /**
     * themeId, userId -> byte state; 1 + int themeId, int groupId, int replyNum, int browseNum,
     * int praiseNum, then the top-level replies as TI trees. Each view counts as a browse.
     * 0 no such theme.
     */
    void detail(Call c, IoBuffer out) {
        Theme t = themes.get(c.intParam("themeId"));
        if (t == null) {
            out.putByte((byte) 0);
            return;
        }
        t.browseNum++;
        out.putByte((byte) 1);
        out.putInt(t.id);
        out.putInt(t.groupId);
        out.putInt(t.replies.size());
        out.putInt(t.browseNum);
        out.putInt(t.praisedBy.size());
        writeChildren(out, t, TOP);
    }

    /** userId, themeId, title, content -> byte state, int userId; 1 + int themeId, str content, str title. Only the author may edit. */
    void edit(Call c, IoBuffer out) {
        Theme t = themes.get(c.intParam("themeId"));
        Player p = c.playerOr("userId");
        boolean ok = t != null && p != null && p.id == t.userId;
        out.putByte((byte) (ok ? 1 : 0));
        out.putInt(p == null ? c.intParam("userId") : p.id);
        if (!ok) return;
        t.title = c.param("title");
        t.content = c.param("content");
        out.putInt(t.id);
        GameServer.putStr(out, t.content);
        GameServer.putStr(out, t.title);
    }

    /** userId, themeId -> byte state; 1 + int themeId. The author or a group admin may delete; 0 otherwise. */
    void delete(Call c, IoBuffer out) {
        Theme t = themes.get(c.intParam("themeId"));
        Player p = c.playerOr("userId");
        if (t == null || p == null || (p.id != t.userId && !isAdmin(t, p))) {
            out.putByte((byte) 0);
            return;
        }
        themes.remove(t.id);
        out.putByte((byte) 1);
        out.putInt(t.id);
    }

    /**
     * userId, parentId (-1 = the theme, else a reply's id), content, themeId -> byte state;
     * 1 + TI of the new reply; 0 no member of the theme's group, or no such parent.
     */
    void reply(Call c, IoBuffer out) {
        Theme t = themes.get(c.intParam("themeId"));
        Player p = memberOf(t, c.playerOr("userId"));
        int parentId = c.intParam("parentId", TOP);
        if (p == null || (parentId != TOP && t.replies.stream().noneMatch(r -> r.id() == parentId))) {
            out.putByte((byte) 0);
            return;
        }
        Reply r = new Reply(nextReply++, p.id, p.nickname, parentId, t.id, c.param("content"), now());
        t.replies.add(r);
        out.putByte((byte) 1);
        writeReply(out, t, r);
    }

    /**
     * userId, replyId -> byte state; 1 + int themeId, int replyId. The reply's author or a group
     * admin may delete; its answers go with it. 0 otherwise.
     */
    void deleteReply(Call c, IoBuffer out) {
        int replyId = c.intParam("replyId");
        Player p = c.playerOr("userId");
        for (Theme t : themes.values()) {
            for (Reply r : t.replies) {
                if (r.id() != replyId) continue;
                if (p == null || (p.id != r.userId() && !isAdmin(t, p))) break;
                Set<Integer> gone = new LinkedHashSet<>(List.of(replyId));
                for (int n = 0; n != gone.size(); ) {
                    n = gone.size();
                    for (Reply x : t.replies) if (gone.contains(x.parentId())) gone.add(x.id());
                }
                t.replies.removeIf(x -> gone.contains(x.id()));
                out.putByte((byte) 1);
                out.putInt(t.id);
                out.putInt(replyId);
                return;
            }
        }
        out.putByte((byte) 0);
    }

    /** userId, themeId -> byte state; 1 + int themeId, int praise count. Once per player; 0 otherwise. */
    void praise(Call c, IoBuffer out) {
        Theme t = themes.get(c.intParam("themeId"));
        Player p = c.playerOr("userId");
        if (t == null || p == null || !t.praisedBy.add(p.id)) {
            out.putByte((byte) 0);
            return;
        }
        out.putByte((byte) 1);
        out.putInt(t.id);
        out.putInt(t.praisedBy.size());
    }
}
