// Stand-in for the game server, written for this project's tests and runs (not the real server).
package standin;

import com.nortetra.io.IoBuffer;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * Update check (36), download address (38), game list (44) and resource download (35), plus the
 * file itself at GET .../download?gameId=N (a "Range: bytes=N-" header resumes). Each game's file
 * is text made from its id. The newest version of a game is the highest any client reported;
 * clients on an older one are told to update to it.
 */
final class ApkModule {
    private final Map<Integer, Integer> newest = new HashMap<>();
    /** Games asked about through 35, 36 or 38. */
    private final TreeSet<Integer> games = new TreeSet<>();

    static void register(GameServer s) {
        ApkModule m = new ApkModule();
        s.on(35, m::resources);
        s.on(36, m::update);
        s.on(38, m::url);
        s.on(44, m::gameInfo);
        s.route("download", ApkModule::download);
    }

    /** The game's file: numbered lines naming the game, a little over 6 KB. */
    static byte[] resource(int gameId) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; sb.length() < 6000 + gameId % 1000; i++) sb.append("game ").append(gameId).append(" resource line ").append(i).append('\n');
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Where the game's file is served, on the host the request came to. */
    static String downloadUrl(Call c, int gameId) {
        String host = c.exchange().getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + c.server().getPort();
        return "http://" + host + "/GameServer/download?gameId=" + gameId;
    }

    /**
     * DownloadResourcesMessage: gameId, fileSize (bytes already held) -> a raw stream: int count of
     * the bytes that follow, then the file from offset fileSize on.
     */
    void resources(Call c, IoBuffer out) {
        int gameId = c.intParam("gameId");
        games.add(gameId);
        byte[] all = resource(gameId);
        byte[] rest = Arrays.copyOfRange(all, Math.min(Math.max(c.intParam("fileSize"), 0), all.length), all.length);
        out.putInt(rest.length);
        GameServer.putRaw(out, rest);
        c.rawReply();
    }

    /**
     * UpdateApkMessage: gameId, oldVersion -> bool isUpdate; if so GameApk: str apk (the download
     * address), byte isEnforce (2 or more versions behind), byte version, int n, n x str item.
     */
    void update(Call c, IoBuffer out) {
        int gameId = c.intParam("gameId"), old = c.intParam("oldVersion");
        games.add(gameId);
        int v = Math.max(old, newest.getOrDefault(gameId, old));
        newest.put(gameId, v);
        out.putBoolean(old < v);
        if (old >= v) return;
        GameServer.putStr(out, downloadUrl(c, gameId));
        out.putByte((byte) (v - old >= 2 ? 1 : 0));
        out.putByte((byte) v);
        out.putInt(v - old);
        for (int i = old + 1; i <= v; i++) GameServer.putStr(out, "version " + i + " of game " + gameId);
    }

    /** URLDownloadMessage: gameId -> str the game's download address. */
    void url(Call c, IoBuffer out) {
        games.add(c.intParam("gameId", -1));
        GameServer.putStr(out, downloadUrl(c, c.intParam("gameId", -1)));
    }

    /** GameInfoMessage: -> int n, n x GameData (int id, str name, str icon, str downloadUrl). */
    void gameInfo(Call c, IoBuffer out) {
        out.putInt(games.size());
        for (int g : games) {
            out.putInt(g);
            GameServer.putStr(out, "game " + g);
            GameServer.putStr(out, "");
            GameServer.putStr(out, downloadUrl(c, g));
        }
    }

    /** GET .../download?gameId=N: the file, or from byte K on (206) for "Range: bytes=K-". */
    static void download(HttpExchange ex) throws IOException {
        String q = ex.getRequestURI().getQuery();
        int gameId;
        try {
            gameId = Integer.parseInt(q.replaceAll(".*gameId=(-?\\d+).*", "$1"));
        } catch (RuntimeException e) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        byte[] all = resource(gameId);
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
        if (from >= all.length && from > 0) {
            ex.sendResponseHeaders(416, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        if (range != null) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (all.length - 1) + "/" + all.length);
        ex.sendResponseHeaders(range == null ? 200 : 206, all.length - from);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(all, from, all.length - from);
        }
    }
}
