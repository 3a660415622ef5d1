// Stand-in for the game server, written for this project's tests and runs (not the real server).
package standin;

import com.nortetra.io.IoBuffer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Activities per game: switch (56), list (59), holiday list (65), phone (66), new list (109).
 * A game's activities open the first time the game is asked about: one each of types 1..3,
 * running from 15:00 the day before that moment to 15:00 thirty days after (afternoon times, so a
 * 12-hour clock would show); type 3 starts switched off.
 * Submitting a phone number (66) for a game marks that mac as having received the game's
 * activities (isReceive) and raises their count (the number of macs that did).
 */
final class ActivityModule {
    /** GameActivity.encode reads the full record only for this game; for others just the game id. */
    static final int FULL_RECORD_GAME = 102;
    static final long DAY = 24L * 3600 * 1000;

    static final class Activity {
        int id, gameId, type;
        byte open;
        long start, end;
        String title, content, g1, g2;
    }

    private final Map<Integer, List<Activity>> byGame = new HashMap<>();
    /** gameId -> (mac -> phone). */
    private final Map<Integer, Map<String, String>> phones = new HashMap<>();
    private int nextId = 1;

    static void register(GameServer s) {
        ActivityModule m = new ActivityModule();
        s.on(56, m::activitySwitch);
        s.on(59, m::list);
        s.on(65, m::holidayList);
        s.on(66, m::phone);
        s.on(109, m::newList);
    }

    /** The game's activities, opened on first use. Type 1: g1 rewards by day (";"), g2 days;
     *  type 2: g1 "item:count"; type 3: g1 a description, g2 extra text. */
    private List<Activity> of(int gameId) {
        return byGame.computeIfAbsent(gameId, g -> {
            List<Activity> list = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (int type = 1; type <= 3; type++) {
                Activity a = new Activity();
                a.id = nextId++;
                a.gameId = g;
                a.type = type;
                a.open = (byte) (type == 3 ? 0 : 1);
                a.start = at15(now - DAY);
                a.end = at15(now + 30 * DAY);
                a.title = "game " + g + " activity " + a.id;
                a.content = "activity of type " + type + " for game " + g;
                a.g1 = type == 1 ? "10;20;30" : type == 2 ? "gold:" + (100 * a.id) : "open " + new Date(a.start);
                a.g2 = type == 1 ? "3" : type == 3 ? "until " + new Date(a.end) : "";
                list.add(a);
            }
            return list;
        });
    }

    /** 15:00 on the day of t. */
    private static long at15(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 15);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private Map<String, String> phonesOf(int gameId) {
        return phones.computeIfAbsent(gameId, g -> new LinkedHashMap<>());
    }


    /** GetActivitySwitchMessage: gameId, activityId -> int gameId, int activityId, bool open
     *  (the game has it, it is switched on, and now is within its dates). */
    void activitySwitch(Call c, IoBuffer out) {
        int gameId = c.intParam("gameId"), activityId = c.intParam("activityId");
        long now = System.currentTimeMillis();
        boolean open = false;
        for (Activity a : of(gameId)) {
            if (a.id == activityId) open = a.open == 1 && now >= a.start && now <= a.end;
        }
        out.putInt(gameId);
        out.putInt(activityId);
        out.putBoolean(open);
    }

    /** GameActivityMessage: mac, gameId -> int n, n x (int gameId; for game 102 the rest). */
    void list(Call c, IoBuffer out) {
        int gameId = c.intParam("gameId");
        List<Activity> list = of(gameId);
        out.putInt(list.size());
        for (Activity a : list) {
            out.putInt(a.gameId);
            if (a.gameId != FULL_RECORD_GAME) continue;
            out.putInt(a.id);
            out.putInt(a.type);
            out.putByte(a.open);
            GameServer.putStr(out, a.title);
            GameServer.putStr(out, a.content);
            writeReceived(out, a, c.param("mac"));
            writeGs(out, a);
        }
    }

    /** GameActivityHolidayMessage: mac, gameId, channel, gameVersion -> int n, n x the encode2 record. */
    void holidayList(Call c, IoBuffer out) {
        List<Activity> list = of(c.intParam("gameId"));
        out.putInt(list.size());
        for (Activity a : list) {
            out.putInt(a.gameId);
            out.putInt(a.id);
            out.putInt(a.type);
            out.putByte(a.open);
            GameServer.putStr(out, GameServer.time(a.start));
            GameServer.putStr(out, GameServer.time(a.end));
            GameServer.putStr(out, a.title);
            GameServer.putStr(out, a.content);
            writeReceived(out, a, c.param("mac"));
            writeGs(out, a);
            GameServer.putStr(out, "");
            GameServer.putStr(out, "channel " + c.param("channel"));
        }
    }

    /** ActivityMessage: mac, channelId, gameId, gameVersion -> int n, n x (id, typeId, start, end, g1, g2). */
    void newList(Call c, IoBuffer out) {
        List<Activity> list = of(c.intParam("gameId"));
        out.putInt(list.size());
        for (Activity a : list) {
            out.putInt(a.id);
            out.putInt(a.type);
            GameServer.putStr(out, GameServer.time(a.start));
            GameServer.putStr(out, GameServer.time(a.end));
            GameServer.putStr(out, a.g1);
            GameServer.putStr(out, a.g2);
        }
    }

    /** GameActivityPhoneMessage: mac, gameId, channel, phone -> str backMsg. A phone must be digits. */
    void phone(Call c, IoBuffer out) {
        int gameId = c.intParam("gameId");
        String phone = c.param("phone"), mac = c.param("mac");
        if (phone == null || !phone.matches("\\+?\\d{5,15}")) {
            GameServer.putStr(out, "invalid phone: " + phone);
            return;
        }
        phonesOf(gameId).put(mac, phone);
        GameServer.putStr(out, "phone " + phone + " saved for game " + gameId + " ("
                + phonesOf(gameId).size() + " so far)");
    }

    private void writeReceived(IoBuffer out, Activity a, String mac) {
        Map<String, String> p = phonesOf(a.gameId);
        out.putInt(p.size());
        out.putBoolean(p.containsKey(mac));
    }

    private static void writeGs(IoBuffer out, Activity a) {
        GameServer.putStr(out, a.g1);
        GameServer.putStr(out, a.g2);
        GameServer.putStr(out, "");
        GameServer.putStr(out, "");
        GameServer.putStr(out, "");
    }
}
