/*
 * Reads and writes ChatMessage rows in the chat_message table for group chats. Inserts and updates
 * share bindMessage, which fills positions 1 to 13 in the column order of both statements; the
 * update adds the id at position 14 for its WHERE clause. add, update and delete each run in their
 * own transaction, which rolls back if the adapter throws. Each read acquires a pooled statement
 * and passes it to query, which turns every cursor row into a ChatMessage, then closes the cursor
 * and releases the statement.
 */
package weldevo.laosclient.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import weldevo.laosclient.message.ChatMessage;

/**
 * Group-chat DAO over the chat_message table, the one ChatMessageDao_Impl also uses. The queries
 * are those declared on GroupChatMessageDao, with each :name replaced by a bound parameter.
 */
public final class GroupChatMessageDao_Impl implements GroupChatMessageDao {
  /**
   * This is the database every adapter and query here runs against; its transaction calls wrap
   * each write.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage;

  private final EntityDeletionOrUpdateAdapter<ChatMessage> __deletionAdapterOfChatMessage;

  private final EntityDeletionOrUpdateAdapter<ChatMessage> __updateAdapterOfChatMessage;

  public GroupChatMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, a message whose id already exists overwrites that row. A null id is bound
        // as NULL, so AUTOINCREMENT assigns a new id.
        return "INSERT OR REPLACE INTO `chat_message` (`kefu`,`id`,`roomId`,`content`,`url`,`type`,`customer`,`peopleId`,`owner`,`name`,`avatar`,`status`,`me`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        bindMessage(stmt, value);
      }
    };
    this.__deletionAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone. A message with a null id binds NULL, which equals no row, so that
        // message deletes nothing.
        return "DELETE FROM `chat_message` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    this.__updateAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // Both the SET id and the WHERE id take the message's own id, so the row keeps its key. A
        // null id matches no row, and nothing changes.
        return "UPDATE OR REPLACE `chat_message` SET `kefu` = ?,`id` = ?,`roomId` = ?,`content` = ?,`url` = ?,`type` = ?,`customer` = ?,`peopleId` = ?,`owner` = ?,`name` = ?,`avatar` = ?,`status` = ?,`me` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        bindMessage(stmt, value);
        if (value.id == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.id);
        }
      }
    };
  }

  /**
   * A null field becomes SQL NULL instead of text. Taking SupportSQLiteProgram lets the same
   * helper bind both the adapter statements and the RoomSQLiteQuery reads.
   */
  private static void bindString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Positions 1 to 13 follow the column list of the insert and the update.
  private static void bindMessage(SupportSQLiteStatement stmt, ChatMessage value) {
    // kefu and status are bound directly with no null branch; only the id gets one.
    stmt.bindLong(1, value.kefu);
    if (value.id == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, value.id);
    }
    bindString(stmt, 3, value.roomId);
    bindString(stmt, 4, value.content);
    bindString(stmt, 5, value.url);
    bindString(stmt, 6, value.type);
    bindString(stmt, 7, value.customer);
    bindString(stmt, 8, value.peopleId);
    bindString(stmt, 9, value.owner);
    bindString(stmt, 10, value.name);
    bindString(stmt, 11, value.avatar);
    stmt.bindLong(12, value.status);
    // The boolean me is stored as 1 or 0, which matches the != 0 test in query.
    stmt.bindLong(13, value.me ? 1 : 0);
  }

  @Override
  public void add(final ChatMessage... messages) {
    // Room's guard against running this blocking call inside a suspending transaction; it is
    // checked before the transaction starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All messages are inserted in one transaction. If one insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the earlier inserts.
      __insertionAdapterOfChatMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChatMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is dropped, so an update that matches no row
      // returns normally.
      __updateAdapterOfChatMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<ChatMessage> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per message, all inside one transaction; an empty list changes nothing.
      __deletionAdapterOfChatMessage.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ChatMessage[] getGroupChat(final String peopleId, final int offset) {
    // The same peopleId fills both placeholders, so only rows whose peopleId and owner both equal
    // it match. Pages are 20 rows: offset 40 returns rows 41 to 60 of the type-descending order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from  chat_message  where  peopleId = ?  AND owner  = ?  ORDER BY TYPE DESC    LIMIT 20 OFFSET ?", 3);
    bindString(_statement, 1, peopleId);
    bindString(_statement, 2, peopleId);
    _statement.bindLong(3, offset);
    return query(_statement);
  }

  @Override
  public ChatMessage[] getGroupChat(final String peopleId, final int offset, final int size) {
    // Uses the same filter with a page size chosen by the caller. Size is bound before offset to
    // match the LIMIT ? OFFSET ? order, so size 10 with offset 30 gives rows 31 to 40.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from  chat_message  where  peopleId = ? AND  owner  = ?   ORDER BY  TYPE DESC   LIMIT ? OFFSET  ?", 4);
    bindString(_statement, 1, peopleId);
    bindString(_statement, 2, peopleId);
    _statement.bindLong(3, size);
    _statement.bindLong(4, offset);
    return query(_statement);
  }

  @Override
  public ChatMessage[] getALL() {
    // Compares two columns of the same row, so it returns the rows whose owner equals their own
    // peopleId; no argument is bound.
    return query(RoomSQLiteQuery.acquire("select * from  chat_message WHERE  owner =  peopleId", 0));
  }

  private ChatMessage[] query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // false takes the cursor as returned, without a copy, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once, before the loop, so a missing column throws here rather
      // than partway through reading.
      final int _cursorIndexOfKefu = CursorUtil.getColumnIndexOrThrow(_cursor, "kefu");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
      final int _cursorIndexOfPeopleId = CursorUtil.getColumnIndexOrThrow(_cursor, "peopleId");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMe = CursorUtil.getColumnIndexOrThrow(_cursor, "me");
      // The array is sized from getCount, so an empty result gives a zero-length array, not null.
      final ChatMessage[] _result = new ChatMessage[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final ChatMessage _item = new ChatMessage();
        _item.kefu = _cursor.getInt(_cursorIndexOfKefu);
        // id is the only column read with a null check, so a NULL id stays null on the message.
        _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
        _item.roomId = _cursor.getString(_cursorIndexOfRoomId);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.customer = _cursor.getString(_cursorIndexOfCustomer);
        _item.peopleId = _cursor.getString(_cursorIndexOfPeopleId);
        _item.owner = _cursor.getString(_cursorIndexOfOwner);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.me = _cursor.getInt(_cursorIndexOfMe) != 0;
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed before release returns the statement to Room's pool; after release,
      // the statement must not be used.
      _cursor.close();
      _statement.release();
    }
  }
}
