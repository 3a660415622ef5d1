// Stand-in for the game server, written for this project's tests and runs (not the real server).
package standin;

import com.nortetra.io.IoBuffer;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * System notices: the list (46) and the push (45) that {@link #broadcast} queues for every online
 * player; server time (63); action logs (58). GET .../systemServlet?type=clientip answers the
 * caller's address.
 */
public final class SystemModule {
    /** The kind byte of a notice (AbstractSystemInfo.getSystemMessage). */
    static final byte NOTICE = 1;
    private static final Map<GameServer, SystemModule> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    private final GameServer server;
    /** Each notice: title, content, time. */
    private final List<String[]> notices = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();

    private SystemModule(GameServer s) { server = s; }

    static void register(GameServer s) {
        SystemModule m = new SystemModule(s);
        ALL.put(s, m);
        s.on(46, m::list);
        s.on(58, m::log);
        s.on(63, SystemModule::time);
        s.route("systemServlet", m::servlet);
    }

    /** The system module of server s. */
    public static SystemModule of(GameServer s) { return ALL.get(s); }

    /** Keeps the notice and queues it (id 45) for every online player; returns how many. */
    public int broadcast(String title, String content) {
        synchronized (server) {
            String[] n = {title, content, GameServer.time(System.currentTimeMillis())};
            notices.add(n);
            int sent = 0;
            for (Player p : server.players.values()) {
                if (!p.online) continue;
                server.push(p, 45, b -> write(b, n));
                sent++;
            }
            return sent;
        }
    }

    /** The logs posted so far, each "type|version|log". */
    public List<String> logs() {
        synchronized (server) {
            return new ArrayList<>(logs);
        }
    }

    private static void write(IoBuffer out, String[] n) {
        out.putByte(NOTICE);
        for (String s : n) GameServer.putStr(out, s);
    }

    /** SystemInfoListMessage: userId -> int n, n x (byte kind, str title, str content, str time). */
    void list(Call c, IoBuffer out) {
        out.putInt(notices.size());
        for (String[] n : notices) write(out, n);
    }

    /** LogActionMessage: type, version, log -> kept; an empty body. */
    void log(Call c, IoBuffer out) {
        logs.add(c.param("type") + "|" + c.param("version") + "|" + c.param("log"));
    }

    /** ServerTimeMessage: -> int 1, str the time in milliseconds. */
    static void time(Call c, IoBuffer out) {
        out.putInt(1);
        GameServer.putStr(out, String.valueOf(System.currentTimeMillis()));
    }

    void servlet(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        GameServer.parseForm(ex.getRequestURI().getRawQuery(), q);
        String answer;
        if ("clientip".equals(q.get("type"))) {
            answer = ex.getRemoteAddress().getAddress().getHostAddress();
        } else {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        GameServer.reply(ex, null, (answer + "\n").getBytes(StandardCharsets.UTF_8));
    }
}
