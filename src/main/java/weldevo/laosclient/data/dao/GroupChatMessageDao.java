/*
 * Room queries on chat_message, paging through rows whose peopleId and owner both equal the given
 * id, sorted by type in descending order.
 */
package weldevo.laosclient.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import weldevo.laosclient.message.ChatMessage;

@Dao
public interface  GroupChatMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void add(ChatMessage...messages);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public void update(ChatMessage  message);


    @Delete
    public void delete(List<ChatMessage>messages);
    /**
     * Returns at most 20 rows; an offset of 40 skips the first 40 rows of the ordering and yields
     * rows 41 to 60.
     */
    @Query(value = "   select * from  chat_message  where  peopleId = :peopleId  AND owner  = :peopleId  ORDER BY TYPE DESC    LIMIT 20 OFFSET :offset    ")
    public ChatMessage[]  getGroupChat(  String  peopleId, int offset) ;




    @Query(value = "   select * from  chat_message  where  peopleId = :peopleId AND  owner  = :peopleId   ORDER BY  TYPE DESC   LIMIT :size OFFSET  :offset  ")
    public ChatMessage[]  getGroupChat(  String  peopleId, int offset, int size) ;


    /**
     * Compares the owner and peopleId columns with each other, so it returns every row where the
     * two hold the same value.
     */
    @Query(value = "   select * from  chat_message WHERE  owner =  peopleId      ")
    ChatMessage[] getALL();
}
