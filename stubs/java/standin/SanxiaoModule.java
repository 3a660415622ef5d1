// Stand-in for the game server, written for this project's tests and runs (not the real server).
package standin;

import com.nortetra.io.IoBuffer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Three-match state per posted mac: regular update (101), stars (102), all info (103),
 * sign-up (106) and share (108). Layouts follow com.nortetra.sanxiao.message.*.
 */
final class SanxiaoModule {
    /** One device's three-match state. */
    private static final class State {
        int physical, gold, pebbel;
        int[] prop = new int[0], stars = new int[0];
        /** One entry per sign: the day ("2024-05-01"), with "+" for a sign after sharing. */
        final List<String> signs = new ArrayList<>();
        /** The last day a share was saved, or null. */
        String sharedOn;
    }

    private final Map<String, State> states = new HashMap<>();

    static void register(GameServer s) {
        SanxiaoModule m = new SanxiaoModule();
        s.on(101, m::regularUpdate);
        s.on(102, m::stars);
        s.on(103, m::allInfo);
        s.on(106, m::signUp);
        s.on(108, m::share);
    }

    private State state(Call c) {
        return states.computeIfAbsent(c.param("mac"), k -> new State());
    }

    /**
     * SXRegularUpMessage: mac, physical, gold, prop ("1,2"), pebbel -> byte state: 1 stored,
     * 0 when no mac was posted.
     */
    void regularUpdate(Call c, IoBuffer out) {
        String mac = c.param("mac");
        if (mac == null || mac.isEmpty() || mac.equals("null")) {
            out.putByte((byte) 0);
            return;
        }
        State st = state(c);
        st.physical = c.intParam("physical");
        st.gold = c.intParam("gold");
        st.pebbel = c.intParam("pebbel");
        st.prop = ints(c.param("prop"));
        out.putByte((byte) 1);
    }

    /**
     * SXSmitImpInfoMessage: mac, stars ("3,1", one entry per level) -> int n, n ints: the stored
     * stars, each level keeping its best.
     */
    void stars(Call c, IoBuffer out) {
        State st = state(c);
        int[] posted = ints(c.param("stars"));
        int[] merged = new int[Math.max(posted.length, st.stars.length)];
        for (int i = 0; i < merged.length; i++) {
            merged[i] = Math.max(i < posted.length ? posted[i] : 0, i < st.stars.length ? st.stars[i] : 0);
        }
        st.stars = merged;
        putInts(out, merged);
    }

    /** SXGetAllInfoMessage: mac -> int physical, gold, pebbel, then prop and stars as n + n ints. */
    void allInfo(Call c, IoBuffer out) {
        State st = state(c);
        out.putInt(st.physical);
        out.putInt(st.gold);
        out.putInt(st.pebbel);
        putInts(out, st.prop);
        putInts(out, st.stars);
    }

    /**
     * SXSignUpMessage: mac, signUpFlag -> bool ok, int totalDays, str signInfo.
     * "0" signs today (ok unless already signed today); "1" signs once more on a day a share was
     * saved (ok once a day); "2" tells whether today's sign is still open; "3" shows (ok).
     * totalDays counts the signs, signInfo lists them joined with ",".
     */
    void signUp(Call c, IoBuffer out) {
        State st = state(c);
        String today = LocalDate.now().toString();
        boolean ok;
        switch (String.valueOf(c.param("signUpFlag"))) {
            case "0" -> {
                ok = !st.signs.contains(today);
                if (ok) st.signs.add(today);
            }
            case "1" -> {
                ok = today.equals(st.sharedOn) && !st.signs.contains(today + "+");
                if (ok) st.signs.add(today + "+");
            }
            case "2" -> ok = !st.signs.contains(today);
            case "3" -> ok = true;
            default -> ok = false;
        }
        out.putBoolean(ok);
        out.putInt(st.signs.size());
        GameServer.putStr(out, String.join(",", st.signs));
    }

    /**
     * SXShareInfoMsg: mac, saveFlag -> bool: whether no share was saved today yet.
     * "0" then saves today's share; "1" only asks.
     */
    void share(Call c, IoBuffer out) {
        State st = state(c);
        String today = LocalDate.now().toString();
        boolean open = !today.equals(st.sharedOn);
        if ("0".equals(c.param("saveFlag"))) st.sharedOn = today;
        out.putBoolean(open);
    }

    /** "1,2,3" -> {1, 2, 3}; null, "" or "null" -> {}; a bad number counts as 0. */
    private static int[] ints(String joined) {
        if (joined == null || joined.isEmpty() || joined.equals("null")) return new int[0];
        String[] parts = joined.split(",");
        int[] v = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                v[i] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException e) {
                v[i] = 0;
            }
        }
        return v;
    }

    private static void putInts(IoBuffer out, int[] v) {
        out.putInt(v.length);
        for (int x : v) out.putInt(x);
    }
}
