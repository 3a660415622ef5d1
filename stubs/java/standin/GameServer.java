// Stand-in for the game server, written for this project's tests and runs (not the real server).
package standin;

import com.nortetra.io.IoBuffer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Small in-memory game server on 127.0.0.1. Form POSTs to any path ending in client/index.jsp
 * (those without a "userId" header, which marks a head-image upload, see ProfileModule) are
 * dispatched by "mid" to the handler registered with {@link #on}; the reply is
 * int size + IoBuffer bytes (int replyId, body, 8 zero bytes). Other paths: {@link #route}.
 * Form handlers run one at a time while holding this server's lock; route handlers and other
 * threads that touch players must synchronize on the server themselves.
 */
public class GameServer {
    public static final int DEFAULT_PORT = 1286;
    public static final String FORM_SUFFIX = "client/index.jsp";
    public static final String COOKIE = "JSESSIONID";

    /** Every module's register method. Add new modules here. */
    private static final List<Consumer<GameServer>> MODULES = List.of(
            UserModule::register,
            RankingModule::register,
            CsModule::register,
            GroupModule::register,
            ProfileModule::register,
            FriendModule::register,
            ChatModule::register,
            ActivityModule::register,
            AdModule::register,
            ApkModule::register,
            SystemModule::register,
            SanxiaoModule::register,
            PushModule::register,
            UpdateModule::register,
            RewardModule::register);

    public interface Handler {
        void handle(Call call, IoBuffer out) throws Exception;
    }

    /** All players by id (insertion order = creation order). */
    public final Map<Integer, Player> players = new LinkedHashMap<>();
    /** The mid of every form POST received, in order (tests read it under the server's lock). */
    public final List<Integer> received = new ArrayList<>();
    /** The CS module, which also takes game 301's point submissions (13, see RankingModule). */
    CsModule cs;
    private int nextId = 1;

    private final Map<Integer, Handler> handlers = new ConcurrentHashMap<>();
    private final List<Map.Entry<String, HttpHandler>> routes = new ArrayList<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private ExecutorService executor;

    private GameServer() {
        for (Consumer<GameServer> m : MODULES) m.accept(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        GameServer s = start(port);
        System.out.println("stand-in game server: " + s.url());
        // The HttpServer's own thread keeps the JVM running.
    }

    /** Binds 127.0.0.1:port (0 = any free port) and starts serving. */
    public static GameServer start(int port) throws IOException {
        GameServer s = new GameServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.executor = Executors.newCachedThreadPool();
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::dispatch);
        s.http.start();
        return s;
    }

    public int getPort() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + getPort() + "/GameServer/" + FORM_SUFFIX; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers (or replaces) the handler for message id mid. */
    public void on(int mid, Handler h) { handlers.put(mid, h); }

    /** Serves any request (GET or POST) whose path ends with pathSuffix; first match wins. */
    public synchronized void route(String pathSuffix, HttpHandler h) {
        routes.add(Map.entry(pathSuffix, h));
    }

    // ---- players ----

    /** Makes a player with the next id and keeps it. */
    public synchronized Player createPlayer(String nickname, String password, String mac) {
        Player p = new Player(nextId++, nickname, password, mac);
        players.put(p.id, p);
        return p;
    }

    public synchronized Player byMac(String mac) {
        for (Player p : players.values()) if (mac != null && mac.equals(p.mac)) return p;
        return null;
    }

    public synchronized Player byNickname(String nickname) {
        for (Player p : players.values()) if (nickname != null && nickname.equals(p.nickname)) return p;
        return null;
    }

    /** Queues a piggyback message (msgId + what body writes) for p's next heartbeat. */
    public synchronized void push(Player p, int msgId, Consumer<IoBuffer> body) {
        IoBuffer b = IoBuffer.allocate(256);
        body.accept(b);
        byte[] bytes = b.toByteArray();
        p.pushes.add(new Player.Push(msgId, Arrays.copyOf(bytes, bytes.length - 8)));
    }

    // ---- wire helpers ----

    /** putString that writes "" for null. */
    public static void putStr(IoBuffer out, String s) { out.putString(s == null ? "" : s); }

    /** Writes raw bytes (no length prefix). */
    public static void putRaw(IoBuffer out, byte[] bytes) { for (byte b : bytes) out.putByte(b); }

    /** Layout U, the order User.initialize reads. */
    public static void writeUser(IoBuffer out, Player p) {
        out.putInt(p.id);
        putStr(out, p.nickname);
        out.putByte(p.loginType);
        out.putByte((byte) (p.online ? 1 : 0));
        putStr(out, p.mac);
        putStr(out, p.mood);
        putStr(out, p.location);
        out.putByte(p.sex);
        out.putInt(p.age);
        out.putByte(p.gameStatus);
        if (p.gameStatus == 0) putStr(out, p.showInfo);
        out.putInt(p.playGameIds.size());
        for (int g : p.playGameIds) out.putInt(g);
    }

    /** Layout UD, the order User.initDetail reads. */
    public static void writeUserDetail(IoBuffer out, Player p) {
        out.putInt(p.id);
        putStr(out, p.nickname);
        putStr(out, p.password);
        putStr(out, p.email);
        out.putByte(p.sex);
        putStr(out, p.mood);
        out.putByte((byte) (p.online ? 1 : 0));
        putStr(out, p.phone);
        out.putInt(p.age);
        out.putInt(p.playGameIds.size());
        for (int g : p.playGameIds) out.putInt(g);
    }

    // ---- sessions ----

    synchronized void startSession(HttpExchange ex, Player p) {
        String old = sessionId(ex);
        if (old != null) sessions.remove(old);
        byte[] r = new byte[16];
        random.nextBytes(r);
        StringBuilder id = new StringBuilder();
        for (byte b : r) id.append(String.format("%02X", b));
        sessions.put(id.toString(), p.id);
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + id + "; Path=/");
    }

    /** Ends p's sessions; the request's cookie is expired only when it is one of them. */
    synchronized void endSession(HttpExchange ex, Player p) {
        String id = sessionId(ex);
        if (id != null && Integer.valueOf(p.id).equals(sessions.get(id))) {
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
        }
        sessions.values().removeIf(pid -> pid == p.id);
    }

    /** The player of the request's JSESSIONID cookie, or null. */
    public synchronized Player sessionPlayer(HttpExchange ex) {
        String id = sessionId(ex);
        Integer pid = id == null ? null : sessions.get(id);
        return pid == null ? null : players.get(pid);
    }

    private static String sessionId(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies == null) return null;
        for (String header : cookies) {
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE) && !kv[1].isEmpty()) return kv[1];
            }
        }
        return null;
    }

    // ---- HTTP ----

    private void dispatch(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith(FORM_SUFFIX) && !ex.getRequestHeaders().containsKey("userId")) {
                form(ex);
                return;
            }
            HttpHandler h = null;
            synchronized (this) {
                for (Map.Entry<String, HttpHandler> r : routes) {
                    if (path.endsWith(r.getKey())) { h = r.getValue(); break; }
                }
            }
            if (h != null) {
                h.handle(ex);
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void form(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        try (InputStream in = ex.getRequestBody()) {
            parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        int mid;
        try {
            mid = Integer.parseInt(params.getOrDefault("mid", "").trim());
        } catch (NumberFormatException e) {
            mid = -1;
        }
        byte[] bytes = null;
        synchronized (this) { received.add(mid); }
        Handler h = handlers.get(mid);
        if (h != null) {
            synchronized (this) {
                Call call = new Call(this, ex, params, sessionPlayer(ex), mid);
                IoBuffer out = IoBuffer.allocate(1024);
                out.putInt(mid);
                try {
                    h.handle(call, out);
                    if (!call.isEmptyReply()) {
                        bytes = out.toByteArray();
                        if (call.isRawReply()) bytes = Arrays.copyOf(bytes, bytes.length - 8);
                        if (call.getReplyId() != mid) {
                            System.arraycopy(intBytes(call.getReplyId()), 0, bytes, 0, 4);
                        }
                    }
                } catch (Exception e) {
                    System.out.println("stand-in: mid " + mid + " failed: " + e);
                    e.printStackTrace();
                }
            }
        }
        System.out.println("stand-in: mid " + mid + " " + params + " -> "
                + (bytes == null ? "no reply" : bytes.length + " bytes"));
        byte[] len = intBytes(bytes == null ? 0 : bytes.length);
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, 4 + (bytes == null ? 0 : bytes.length));
        try (OutputStream os = ex.getResponseBody()) {
            os.write(len);
            if (bytes != null) os.write(bytes);
        }
    }

    private static byte[] intBytes(int v) {
        return new byte[] {(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    /** A plain HTTP 200 reply for the route handlers; an empty body sends no content. */
    static void reply(HttpExchange ex, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The int value of s; null, "", "null" or unparseable give dflt. */
    static int toInt(String s, int dflt) {
        if (s == null) return dflt;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A time as the client's pojos read it, "yyyy-MM-dd HH:mm:ss". */
    static String time(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(millis));
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
