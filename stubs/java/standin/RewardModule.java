// Stand-in for the game server, written for this project's tests and runs (not the real server).
package standin;

import com.nortetra.io.IoBuffer;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Daily sign-up (57), lottery (20), tasks (60), exchange codes (62) and the fish gift desk (64).
 * Layouts follow SignUpInfo, Gift, TaskRecord/TaskGift/Task and FishGift. The tables below are the
 * server's data; every reply is computed from them and from what was posted before.
 */
final class RewardModule {

    /** Lottery prizes: id, name, num; a player's n-th draw gets prize (id + n) mod size. */
    static final Object[][] PRIZES = {{1, "gold", 100}, {2, "diamond", 5}, {3, "life", 1}};
    /** Tasks: id, type (0 daily, 1 main), name, content, level needed, num, gift id, gift num. */
    static final Object[][] TASKS = {
        {1, 0, "Daily start", "Play once today", 1, 1, 1, 50},
        {2, 0, "Daily climb", "Reach level 3 today", 3, 1, 1, 100},
        {3, 1, "Veteran", "Reach level 10", 10, 1, 2, 5}};
    /** Exchange codes and their gifts (id, num, id, num, ...); each mac may use a code once. */
    static final Map<String, int[]> CODES = Map.of("WELCOME2024", new int[] {1, 100, 2, 5}, "GOLD500", new int[] {1, 500});
    /** Fish gift desk: id, name, stock. */
    static final Object[][] FISH_GIFTS = {{1, "fishing rod", 3}, {2, "gold fish", 10}};

    /** Sign-up per "mac:gameId": last day, days in a row, days in all. */
    private final Map<String, Object[]> signUps = new HashMap<>();
    private final Map<Integer, Integer> draws = new HashMap<>();
    private final Map<Integer, LocalDate> lastDraw = new HashMap<>();
    /** Tasks per "mac:gameId": last day asked, done task ids. */
    private final Map<String, LocalDate> taskDays = new HashMap<>();
    private final Map<String, Set<Integer>> tasksDone = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    private final Map<Integer, Integer> fishStock = new LinkedHashMap<>();

    static void register(GameServer s) {
        RewardModule m = new RewardModule();
        for (Object[] g : FISH_GIFTS) m.fishStock.put((Integer) g[0], (Integer) g[2]);
        s.on(57, m::signUp);
        s.on(20, m::lottery);
        s.on(60, m::tasks);
        s.on(62, m::exchange);
        s.on(64, m::fish);
    }

    /**
     * SignUpMessage: mac, gameId, [version] -> int gameId, int continueNum, int totalNum,
     * bool isGetGift. The first sign-up of a day counts (in a row if yesterday was signed too)
     * and gets the gift; another the same day changes nothing and gets none.
     */
    void signUp(Call c, IoBuffer out) {
        int gameId = c.intParam("gameId");
        Object[] r = signUps.computeIfAbsent(c.param("mac") + ":" + gameId, k -> new Object[] {null, 0, 0});
        LocalDate today = LocalDate.now();
        boolean gift = !today.equals(r[0]);
        if (gift) {
            r[1] = today.minusDays(1).equals(r[0]) ? (Integer) r[1] + 1 : 1;
            r[2] = (Integer) r[2] + 1;
            r[0] = today;
        }
        out.putInt(gameId);
        out.putInt((Integer) r[1]);
        out.putInt((Integer) r[2]);
        out.putBoolean(gift);
    }

    /** LotteryMessage: userId -> byte state (0: unknown user, or drawn today already); if 1: int id, str name, int num. */
    void lottery(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        if (p == null || LocalDate.now().equals(lastDraw.get(p.id))) {
            out.putByte((byte) 0);
            return;
        }
        int n = draws.merge(p.id, 1, Integer::sum);
        lastDraw.put(p.id, LocalDate.now());
        Object[] prize = PRIZES[(p.id + n) % PRIZES.length];
        out.putByte((byte) 1);
        out.putInt((Integer) prize[0]);
        GameServer.putStr(out, (String) prize[1]);
        out.putInt((Integer) prize[2]);
    }

