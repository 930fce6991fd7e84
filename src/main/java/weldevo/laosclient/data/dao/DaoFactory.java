/*
 * Declares one Context-taking getter for each of five DAOs, so callers reach stored data without
 * building the database themselves.
 */
package weldevo.laosclient.data.dao;

import android.content.Context;

public interface DaoFactory {
    public UserDao getUserDao(Context context);
    public ChatMessageDao getChatMessageDao(Context context);
    public GroupChatMessageDao getGroupChatMessageDao(Context context);
    public ChatRoomDao getChatRoomDao(Context context);
    public OrderDao  getOrderDao(Context context);
}
