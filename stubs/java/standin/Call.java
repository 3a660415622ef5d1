// Stand-in for the game server, written for this project's tests and runs (not the real server).
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

/** One form POST to client/index.jsp: its params, its session player, and reply options. */
public class Call {
    private final GameServer server;
    private final HttpExchange exchange;
    private final Map<String, String> params;
    private Player player;
    private int replyId;
    private boolean emptyReply;
    private boolean rawReply;

    Call(GameServer server, HttpExchange exchange, Map<String, String> params, Player player, int mid) {
        this.server = server;
        this.exchange = exchange;
        this.params = params;
        this.player = player;
        this.replyId = mid;
    }

    public GameServer server() { return server; }
    public HttpExchange exchange() { return exchange; }

    /** The raw value, or null when absent. Note the client sends a null field as the text "null". */
    public String param(String key) { return params.get(key); }

    /** The int value; absent, "", "null" or unparseable give 0. */
    public int intParam(String key) { return intParam(key, 0); }

    public int intParam(String key, int dflt) {
        return GameServer.toInt(params.get(key), dflt);
    }

    /** The player of this request's JSESSIONID session, or null. */
    public Player player() { return player; }

    /** The session player, or else the player whose id is in the given param (e.g. "userId"). */
    public Player playerOr(String idParam) {
        return player != null ? player : server.players.get(intParam(idParam));
    }

    /** Starts a session for p: the reply sets cookie JSESSIONID; later calls see p as player(). */
    public void startSession(Player p) {
        server.startSession(exchange, p);
        player = p;
    }

    /** Ends p's sessions; the reply expires this request's cookie when it was p's. */
    public void endSession(Player p) {
        server.endSession(exchange, p);
        if (player == p) player = null;
    }

    /** Write the reply under another message id than the request's mid. */
    public void replyId(int id) { replyId = id; }

    /** Answer with an HTTP body of just int 0 (the client prints "no reply" and drops it). */
    public void emptyReply() { emptyReply = true; }

    /** Send the body without the 8 zero bytes IoBuffer.toByteArray appends (a raw stream reply). */
    public void rawReply() { rawReply = true; }

    int getReplyId() { return replyId; }
    boolean isRawReply() { return rawReply; }
    boolean isEmptyReply() { return emptyReply; }
}
