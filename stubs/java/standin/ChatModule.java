// Stand-in for the game server, written for this project's tests and runs (not the real server).
package standin;

import com.nortetra.io.IoBuffer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat: send (17), all chats (16), offline chats (42), delete (19). Layouts follow
 * com.nortetra.message.chat.*; a chat is ChatData: int sendId, int receiveId, str content,
 * str sendTime. A receiver that is online gets the chat as a SendChat push (17) on its heartbeat;
 * one that is offline finds it in its offline chats (once).
 */
final class ChatModule {
    private ChatModule() {}

    /** One chat, kept in both players' lists. */
    static final class Chat {
        final int sendId;
        final int receiveId;
        final String content;
        final String sendTime = GameServer.time(System.currentTimeMillis());
        /** The receiver has had it (as a push or in its offline chats). */
        boolean delivered;

        Chat(int sendId, int receiveId, String content) {
            this.sendId = sendId;
            this.receiveId = receiveId;
            this.content = content;
        }

        /** The other party, seen from player id. */
        int other(int id) { return sendId == id ? receiveId : sendId; }

        void write(IoBuffer out) {
            out.putInt(sendId);
            out.putInt(receiveId);
            GameServer.putStr(out, content);
            GameServer.putStr(out, sendTime);
        }
    }

    static void register(GameServer s) {
        s.on(17, ChatModule::sendChat);
        s.on(16, ChatModule::allChat);
        s.on(42, ChatModule::offlineChat);
        s.on(19, ChatModule::deleteChat);
    }

    /**
     * SendChatMessage: sendId, receiveId, content -> byte state; if 1: ChatData. State 0:
     * unknown sender or receiver, or both the same.
     */
    static void sendChat(Call c, IoBuffer out) {
        Player from = c.server().players.get(c.intParam("sendId"));
        Player to = c.server().players.get(c.intParam("receiveId"));
        if (from == null || to == null || from == to) {
            out.putByte((byte) 0);
            return;
        }
        Chat chat = new Chat(from.id, to.id, c.param("content"));
        from.chats.add(chat);
        to.chats.add(chat);
        if (to.online) {
            chat.delivered = true;
            c.server().push(to, 17, b -> writeSent(b, chat));
        }
        writeSent(out, chat);
    }

    private static void writeSent(IoBuffer out, Chat chat) {
        out.putByte((byte) 1);
        chat.write(out);
    }

    /**
     * AllChatMessage: userId -> byte n, n x (int otherId, int count, count x ChatData): the
     * player's chats by the other party, oldest first (at most 127 parties).
     */
    static void allChat(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        Map<Integer, List<Chat>> byOther = new LinkedHashMap<>();
        if (p != null) {
            for (Chat chat : p.chats) {
                byOther.computeIfAbsent(chat.other(p.id), k -> new ArrayList<>()).add(chat);
            }
        }
        int n = Math.min(byOther.size(), Byte.MAX_VALUE);
        out.putByte((byte) n);
        for (Map.Entry<Integer, List<Chat>> e : byOther.entrySet()) {
            if (n-- == 0) break;
            out.putInt(e.getKey());
            out.putInt(e.getValue().size());
            for (Chat chat : e.getValue()) chat.write(out);
        }
    }

    /**
     * OfflineChatMessage: mac -> int n, n x ChatData: the chats the mac's player received while
     * offline and has not had yet; they count as delivered afterwards.
     */
    static void offlineChat(Call c, IoBuffer out) {
        Player p = c.server().byMac(c.param("mac"));
        List<Chat> list = new ArrayList<>();
        if (p != null) {
            for (Chat chat : p.chats) {
                if (chat.receiveId == p.id && !chat.delivered) list.add(chat);
            }
        }
        out.putInt(list.size());
        for (Chat chat : list) {
            chat.delivered = true;
            chat.write(out);
        }
    }

    /**
     * DeleteChatMessage: userId, friendId -> byte state; if 1: int friendId. Removes the
     * player's chats with friendId (all its chats when friendId is its own id); the other party
     * keeps its copy. State 0: unknown player or nothing to delete.
     */
    static void deleteChat(Call c, IoBuffer out) {
        Player p = c.playerOr("userId");
        int friendId = c.intParam("friendId");
        boolean removed = p != null
                && p.chats.removeIf(chat -> friendId == p.id || chat.other(p.id) == friendId);
        if (!removed) {
            out.putByte((byte) 0);
            return;
        }
        out.putByte((byte) 1);
        out.putInt(friendId);
    }
}
