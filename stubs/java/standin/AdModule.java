// Stand-in for the game server, written for this project's tests and runs (not the real server).
package standin;

import com.nortetra.io.IoBuffer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ads: request (37) and click (41). A game gets one ad of each kind (0 notice, 1 reward) the first
 * time it asks for that kind; other kinds have no ad. Clicks are counted per ad.
 */
public final class AdModule {
    private static final Map<GameServer, AdModule> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    /** "gameId:type" -> ad id. */
    private final Map<String, Integer> ads = new HashMap<>();
    private final Map<Integer, Integer> clicks = new ConcurrentHashMap<>();
    private int nextId = 1;

    static void register(GameServer s) {
        AdModule m = new AdModule();
        ALL.put(s, m);
        s.on(37, m::request);
        s.on(41, m::click);
    }

    /** The ad module of server s. */
    public static AdModule of(GameServer s) { return ALL.get(s); }

    /** How often ad adId was clicked. */
    public int clicks(int adId) { return clicks.getOrDefault(adId, 0); }

    /**
     * PushAdMessage: gameId, mac, type, channel -> bool found; if so AdData: int id, int type,
     * str title, str content (its clicks so far), str url (the game's download address).
     */
    void request(Call c, IoBuffer out) {
        int gameId = c.intParam("gameId"), type = c.intParam("type", -1);
        if (type != 0 && type != 1) {
            out.putBoolean(false);
            return;
        }
        int id = ads.computeIfAbsent(gameId + ":" + type, k -> nextId++);
        clicks.putIfAbsent(id, 0);
        out.putBoolean(true);
        out.putInt(id);
        out.putInt(type);
        GameServer.putStr(out, (type == 0 ? "notice" : "reward") + " ad " + id + " of game " + gameId);
        GameServer.putStr(out, "clicked " + clicks(id) + " times");
        GameServer.putStr(out, ApkModule.downloadUrl(c, gameId));
    }

    /** ClickAdMessage: adType, adId, mac (type 0) or userId -> counted if the ad exists; no reply. */
    void click(Call c, IoBuffer out) {
        clicks.computeIfPresent(c.intParam("adId"), (k, n) -> n + 1);
        c.emptyReply();
    }
}
