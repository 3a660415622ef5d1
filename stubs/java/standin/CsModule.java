// Stand-in for the game server, written for this project's tests and runs (not the real server).
package standin;

import com.nortetra.io.IoBuffer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CS (game 301): rival list (67), PvP result (68), reward (69) and the coupon submissions of
 * sumitCsPoint (13 with gameId 301). Each player's last posted stats rank them by combat, in the
 * whole country and in the region of their last PvP; a won PvP earns 10 coupons until claimed.
 * Layouts follow com.nortetra.message.cs.* and CsPlayInfo.encode.
 */
final class CsModule {
    static final int WIN_REWARD = 10;
    static final int MAX_RIVALS = 10;

    /** One player's CS state. */
    static final class Cs {
        final Player p;
        int headShot, hitRate, combat, gunsId, regionId;
        LocalDate day = LocalDate.now();
        int pending;
        /** Running totals of b1..b3 per type (sceneId) of sumitCsPoint. */
        final Map<Integer, int[]> coupons = new HashMap<>();

        Cs(Player p) { this.p = p; }
    }

    private final Map<Integer, Cs> byPlayer = new HashMap<>();

    static void register(GameServer s) {
        CsModule m = new CsModule();
        s.cs = m;
        s.on(67, m::rivalList);
        s.on(68, m::pvp);
        s.on(69, m::reward);
    }

    private Cs cs(Player p) { return byPlayer.computeIfAbsent(p.id, k -> new Cs(p)); }

    private static void stats(Call c, Cs me) {
        me.headShot = c.intParam("headShot");
        me.hitRate = c.intParam("hitRate");
        me.combat = c.intParam("combat");
        me.gunsId = c.intParam("gunsId");
        me.day = LocalDate.now();
    }

    /**
     * CsRankingMessage: userId, headShot, hitRate, combat, gunsId, channelId -> byte state (0 for
     * an unknown user); if 1: my row, int n + region rivals, int m + country rivals (others, best
     * combat first, at most 10), int countryPlace, regionPlace, todayCountryPlace,
     * todayRegionPlace (today = stats posted today), str countryReward, regionReward,
     * countryChampion, regionChampion, regionName, int isMatchReward (1 while coupons wait).
     */
    void rivalList(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        if (p == null) {
            out.putByte((byte) 0);
            return;
        }
        Cs me = cs(p);
        stats(c, me);
        List<Cs> country = ranked(null, false), region = ranked(me.regionId, false);
        out.putByte((byte) 1);
        row(out, me);
        rivals(out, region, me);
        rivals(out, country, me);
        int countryPlace = placeIn(country, me), regionPlace = placeIn(region, me);
        out.putInt(countryPlace);
        out.putInt(regionPlace);
        out.putInt(placeIn(ranked(null, true), me));
        out.putInt(placeIn(ranked(me.regionId, true), me));
        GameServer.putStr(out, rewardText(countryPlace));
        GameServer.putStr(out, rewardText(regionPlace));
        GameServer.putStr(out, country.get(0).p.nickname);
        GameServer.putStr(out, region.get(0).p.nickname);
        GameServer.putStr(out, regionName(me.regionId));
        out.putInt(me.pending > 0 ? 1 : 0);
    }

    /**
     * CsPvpMessage: userId, regionId, headShot, hitRate, combat, gunsId, rivalId, rivalPlace,
     * pvpResults, channelId -> byte state: 1 when recorded (pvpResults 1 = won, earns
     * coupons), 0 for an unknown user. The posted region becomes the player's region.
     */
    void pvp(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        if (p == null) {
            out.putByte((byte) 0);
            return;
        }
        Cs me = cs(p);
        stats(c, me);
        me.regionId = c.intParam("regionId");
        if (c.intParam("pvpResults") == 1) me.pending += WIN_REWARD;
        out.putByte((byte) 1);
    }

    /** CsRewardMessage: userId, regionId, channelId -> str msg, int reward (the waiting coupons, now paid). */
    void reward(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        Cs me = p == null ? null : byPlayer.get(p.id);
        int paid = me == null ? 0 : me.pending;
        if (me != null) me.pending = 0;
        GameServer.putStr(out, p == null ? "unknown user" : paid > 0 ? "reward paid" : "no reward");
        out.putInt(paid);
    }

    /**
     * sumitCsPoint (13, gameId 301): userId, sceneId = type, b1..b3 -> byte -4 and str
     * "t1:t2:t3#place n", the caller's running totals of b1..b3 for that type, as
     * CsRankingManager's doSubmitFJPoint parses it; their sum is the caller's point in the
     * ranking of 301 and that type (n = its place there). Byte 0 for an unknown user.
     */
    void submitPoint(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        if (p == null) {
            out.putByte((byte) 0);
            return;
        }
        int type = c.intParam("sceneId");
        int[] t = cs(p).coupons.computeIfAbsent(type, k -> new int[3]);
        t[0] += c.intParam("b1");
        t[1] += c.intParam("b2");
        t[2] += c.intParam("b3");
        String key = RankingModule.key(RankingModule.INT_COUNT_GAME, type);
        p.bestPoints.put(key, t[0] + t[1] + t[2]);
        out.putByte((byte) -4);
        GameServer.putStr(out, t[0] + ":" + t[1] + ":" + t[2] + "#place " + RankingModule.placeOf(c.server(), key, p));
    }

    /** Players of a region (null = all), optionally only those active today, best combat first. */
    private List<Cs> ranked(Integer regionId, boolean today) {
        List<Cs> list = new ArrayList<>();
        for (Cs o : byPlayer.values()) {
            if (regionId != null && o.regionId != regionId) continue;
            if (today && !o.day.equals(LocalDate.now())) continue;
            list.add(o);
        }
        list.sort((a, b) -> a.combat != b.combat ? b.combat - a.combat : a.p.id - b.p.id);
        return list;
    }

    private static int placeIn(List<Cs> list, Cs me) {
        int place = 1;
        for (Cs o : list) if (o.combat > me.combat) place++;
        return place;
    }

    private static void rivals(IoBuffer out, List<Cs> list, Cs me) {
        List<Cs> others = new ArrayList<>(list);
        others.remove(me);
        int n = Math.min(others.size(), MAX_RIVALS);
        out.putInt(n);
        for (int i = 0; i < n; i++) row(out, others.get(i));
    }

    /** CsPlayInfo.encode: int userId, str nickName, int headShot, hitRate, combat, gunsId. */
    private static void row(IoBuffer out, Cs cs) {
        out.putInt(cs.p.id);
        GameServer.putStr(out, cs.p.nickname);
        out.putInt(cs.headShot);
        out.putInt(cs.hitRate);
        out.putInt(cs.combat);
        out.putInt(cs.gunsId);
    }

    /** Places 1-10 win (11 - place) x 10 coupons. */
    private static String rewardText(int place) {
        return "place " + place + ": " + (place <= 10 ? (11 - place) * 10 : 0) + " coupons";
    }

    private static String regionName(int regionId) { return "region " + regionId; }
}
