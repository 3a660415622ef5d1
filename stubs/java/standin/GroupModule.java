// Stand-in for the game server, written for this project's tests and runs (not the real server).
package standin;

import com.nortetra.io.IoBuffer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Groups: create (31), find (50), request to join (47), invite (26), confirm an invitation or a
 * request (33), members (39), my groups (29), change a member's post (28), quit (32). Layouts
 * follow com.nortetra.message.group.*; a group record is Group.init + byte postType
 * (UserGroup.init). The acting player is the session's, or else the posted userId's.
 * Also registers {@link ThemeModule}, which shares this state.
 */
public final class GroupModule {
    /** postType values (ChangeGroupPostMessage): 0 admin, 1 ordinary member. */
    static final byte ADMIN = 0, MEMBER = 1;
    static final int MAX_MEMBERS = 50;

    private static final Map<GameServer, GroupModule> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** One group: members by player id with their post, pending invitations and requests. */
    public static final class Group {
        public final int id, createId;
        public final String name, introduction;
        public final byte type, gameTheme;
        public final Map<Integer, Byte> members = new LinkedHashMap<>();
        public final Set<Integer> invited = new LinkedHashSet<>();
        public final Set<Integer> requests = new LinkedHashSet<>();

        Group(int id, int createId, String name, String introduction, byte type, byte gameTheme) {
            this.id = id;
            this.createId = createId;
            this.name = name;
            this.introduction = introduction;
            this.type = type;
            this.gameTheme = gameTheme;
        }
    }

    final GameServer server;
    /** Groups by id; guarded by the server's lock. */
    public final Map<Integer, Group> groups = new LinkedHashMap<>();
    public final ThemeModule themes;
    private int nextId = 1;

    private GroupModule(GameServer s) {
        server = s;
        themes = new ThemeModule(this);
    }

    /** This module's state on server s. */
    public static GroupModule of(GameServer s) { return BY_SERVER.get(s); }

    static void register(GameServer s) {
        GroupModule m = new GroupModule(s);
        BY_SERVER.put(s, m);
        s.on(31, m::create);
        s.on(50, m::find);
        s.on(47, m::requestAdd);
        s.on(26, m::invite);
        s.on(33, m::confirm);
        s.on(39, m::members);
        s.on(29, m::myGroups);
        s.on(28, m::changePost);
        s.on(32, m::quit);
        m.themes.register(s);
    }

    Player member(Group g, Player p) { return g != null && p != null && g.members.containsKey(p.id) ? p : null; }

    /** Group.init (int id, int createId, str name, str introduction, int maxNum, byte type, byte gameTheme, int themeNum) + byte postType. */
    void writeGroup(IoBuffer out, Group g, byte postType) {
        out.putInt(g.id);
        out.putInt(g.createId);
        GameServer.putStr(out, g.name);
        GameServer.putStr(out, g.introduction);
        out.putInt(MAX_MEMBERS);
        out.putByte(g.type);
        out.putByte(g.gameTheme);
        out.putInt(themes.countIn(g.id));
        out.putByte(postType);
    }

    /**
     * userId, name, type, introduction, gameTheme -> byte state: 1 + the group (creator is its
     * admin), 2 no such user, 3 the user already created a group, 4 the name is taken.
     */
    void create(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        String name = c.param("name");
        byte state = 1;
        if (p == null) state = 2;
        else if (groups.values().stream().anyMatch(g -> g.createId == p.id)) state = 3;
        else if (groups.values().stream().anyMatch(g -> g.name.equals(name))) state = 4;
        out.putByte(state);
        if (state != 1) return;
        Group g = new Group(nextId++, p.id, name, c.param("introduction"),
                (byte) c.intParam("type"), (byte) c.intParam("gameTheme"));
        g.members.put(p.id, ADMIN);
        groups.put(g.id, g);
        writeGroup(out, g, ADMIN);
    }

    /** (no params) -> int n, n x (int id, str name, int themeNum), every group. */
    void find(Call c, IoBuffer out) {
        out.putInt(groups.size());
        for (Group g : groups.values()) {
            out.putInt(g.id);
            GameServer.putStr(out, g.name);
            out.putInt(themes.countIn(g.id));
        }
    }

    /**
     * userId, groupId -> str alterMsg. A new request waits for an admin's confirmRequestGroup;
     * each admin is told by a pushed AddGroupMessage (47).
     */
    void requestAdd(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        Group g = groups.get(c.intParam("groupId"));
        if (g == null || p == null) {
            GameServer.putStr(out, "申请失败，该群不存在！");
        } else if (g.members.containsKey(p.id)) {
            GameServer.putStr(out, "抱歉，你已经是该群成员！");
        } else {
            g.requests.add(p.id);
            GameServer.putStr(out, "您已成功提出申请，请等待群管理员通过");
            String note = p.nickname + "(" + p.id + ") 申请加入群 " + g.name;
            for (Map.Entry<Integer, Byte> e : g.members.entrySet()) {
                if (e.getValue() == ADMIN) server.push(server.players.get(e.getKey()), 47, b -> GameServer.putStr(b, note));
            }
        }
    }