    /**
     * TaskMessage: mac, gameId, level, taskId, type -> bool isNewDay (first ask today; daily tasks
     * start over), int n, n x TaskRecord of that type: int id, int type, int status (2 done, 0
     * level reached, 1 not yet), int k, k x (int id, int num), str name, str content, int level
     * needed, int num. A posted taskId whose level is reached is done from then on.
     */
    void tasks(Call c, IoBuffer out) {
        String key = c.param("mac") + ":" + c.intParam("gameId");
        int level = c.intParam("level"), taskId = c.intParam("taskId"), type = c.intParam("type");
        Set<Integer> done = tasksDone.computeIfAbsent(key, k -> new HashSet<>());
        boolean newDay = !LocalDate.now().equals(taskDays.put(key, LocalDate.now()));
        int n = 0;
        for (Object[] t : TASKS) {
            if (newDay && (Integer) t[1] == 0) done.remove(t[0]);
            if ((Integer) t[0] == taskId && level >= (Integer) t[4]) done.add(taskId);
            if ((Integer) t[1] == type) n++;
        }
        out.putBoolean(newDay);
        out.putInt(n);
        for (Object[] t : TASKS) {
            if ((Integer) t[1] != type) continue;
            out.putInt((Integer) t[0]);
            out.putInt(type);
            out.putInt(done.contains(t[0]) ? 2 : level >= (Integer) t[4] ? 0 : 1);
            out.putInt(1);
            out.putInt((Integer) t[6]);
            out.putInt((Integer) t[7]);
            GameServer.putStr(out, (String) t[2]);
            GameServer.putStr(out, (String) t[3]);
            out.putInt((Integer) t[4]);
            out.putInt((Integer) t[5]);
        }
    }

    /**
     * ExchangeMessage: mac, gameId, gameVersion, channelId, code -> byte state, str msg; if 1:
     * byte n, n x (int id, int num). Unknown or already used (by this mac) codes get state 0.
     */
    void exchange(Call c, IoBuffer out) {
        String code = c.param("code");
        int[] gifts = code == null ? null : CODES.get(code);
        if (gifts == null || !usedCodes.add(c.param("mac") + ":" + code)) {
            out.putByte((byte) 0);
            GameServer.putStr(out, gifts == null ? "unknown code" : "code already used");
            return;
        }
        out.putByte((byte) 1);
        GameServer.putStr(out, "code " + code + " exchanged");
        out.putByte((byte) (gifts.length / 2));
        for (int g : gifts) out.putInt(g);
    }

    /**
     * FishMessage: type, giftInfo, gift, proofNum -> byte type; 1: byte n, n x (int id, str name,
     * str info = stock left); 2 (claim gift with a proof number): byte state, str reason if 0;
     * 3 (message for the staff): byte state, 0 for an empty message.
     */
    void fish(Call c, IoBuffer out) {
        int type = c.intParam("type");
        out.putByte((byte) type);
        if (type == 1) {
            out.putByte((byte) FISH_GIFTS.length);
            for (Object[] g : FISH_GIFTS) {
                out.putInt((Integer) g[0]);
                GameServer.putStr(out, (String) g[1]);
                GameServer.putStr(out, "stock " + fishStock.get(g[0]));
            }
        } else if (type == 2) {
            Integer stock = fishStock.get(c.intParam("gift"));
            String why = stock == null ? "unknown gift" : stock == 0 ? "out of stock"
                    : c.intParam("proofNum") <= 0 ? "bad proof number" : null;
            out.putByte((byte) (why == null ? 1 : 0));
            if (why != null) GameServer.putStr(out, why);
            else fishStock.put(c.intParam("gift"), stock - 1);
        } else if (type == 3) {
            String msg = c.param("giftInfo");
            out.putByte((byte) (msg != null && !msg.isEmpty() ? 1 : 0));
        }
    }
}
