/*
 * Contract for adding, updating, listing and looking up ChatRoom records by roomId.
 */
package weldevo.laosclient.data.dao;

import weldevo.laosclient.message.ChatRoom;

public interface ChatRoomDao {
    void add(ChatRoom... rooms);
    void update(ChatRoom room);
    ChatRoom[] getAll();
    ChatRoom getChatRoom(String roomId);
}
