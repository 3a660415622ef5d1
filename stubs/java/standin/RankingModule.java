// Stand-in for the game server, written for this project's tests and runs (not the real server).
package standin;

import com.nortetra.io.IoBuffer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Points per (gameId, sceneId): submit (13) keeps each player's best point, show (14) lists them,
 * cyber (61) names the leader. The caller is the session's player, or else the player of the
 * posted userId. Game 301's submissions and the CS PvP ids go to {@link CsModule}.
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
        s.on(13, (c, out) -> {
            if (c.intParam("gameId") == INT_COUNT_GAME) c.server().cs.submitPoint(c, out);
            else submit(c, out);
        });
        s.on(14, RankingModule::show);
        s.on(61, RankingModule::cyber);
    }

    /**
     * SumitGamePointMessage: userId, gameId, sceneId, point, subId, b1..b3 -> byte place
     * (1-based, capped at 127; 0 if the caller is unknown); for gameId 100 scene 0 (FJ's normal
     * points; other scenes are its matches): byte -4, str msg.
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
        if (gameId == FJ_GAME && c.intParam("sceneId") == 0) {
            out.putByte((byte) -4);
            GameServer.putStr(out, "point " + point + ", best " + p.bestPoints.get(key) + ", place " + place);
        } else {
            out.putByte((byte) Math.min(place, Byte.MAX_VALUE));
        }
    }

    /**
     * ShowRankingMessage: userId, gameId, sceneId, [version] -> count (int if gameId == 301,
     * else byte), count x (int userId, str nickName, int point, int place), str myPlace
     * ("0" when the caller has no point there); FJ's normal ranking (game 100 scene 0): showFj.
     */
    static void show(Call c, IoBuffer out) {
        int gameId = c.intParam("gameId");
        String key = key(gameId, c.intParam("sceneId"));
        List<Player> ranked = ranked(c.server(), key);
        if (gameId == FJ_GAME && c.intParam("sceneId") == 0) {
            showFj(c, out, key, ranked);
            return;
        }
        int n = Math.min(ranked.size(), MAX_ROWS);
        if (gameId == INT_COUNT_GAME) out.putInt(n);
        else out.putByte((byte) n);
        for (int i = 0; i < n; i++) {
            Player p = ranked.get(i);
            row(out, p.id, p.nickname, p.bestPoints.get(key), placeOf(c.server(), key, p));
        }
        Player me = c.playerOr("userId");
        GameServer.putStr(out, String.valueOf(me == null ? 0 : placeOf(c.server(), key, me)));
    }

    /**
     * The shape FJRankingManager.showRanking parses: byte count; my row with my nation place, my
     * row with my region place (region = the players' location), the top 10, a row of userId -1,
     * the region's top 10; str myPlace "nationPlace:regionPlace:region". Count 0 and "0:0:region"
     * when the caller has no point here.
     */
    private static void showFj(Call c, IoBuffer out, String key, List<Player> ranked) {
        Player me = c.playerOr("userId");
        String region = me == null ? "" : me.location;
        String city = region.isEmpty() ? "unknown" : region;
        if (me == null || !me.bestPoints.containsKey(key)) {
            out.putByte((byte) 0);
            GameServer.putStr(out, "0:0:" + city);
            return;
        }
        List<Player> local = new ArrayList<>();
        for (Player p : ranked) if (region.equals(p.location)) local.add(p);
        int nation = Math.min(ranked.size(), 10), mine = Math.min(local.size(), 10);
        out.putByte((byte) (3 + nation + mine));
        int point = me.bestPoints.get(key);
        int nationPlace = placeOf(c.server(), key, me);
        int regionPlace = placeIn(local, key, me);
        row(out, me.id, me.nickname, point, nationPlace);
        row(out, me.id, me.nickname, point, regionPlace);
        for (int i = 0; i < nation; i++) {
            Player p = ranked.get(i);
            row(out, p.id, p.nickname, p.bestPoints.get(key), placeOf(c.server(), key, p));
        }
        row(out, -1, "", 0, 0);
        for (int i = 0; i < mine; i++) {
            Player p = local.get(i);
            row(out, p.id, p.nickname, p.bestPoints.get(key), placeIn(local, key, p));
        }
        GameServer.putStr(out, nationPlace + ":" + regionPlace + ":" + city);
    }

    /**
     * CyberMessage: gameId, sceneId, [version] -> CyberGame: int gameId, int sceneId, str name,
     * int point of the leader there ("" and 0 when nobody has a point).
     */
    static void cyber(Call c, IoBuffer out) {
        int gameId = c.intParam("gameId"), sceneId = c.intParam("sceneId");
        String key = key(gameId, sceneId);
        List<Player> ranked = ranked(c.server(), key);
        out.putInt(gameId);
        out.putInt(sceneId);
        GameServer.putStr(out, ranked.isEmpty() ? "" : ranked.get(0).nickname);
        out.putInt(ranked.isEmpty() ? 0 : ranked.get(0).bestPoints.get(key));
    }

    /** One UserGamePoint: int userId, str nickName, int point, int place. */
    private static void row(IoBuffer out, int userId, String nickname, int point, int place) {
        out.putInt(userId);
        GameServer.putStr(out, nickname);
        out.putInt(point);
        out.putInt(place);
    }

    static String key(int gameId, int sceneId) { return gameId + ":" + sceneId; }

    /** Players with a point for key, best first (ties by id). */
    private static List<Player> ranked(GameServer s, String key) {
        List<Player> list = new ArrayList<>();
        for (Player p : s.players.values()) if (p.bestPoints.containsKey(key)) list.add(p);
        list.sort(Comparator.comparingInt((Player p) -> -p.bestPoints.get(key)).thenComparingInt(p -> p.id));
        return list;
    }

    /** 1 + the number of players in list with a strictly better point than p's. */
    private static int placeIn(List<Player> list, String key, Player p) {
        int place = 1;
        for (Player o : list) if (o.bestPoints.get(key) > p.bestPoints.get(key)) place++;
        return place;
    }

    /** 1 + the number of players with a strictly better point; 0 if p has no point for key. */
    static int placeOf(GameServer s, String key, Player p) {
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
