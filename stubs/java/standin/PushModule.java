// Stand-in for the push server TService polls (http://push-server.example:7001/WTTest/receives/...),
// written for this project's tests and runs (not the real server).
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The three handlers TService posts a plain-text body to, answered from the posted game id (and
 * lastmail) and this module's per-game state: queued mails, a pending level unlock and when the
 * game was last played. Tests and runs fill that state through {@link #of}.
 */
public final class PushModule {
    private static final Map<GameServer, PushModule> BY_SERVER = new WeakHashMap<>();

    private static final class Game {
        final List<String[]> mails = new ArrayList<>();
        boolean unlocked;
        long lastPlayed;
    }

    private final GameServer server;
    private final Map<String, Game> games = new HashMap<>();
    private int nextMailId = 1;

    private PushModule(GameServer server) { this.server = server; }

    static void register(GameServer s) {
        PushModule m = new PushModule(s);
        synchronized (BY_SERVER) { BY_SERVER.put(s, m); }
        s.route("receives/PushUnLockHandler", ex -> reply(ex, m.answerUnlock(body(ex))));
        s.route("receives/PushNewHandler", ex -> reply(ex, m.answerNews(body(ex))));
        s.route("receives/GetOldFriendDaysHandler", ex -> reply(ex, m.answerOldFriend(body(ex))));
    }

    /** The push state of server s. */
    public static PushModule of(GameServer s) {
        synchronized (BY_SERVER) { return BY_SERVER.get(s); }
    }

    private Game game(String gameId) { return games.computeIfAbsent(gameId, k -> new Game()); }

    /** Queues a mail (text without "," or "@") for gameId; returns its id. */
    public int mail(String gameId, String text) {
        synchronized (server) {
            int id = nextMailId++;
            game(gameId).mails.add(new String[] {String.valueOf(id), gameId,
                    new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), text});
            return id;
        }
    }

    /** Marks a level of gameId as unlocked; the next unlock query reports it once. */
    public void unlock(String gameId) {
        synchronized (server) { game(gameId).unlocked = true; }
    }

    /** Records when gameId was last played (epoch millis). */
    public void played(String gameId, long when) {
        synchronized (server) { game(gameId).lastPlayed = when; }
    }

    /** Body: game id. "1" once after an unlock, else "0". */
    String answerUnlock(String gameId) {
        synchronized (server) {
            Game g = games.get(gameId);
            if (g == null || !g.unlocked) return "0";
            g.unlocked = false;
            return "1";
        }
    }

    /**
     * Body: "gameId,lastmail". The mails with an id above lastmail, oldest first, each
     * "id,gameId,time,text", joined by "@"; "" when none; "Error" for an unknown game or a body
     * that does not parse.
     */
    String answerNews(String body) {
        String[] p = body.split(",");
        int lastmail;
        try {
            lastmail = Integer.parseInt(p[1].trim());
        } catch (RuntimeException e) {
            return "Error";
        }
        synchronized (server) {
            Game g = p.length == 2 ? games.get(p[0]) : null;
            if (g == null) return "Error";
            StringBuilder sb = new StringBuilder();
            for (String[] mail : g.mails) {
                if (Integer.parseInt(mail[0]) <= lastmail) continue;
                if (sb.length() > 0) sb.append('@');
                sb.append(String.join(",", mail));
            }
            return sb.toString();
        }
    }

    /** Body: game id. "isOpen,days": "1,<whole days since last played>", or "0,0" if never played. */
    String answerOldFriend(String gameId) {
        synchronized (server) {
            Game g = games.get(gameId);
            if (g == null || g.lastPlayed == 0) return "0,0";
            return "1," + (System.currentTimeMillis() - g.lastPlayed) / 86_400_000L;
        }
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
    }

    private static void reply(HttpExchange ex, String text) throws IOException {
        GameServer.reply(ex, null, text.getBytes(StandardCharsets.UTF_8));
        System.out.println("stand-in: " + ex.getRequestURI().getPath() + " -> \"" + text + "\"");
    }
}
