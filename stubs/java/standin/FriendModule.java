// Stand-in for the game server, written for this project's tests and runs (not the real server).
package standin;

import com.nortetra.io.IoBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Friends: list (7), add (8), delete (9), confirm (10), find (11), random/city (40), and the
 * online-state push (54) friends get when a player logs in or out. Layouts follow
 * com.nortetra.message.friend.*. A request to befriend reaches the other player as an alter
 * notice (6) "friend request from &lt;id&gt; &lt;nickname&gt;" on its heartbeat; the answer reaches
 * the asker as a ConfirmAddFriend push (10).
 */
final class FriendModule {
    private FriendModule() {}

    /** At most this many players in a random or city list. */
    static final int MAX_LIST = 10;

    static void register(GameServer s) {
        s.on(7, FriendModule::friendList);
        s.on(8, FriendModule::addFriend);
        s.on(9, FriendModule::deleteFriend);
        s.on(10, FriendModule::confirmAddFriend);
        s.on(11, FriendModule::findFriend);
        s.on(40, FriendModule::randomFriend);
    }

    /** p's friends that are online now. */
    static List<Player> onlineFriends(GameServer s, Player p) {
        List<Player> list = new ArrayList<>();
        for (int id : p.friendIds) {
            Player f = s.players.get(id);
            if (f != null && f.online) list.add(f);
        }
        return list;
    }

    /** Called on login and logout: pushes 54 (int userId, byte online) to p's online friends. */
    static void onlineChanged(GameServer s, Player p) {
        for (Player f : onlineFriends(s, p)) {
            s.push(f, 54, b -> {
                b.putInt(p.id);
                b.putByte((byte) (p.online ? 1 : 0));
            });
        }
    }

    /** FriendsListMessage: userId -> int n, n x U (the friends; none for an unknown player). */
    static void friendList(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        List<Player> friends = new ArrayList<>();
        if (p != null) for (int id : p.friendIds) friends.add(c.server().players.get(id));
        writeUsers(out, friends);
    }

    /**
     * AddFriendMessage: userId, friendId -> byte state: 1 asked (the other player gets the
     * notice), 2 already friends, 0 unknown player or oneself.
     */
    static void addFriend(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        Player f = c.server().players.get(c.intParam("friendId"));
        if (p == null || f == null || f == p) {
            out.putByte((byte) 0);
        } else if (p.friendIds.contains(f.id)) {
            out.putByte((byte) 2);
        } else {
            f.friendRequests.add(p.id);
            String notice = "friend request from " + p.id + " " + p.nickname;
            c.server().push(f, 6, b -> GameServer.putStr(b, notice));
            out.putByte((byte) 1);
        }
    }

    /**
     * ConfirmAddFriendMessage: userId (who answers), friendId (who asked), isAgree -> byte state;
     * if 1: U (the new friend); then str msg. State 1: agreed, now friends; 2: refused; 0: no
     * such request. The asker gets the same answer from the other side as a push.
     */
    static void confirmAddFriend(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        Player asker = c.server().players.get(c.intParam("friendId"));
        if (p == null || asker == null || !p.friendRequests.remove(asker.id)) {
            out.putByte((byte) 0);
            GameServer.putStr(out, "no friend request from " + c.param("friendId"));
            return;
        }
        boolean agree = c.intParam("isAgree") == 1;
        if (agree) {
            p.friendIds.add(asker.id);
            asker.friendIds.add(p.id);
        }
        writeConfirm(out, agree, asker, agree ? "you and " + asker.nickname + " are friends now"
                : "you refused " + asker.nickname);
        String msg = p.nickname + (agree ? " accepted" : " refused") + " your friend request";
        c.server().push(asker, 10, b -> writeConfirm(b, agree, p, msg));
    }

    private static void writeConfirm(IoBuffer out, boolean agree, Player friend, String msg) {
        out.putByte((byte) (agree ? 1 : 2));
        if (agree) GameServer.writeUser(out, friend);
        GameServer.putStr(out, msg);
    }

    /**
     * DeleteFriendMessage: userId, friendId -> byte state; if 1: int friendId. State 0: not
     * friends. The other player gets 9 as a push with this player's id.
     */
    static void deleteFriend(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        Player f = c.server().players.get(c.intParam("friendId"));
        if (p == null || f == null || !p.friendIds.remove(f.id)) {
            out.putByte((byte) 0);
            return;
        }
        f.friendIds.remove(p.id);
        out.putByte((byte) 1);
        out.putInt(f.id);
        c.server().push(f, 9, b -> {
            b.putByte((byte) 1);
            b.putInt(p.id);
        });
    }

    /** FindFriendMessage: friendId -> int n, n x U (the player with that id, if any). */
    static void findFriend(Call c, IoBuffer out) {
        Player f = c.server().players.get(c.intParam("friendId"));
        List<Player> found = new ArrayList<>();
        if (f != null) found.add(f);
        writeUsers(out, found);
    }

    /**
     * RandomFriendMessage: userId, type -> byte type, int n, n x U: up to 10 players, in random
     * order, who are neither the caller nor its friends; type 1 only those of the caller's
     * location.
     */
    static void randomFriend(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        byte type = (byte) c.intParam("type");
        List<Player> list = new ArrayList<>();
        if (p != null) {
            for (Player o : c.server().players.values()) {
                if (o == p || p.friendIds.contains(o.id)) continue;
                if (type == 1 && !o.location.equals(p.location)) continue;
                list.add(o);
            }
        }
        Collections.shuffle(list);
        out.putByte(type);
        writeUsers(out, list.subList(0, Math.min(list.size(), MAX_LIST)));
    }

    private static void writeUsers(IoBuffer out, List<Player> users) {
        out.putInt(users.size());
        for (Player u : users) GameServer.writeUser(out, u);
    }
}
