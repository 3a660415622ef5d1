// Stand-in for the game server, written for this project's tests and runs (not the real server).
package standin;

import com.nortetra.io.IoBuffer;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The user profile: completeInfo (5), resetPassword (4), postMood (12), changeGameStatus (48),
 * userDetail (49), and the head image: a POST to client/index.jsp carrying a "userId" header
 * stores its body as that player's image, and GET .../headImg?userId=N serves it back.
 * Layouts follow com.nortetra.message.user.*. Friends hear of a change by pushes on their
 * heartbeat: a nickname change as an alter notice (6), moods (12) and game status (48) as the
 * messages themselves.
 */
final class ProfileModule {
    private ProfileModule() {}

    /** The reply id of the upload (MessageConstant: 上传头像). */
    static final int UPLOAD_HEAD = 53;

    static void register(GameServer s) {
        s.on(5, ProfileModule::completeInfo);
        s.on(4, ProfileModule::resetPassword);
        s.on(12, ProfileModule::postMood);
        s.on(48, ProfileModule::changeGameStatus);
        s.on(49, ProfileModule::userDetail);
        s.route(GameServer.FORM_SUFFIX, ex -> upload(s, ex));
        s.route("headImg", ex -> headImg(s, ex));
    }

    /**
     * CompleteInfoMessage: userId, nickName, sex, age, email, phone -> byte state; if 1: str
     * nickName, byte sex, str email, int age, str phone. State 0: unknown player; 2: the nickname
     * belongs to another player.
     */
    static void completeInfo(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        String nick = c.param("nickName");
        Player owner = c.server().byNickname(nick);
        if (p == null || nick == null) {
            out.putByte((byte) 0);
            return;
        }
        if (owner != null && owner != p) {
            out.putByte((byte) 2);
            return;
        }
        if (!nick.equals(p.nickname)) {
            String notice = p.nickname + " is now called " + nick;
            for (Player f : FriendModule.onlineFriends(c.server(), p)) {
                c.server().push(f, 6, b -> GameServer.putStr(b, notice));
            }
        }
        p.nickname = nick;
        p.sex = (byte) c.intParam("sex");
        p.age = c.intParam("age");
        p.email = c.param("email");
        p.phone = c.param("phone");
        out.putByte((byte) 1);
        GameServer.putStr(out, p.nickname);
        out.putByte(p.sex);
        GameServer.putStr(out, p.email);
        out.putInt(p.age);
        GameServer.putStr(out, p.phone);
    }

    /**
     * ResetPasswordMessage: userId, oldPassword, newPassword -> byte state; if 1: str
     * newPassword. State 0: unknown player or wrong old password.
     */
    static void resetPassword(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        String oldPassword = c.param("oldPassword");
        String newPassword = c.param("newPassword");
        if (p == null || oldPassword == null || newPassword == null || !oldPassword.equals(p.password)) {
            out.putByte((byte) 0);
            return;
        }
        p.password = newPassword;
        out.putByte((byte) 1);
        GameServer.putStr(out, newPassword);
    }

    /**
     * PostMoodMessage: userId, mood -> int userId, byte state; if 1: str mood. State 0: unknown
     * player. Online friends get the same reply as a push.
     */
    static void postMood(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        if (p == null) {
            out.putInt(c.intParam("userId"));
            out.putByte((byte) 0);
            return;
        }
        p.mood = c.param("mood");
        writeMood(out, p);
        for (Player f : FriendModule.onlineFriends(c.server(), p)) {
            c.server().push(f, 12, b -> writeMood(b, p));
        }
    }

    private static void writeMood(IoBuffer out, Player p) {
        out.putInt(p.id);
        out.putByte((byte) 1);
        GameServer.putStr(out, p.mood);
    }

    /**
     * ChangeGameStatusMessage: userId, gameStatus -> byte state; if 1: int userId, byte
     * gameStatus, [str showInfo if gameStatus is 0]. Status 0 shows the last game played
     * ("playing game N"). State 0: unknown player. Online friends get the same reply as a push.
     */
    static void changeGameStatus(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        if (p == null) {
            out.putByte((byte) 0);
            return;
        }
        p.gameStatus = (byte) c.intParam("gameStatus");
        p.showInfo = p.playGameIds.isEmpty() ? ""
                : "playing game " + p.playGameIds.get(p.playGameIds.size() - 1);
        writeStatus(out, p);
        for (Player f : FriendModule.onlineFriends(c.server(), p)) {
            c.server().push(f, 48, b -> writeStatus(b, p));
        }
    }

    private static void writeStatus(IoBuffer out, Player p) {
        out.putByte((byte) 1);
        out.putInt(p.id);
        out.putByte(p.gameStatus);
        if (p.gameStatus == 0) GameServer.putStr(out, p.showInfo);
    }

    /** UserDetailMessage: userId (the one looked up) -> byte state; if 1: UD. 0: no such player. */
    static void userDetail(Call c, IoBuffer out) {
        Player p = c.server().players.get(c.intParam("userId"));
        if (p == null) {
            out.putByte((byte) 0);
            return;
        }
        out.putByte((byte) 1);
        GameServer.writeUserDetail(out, p);
    }

    /**
     * HttpClientManager.uploadFile: the file as the POST body, header userId. Replies int size,
     * int 53, byte state (1 stored, 0 unknown player or an empty body, which stores nothing); the
     * client has no reader for 53.
     */
    private static void upload(GameServer s, HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        byte state = 0;
        synchronized (s) {
            Player p = s.players.get(GameServer.toInt(ex.getRequestHeaders().getFirst("userId"), 0));
            if (p != null && body.length > 0) {
                p.headImg = body;
                state = 1;
            }
        }
        System.out.println("stand-in: head image of " + ex.getRequestHeaders().getFirst("userId")
                + ", " + body.length + " bytes, state " + state);
        IoBuffer out = IoBuffer.allocate(16);
        out.putInt(UPLOAD_HEAD);
        out.putByte(state);
        byte[] bytes = out.toByteArray();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(reply);
        d.writeInt(bytes.length);
        d.write(bytes);
        GameServer.reply(ex, "application/octet-stream", reply.toByteArray());
    }

    /** GET headImg?userId=N: the stored image, or 404. */
    private static void headImg(GameServer s, HttpExchange ex) throws IOException {
        String q = ex.getRequestURI().getQuery();
        int id = q != null && q.startsWith("userId=") ? GameServer.toInt(q.substring(7), 0) : 0;
        byte[] img;
        synchronized (s) {
            Player p = s.players.get(id);
            img = p == null ? null : p.headImg;
        }
        if (img == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            GameServer.reply(ex, "application/octet-stream", img);
        }
    }

}
