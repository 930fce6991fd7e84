/*
 * Contract for the chat message store: batch insert, list delete, single update, distinct room
 * ids, and array reads filtered by room or peopleId with a row count, or unfiltered.
 */
package weldevo.laosclient.data.dao;

import java.util.List;

import weldevo.laosclient.message.ChatMessage;

public interface ChatMessageDao {
    void add(ChatMessage... chatMessages);
    void delete(List<ChatMessage> chatMessages);
    void update(ChatMessage message);
    String[] getAllRoomId();
    ChatMessage[] getGroupChat(String roomId, int count);
    ChatMessage[] getCustomerChat(String peopleId, int count);
    ChatMessage[] getALL();
    // messages of peopleId whose id is below startId
    ChatMessage[] getCustomerChat(String peopleId, int startId, int count);
}
