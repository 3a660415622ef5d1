// Stand-in for the game server, written for this project's tests and runs (not the real server).
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One account kept in memory by {@link GameServer}. Plain public fields; touch them only while
 * holding the server's lock (form handlers already run under it).
 */
public class Player {
    /** A queued piggyback message: id + body bytes (no padding), sent by the next heartbeat. */
    public record Push(int msgId, byte[] body) {}

    public final int id;
    public String nickname;
    public String password;
    public String mac;
    public String mood = "";
    public String location = "";
    public byte sex;
    public int age;
    public String email = "";
    public String phone = "";
    /** 0 = logged in by MAC, 1 = by name and password (-1 = never logged in). */
    public byte loginType = -1;
    public boolean online;
    /** User.initialize reads showInfo only when gameStatus is 0. */
    public byte gameStatus = 1;
    public String showInfo = "";
    public final List<Integer> playGameIds = new ArrayList<>();
    public final Set<Integer> friendIds = new LinkedHashSet<>();
    public final List<Push> pushes = new ArrayList<>();
    /** Best point per "gameId:sceneId" (see RankingModule). */
    public final Map<String, Integer> bestPoints = new LinkedHashMap<>();
    /** Ids of players asking to befriend this one (see FriendModule). */
    public final Set<Integer> friendRequests = new LinkedHashSet<>();
    /** Chats this player sent or received (see ChatModule). */
    final List<ChatModule.Chat> chats = new ArrayList<>();
    /** The uploaded head image, or null (see ProfileModule). */
    public byte[] headImg;

    public Player(int id, String nickname, String password, String mac) {
        this.id = id;
        this.nickname = nickname;
        this.password = password;
        this.mac = mac;
    }
}
