// Stand-in for the game server, written for this project's tests and runs (not the real server).
package standin;

import com.nortetra.io.IoBuffer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Points per (gameId, sceneId): submit (13) keeps each player's best point, show (14) lists them.
 * The caller is the session's player, or else the player of the posted userId.
 */
final class RankingModule {
    private RankingModule() {}

    /** The FJ game (FJRankingManager.GAME_ID): its submit reply is place -4 + a message. */
    static final int FJ_GAME = 100;
    /** ShowRankingMessage reads the count as an int for this game, as a byte otherwise. */
    static final int INT_COUNT_GAME = 301;
    /** At most this many rows are listed (a byte count must stay below 128). */
    static final int MAX_ROWS = 100;

    static void register(GameServer s) {
        s.on(13, RankingModule::submit);
        s.on(14, RankingModule::show);
    }

    /**
     * SumitGamePointMessage: userId, gameId, sceneId, point, subId, b1..b3 -> byte place
     * (1-based, capped at 127; 0 if the caller is unknown); for gameId 100: byte -4, str msg.
     */
    static void submit(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        int gameId = c.intParam("gameId");
        if (p == null) {
            out.putByte((byte) 0);
            return;
        }
        String key = key(gameId, c.intParam("sceneId"));
        int point = c.intParam("point");
        Integer best = p.bestPoints.get(key);
        if (best == null || point > best) p.bestPoints.put(key, point);
        int place = placeOf(c.server(), key, p);
        if (gameId == FJ_GAME) {
            out.putByte((byte) -4);
            GameServer.putStr(out, "point " + point + ", best " + p.bestPoints.get(key) + ", place " + place);
        } else {
            out.putByte((byte) Math.min(place, Byte.MAX_VALUE));
        }
    }

    /**
     * ShowRankingMessage: userId, gameId, sceneId, [version] -> count (int if gameId == 301,
     * else byte), count x (int userId, str nickName, int point, int place), str myPlace
     * ("0" when the caller has no point there).
     */
    static void show(Call c, IoBuffer out) {
        int gameId = c.intParam("gameId");
        String key = key(gameId, c.intParam("sceneId"));
        List<Player> ranked = ranked(c.server(), key);
        int n = Math.min(ranked.size(), MAX_ROWS);
        if (gameId == INT_COUNT_GAME) out.putInt(n);
        else out.putByte((byte) n);
        for (int i = 0; i < n; i++) {
            Player p = ranked.get(i);
            out.putInt(p.id);
            GameServer.putStr(out, p.nickname);
            out.putInt(p.bestPoints.get(key));
            out.putInt(placeOf(c.server(), key, p));
        }
        Player me = c.playerOr("userId");
        GameServer.putStr(out, String.valueOf(me == null ? 0 : placeOf(c.server(), key, me)));
    }

    private static String key(int gameId, int sceneId) { return gameId + ":" + sceneId; }

    /** Players with a point for key, best first (ties by id). */
    private static List<Player> ranked(GameServer s, String key) {
        List<Player> list = new ArrayList<>();
        for (Player p : s.players.values()) if (p.bestPoints.containsKey(key)) list.add(p);
        list.sort(Comparator.comparingInt((Player p) -> -p.bestPoints.get(key)).thenComparingInt(p -> p.id));
        return list;
    }

    /** 1 + the number of players with a strictly better point; 0 if p has no point for key. */
    private static int placeOf(GameServer s, String key, Player p) {
        Integer mine = p.bestPoints.get(key);
        if (mine == null) return 0;
        int place = 1;
        for (Player o : s.players.values()) {
            Integer b = o.bestPoints.get(key);
            if (b != null && b > mine) place++;
        }
        return place;
    }
}