    /**
     * inviteId, receiveId, groupId -> byte state, str alterMsg: 0 invitation sent, 1 already a
     * member, 3 no such group or user, or the inviter is no member. State 2 (+ int groupId) goes
     * only to the invited player, pushed on their heartbeat, since the client routes state 2 to
     * the invitee's handler.
     */
    void invite(Call c, IoBuffer out) {
        Group g = groups.get(c.intParam("groupId"));
        Player from = member(g, c.playerOr("inviteId"));
        Player to = server.players.get(c.intParam("receiveId"));
        if (from == null || to == null) {
            out.putByte((byte) 3);
            GameServer.putStr(out, "邀请失败，该群或该用户不存在！");
        } else if (g.members.containsKey(to.id)) {
            out.putByte((byte) 1);
            GameServer.putStr(out, "该用户已是成员！");
        } else {
            g.invited.add(to.id);
            out.putByte((byte) 0);
            GameServer.putStr(out, "邀请成功，快告诉朋友去申请加入吧！");
            String note = from.nickname + " 邀请你加入群 " + g.name;
            server.push(to, 26, b -> {
                b.putByte((byte) 2);
                GameServer.putStr(b, note);
                b.putInt(g.id);
            });
        }
    }

    /**
     * userId, groupId, isAgree (1 agree, else refuse), isSelf -> byte state. isSelf 0: userId
     * answers their invitation, agreed gives 1 + the group with the caller's post; isSelf 1: the
     * session's player (an admin, who already holds the group) answers userId's request, agreed
     * gives 0. 2 the group is gone; 0 refused, or no such invitation or request.
     */
    void confirm(Call c, IoBuffer out) {
        Group g = groups.get(c.intParam("groupId"));
        if (g == null) {
            out.putByte((byte) 2);
            return;
        }
        boolean self = c.intParam("isSelf") == 0;
        Player caller = self ? c.playerOr("userId") : c.player();
        int joiner = self ? (caller == null ? -1 : caller.id) : c.intParam("userId");
        Set<Integer> pending = self ? g.invited : g.requests;
        boolean allowed = pending.contains(joiner) && (self || member(g, caller) != null && g.members.get(caller.id) == ADMIN);
        if (!allowed) {
            out.putByte((byte) 0);
            return;
        }
        pending.remove(joiner);
        if (c.intParam("isAgree") != 1) {
            out.putByte((byte) 0);
            return;
        }
        g.members.put(joiner, MEMBER);
        g.invited.remove(joiner);
        g.requests.remove(joiner);
        out.putByte((byte) (self ? 1 : 0));
        if (self) writeGroup(out, g, g.members.get(caller.id));
    }

    /** groupId -> int groupId, int onlineNum, int n, n x (U + byte postType). */
    void members(Call c, IoBuffer out) {
        Group g = groups.get(c.intParam("groupId"));
        Map<Integer, Byte> m = g == null ? Map.of() : g.members;
        out.putInt(c.intParam("groupId"));
        out.putInt((int) m.keySet().stream().filter(id -> server.players.get(id).online).count());
        out.putInt(m.size());
        for (Map.Entry<Integer, Byte> e : m.entrySet()) {
            GameServer.writeUser(out, server.players.get(e.getKey()));
            out.putByte(e.getValue());
        }
    }

    /** userId -> int n, n x group record, the groups the player is a member of. */
    void myGroups(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        int id = p == null ? -1 : p.id;
        out.putInt((int) groups.values().stream().filter(g -> g.members.containsKey(id)).count());
        for (Group g : groups.values()) if (g.members.containsKey(id)) writeGroup(out, g, g.members.get(id));
    }

    /**
     * userId, groupId, memberId, postType (0 or 1) -> byte state: 0 changed, 1 refused (the
     * caller is no admin, or memberId no member). The member gets state 2 + int groupId + byte
     * postType pushed on their heartbeat (the client applies state 2 to its own post).
     */
    void changePost(Call c, IoBuffer out) {
        Group g = groups.get(c.intParam("groupId"));
        Player actor = member(g, c.playerOr("userId"));
        Player m = member(g, server.players.get(c.intParam("memberId")));
        int post = c.intParam("postType", -1);
        if (actor == null || m == null || g.members.get(actor.id) != ADMIN || (post != ADMIN && post != MEMBER)) {
            out.putByte((byte) 1);
            return;
        }
        g.members.put(m.id, (byte) post);
        out.putByte((byte) 0);
        server.push(m, 28, b -> {
            b.putByte((byte) 2);
            b.putInt(g.id);
            b.putByte((byte) post);
        });
    }

    /**
     * userId, groupId -> byte state; 1 + int groupId. A member leaves; when the creator quits,
     * the group is disbanded with its themes. 0 not a member.
     */
    void quit(Call c, IoBuffer out) {
        Group g = groups.get(c.intParam("groupId"));
        Player p = member(g, c.playerOr("userId"));
        if (p == null) {
            out.putByte((byte) 0);
            return;
        }
        g.members.remove(p.id);
        if (p.id == g.createId) {
            groups.remove(g.id);
            themes.dropGroup(g.id);
        }
        out.putByte((byte) 1);
        out.putInt(g.id);
    }
}
