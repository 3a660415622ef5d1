// Stand-in for the game server, written for this project's tests and runs (not the real server).
package standin;

import com.nortetra.io.IoBuffer;

/** Login (1, 2), heartbeat (3) and logout (15). Layouts follow com.nortetra.message.user.*. */
final class UserModule {
    private UserModule() {}

    static void register(GameServer s) {
        s.on(2, UserModule::loginMac);
        s.on(1, UserModule::loginByName);
        s.on(3, UserModule::heartbeat);
        s.on(15, UserModule::logout);
    }

    /**
     * LoginMACMessage: MAC, gameid, phoneType, [version] -> byte state; if 1: U, long period.
     * The first login with a MAC makes its player (next id, nickname "player<id>"). Its password
     * is the MAC itself, so name login works with (nickname, mac) until a later change.
     * A missing MAC ("", or the text "null") gives state 0.
     */
    static void loginMac(Call c, IoBuffer out) {
        String mac = c.param("MAC");
        if (mac == null || mac.isEmpty() || mac.equals("null")) {
            out.putByte((byte) 0);
            return;
        }
        GameServer s = c.server();
        Player p = s.byMac(mac);
        if (p == null) {
            p = s.createPlayer(null, mac, mac);
            p.nickname = freeNickname(s, "player" + p.id);
        }
        loggedIn(c, p, (byte) 0);
        out.putByte((byte) 1);
        GameServer.writeUser(out, p);
        out.putLong(System.currentTimeMillis());
    }

    /**
     * LoginMessage: name, pwd, gameid, phoneType -> byte state; if 1: U.
     * Unknown name or wrong password gives state 0. The client itself turns 1 into 1 or 2.
     */
    static void loginByName(Call c, IoBuffer out) {
        Player p = c.server().byNickname(c.param("name"));
        String pwd = c.param("pwd");
        if (p == null || pwd == null || !pwd.equals(p.password)) {
            out.putByte((byte) 0);
            return;
        }
        loggedIn(c, p, (byte) 1);
        out.putByte((byte) 1);
        GameServer.writeUser(out, p);
    }

    /**
     * HeartbeatMessage: loginType, mark -> byte state; if 1: int n, n x (int msgId + body).
     * State 1 needs a session; the queued pushes are sent once and cleared.
     */
    static void heartbeat(Call c, IoBuffer out) {
        Player p = c.player();
        if (p == null) {
            out.putByte((byte) 0);
            return;
        }
        out.putByte((byte) 1);
        out.putInt(p.pushes.size());
        for (Player.Push m : p.pushes) {
            out.putInt(m.msgId());
            GameServer.putRaw(out, m.body());
        }
        p.pushes.clear();
    }

    /**
     * LoginOutMessage: userId -> empty body (encode reads nothing). Marks the posted userId's
     * player offline and ends its sessions. An account switch sends this after the new login,
     * with the new account's cookie, which stays.
     */
    static void logout(Call c, IoBuffer out) {
        Player p = c.server().players.get(c.intParam("userId"));
        if (p != null) {
            p.online = false;
            FriendModule.onlineChanged(c.server(), p);
            c.endSession(p);
        }
    }

    private static void loggedIn(Call c, Player p, byte loginType) {
        p.loginType = loginType;
        p.online = true;
        int gameId = c.intParam("gameid");
        if (gameId != 0 && !p.playGameIds.contains(gameId)) p.playGameIds.add(gameId);
        c.startSession(p);
        FriendModule.onlineChanged(c.server(), p);
    }

    private static String freeNickname(GameServer s, String base) {
        String name = base;
        for (int i = 2; s.byNickname(name) != null; i++) name = base + "_" + i;
        return name;
    }
}
