/*
 * Abstract RoomDatabase subclass exposing five DAO accessors, one per imported DAO interface; a
 * concrete subclass must implement each accessor, and callers reach the stored data through the
 * returned DAOs.
 */
package weldevo.laosclient.data;

import androidx.room.RoomDatabase;

import weldevo.laosclient.data.dao.ChatMessageDao;
import weldevo.laosclient.data.dao.ChatRoomDao;
import weldevo.laosclient.data.dao.GroupChatMessageDao;
import weldevo.laosclient.data.dao.OrderDao;
import weldevo.laosclient.data.dao.UserDao;

public abstract class AppDataBase extends RoomDatabase {
    public abstract UserDao userDao();
    public abstract ChatMessageDao chatMessageDao();
    public abstract ChatRoomDao chatRoomDao();
    public abstract OrderDao orderDao();


    public abstract GroupChatMessageDao groupChatMessageDao();
}
