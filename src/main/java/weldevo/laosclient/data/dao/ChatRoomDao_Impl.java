/*
 * Maps ChatRoom objects to and from rows of the chat_room table through Room. The constructor
 * builds two statement adapters bound to the shared RoomDatabase: one inserts and one updates by
 * id. The add and update methods run these adapters inside a transaction. The two reads run raw
 * SELECTs, look up each column index once by name, and copy each row's columns onto a new
 * ChatRoom; both close the cursor and return the pooled query in a finally block.
 */
package weldevo.laosclient.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import weldevo.laosclient.message.ChatRoom;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatRoomDao_Impl implements ChatRoomDao {
  // Shared database handle; both adapters and both queries run against it, so a transaction begun
  // here also covers the adapter statements.
  private final RoomDatabase __db;

  // Binds each ChatRoom's nine fields, in column order, to the INSERT built in the constructor.
  private final EntityInsertionAdapter<ChatRoom> __insertionAdapterOfChatRoom;

  private final EntityDeletionOrUpdateAdapter<ChatRoom> __updateAdapterOfChatRoom;

  public ChatRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatRoom = new EntityInsertionAdapter<ChatRoom>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the statement with an exception instead of
        // replacing the existing row; the placeholder order here must match bind indices 1 to 9
        // below.
        return "INSERT OR ABORT INTO `chat_room` (`id`,`roomId`,`driver_openid`,`driver_name`,`driver_avatar`,`driver_chepai`,`customer_openid`,`customer_name`,`customer_avatar`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatRoom value) {
        // A null id binds NULL, which lets SQLite pick the next value for the autoincrementing id
        // column created in MIGRATION_5_6; a set id is written as given.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        // Each text field binds NULL when unset rather than passing null to bindString; the fields
        // at indices 3 to 9 repeat this pattern.
        if (value.roomId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.roomId);
        }
        if (value.driver_openid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.driver_openid);
        }
        if (value.driver_name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.driver_name);
        }
        if (value.driver_avatar == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.driver_avatar);
        }
        if (value.driver_chepai == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.driver_chepai);
        }
        if (value.customer_openid == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.customer_openid);
        }
        if (value.customer_name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.customer_name);
        }
        if (value.customer_avatar == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.customer_avatar);
        }
      }
    };
    this.__updateAdapterOfChatRoom = new EntityDeletionOrUpdateAdapter<ChatRoom>(__db) {
      @Override
      public String createQuery() {
        // There are ten placeholders: the first nine set every column, and the tenth selects the
        // row by its current id, so the matching row is overwritten in full.
        return "UPDATE OR ABORT `chat_room` SET `id` = ?,`roomId` = ?,`driver_openid` = ?,`driver_name` = ?,`driver_avatar` = ?,`driver_chepai` = ?,`customer_openid` = ?,`customer_name` = ?,`customer_avatar` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatRoom value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.roomId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.roomId);
        }
        if (value.driver_openid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.driver_openid);
        }
        if (value.driver_name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.driver_name);
        }
        if (value.driver_avatar == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.driver_avatar);
        }
        if (value.driver_chepai == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.driver_chepai);
        }
        if (value.customer_openid == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.customer_openid);
        }
        if (value.customer_name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.customer_name);
        }
        if (value.customer_avatar == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.customer_avatar);
        }
        // The WHERE id is bound last, at index 10; when id is null the condition id = NULL is
        // never true, so no row changes.
        if (value.id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.id);
        }
      }
    };
  }

  @Override
  public void add(final ChatRoom... rooms) {
    // Room's check that this blocking call is not being made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If insert throws, for example on an OR ABORT conflict, setTransactionSuccessful is skipped
    // and endTransaction rolls back every room passed in this call, so a batch is stored whole or
    // not at all.
    try {
      __insertionAdapterOfChatRoom.insert(rooms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChatRoom chatRoom) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one room; an id that matches no row leaves the table
      // unchanged without raising an error.
      __updateAdapterOfChatRoom.handle(chatRoom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ChatRoom getChatRoom(final String roomId) {
    final String _sql = "select  `chat_room`.`id` AS `id`, `chat_room`.`roomId` AS `roomId`, `chat_room`.`driver_openid` AS `driver_openid`, `chat_room`.`driver_name` AS `driver_name`, `chat_room`.`driver_avatar` AS `driver_avatar`, `chat_room`.`driver_chepai` AS `driver_chepai`, `chat_room`.`customer_openid` AS `customer_openid`, `chat_room`.`customer_name` AS `customer_name`, `chat_room`.`customer_avatar` AS `customer_avatar` from `chat_room` where roomId=? ";
    // Borrows a pooled query sized for one argument; it must be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null roomId binds NULL, and roomId = NULL matches no row, so the method then returns null.
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if the SELECT lacks a column, so any change to the aliased
      // column list must be matched here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfDriverOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_openid");
      final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_name");
      final int _cursorIndexOfDriverAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_avatar");
      final int _cursorIndexOfDriverChepai = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_chepai");
      final int _cursorIndexOfCustomerOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_openid");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfCustomerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_avatar");
      final ChatRoom _result;
      // Only the first matching row is read; if several rows share this roomId the rest are
      // ignored, and an empty result returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        _result = new ChatRoom();
        // id needs an explicit NULL check so that a NULL column stays null instead of going
        // through getInt; getString already yields null for NULL text.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
        _result.roomId = _cursor.getString(_cursorIndexOfRoomId);
        _result.driver_openid = _cursor.getString(_cursorIndexOfDriverOpenid);
        _result.driver_name = _cursor.getString(_cursorIndexOfDriverName);
        _result.driver_avatar = _cursor.getString(_cursorIndexOfDriverAvatar);
        _result.driver_chepai = _cursor.getString(_cursorIndexOfDriverChepai);
        _result.customer_openid = _cursor.getString(_cursorIndexOfCustomerOpenid);
        _result.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        _result.customer_avatar = _cursor.getString(_cursorIndexOfCustomerAvatar);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChatRoom[] getAll() {
    final String _sql = "select `chat_room`.`id` AS `id`, `chat_room`.`roomId` AS `roomId`, `chat_room`.`driver_openid` AS `driver_openid`, `chat_room`.`driver_name` AS `driver_name`, `chat_room`.`driver_avatar` AS `driver_avatar`, `chat_room`.`driver_chepai` AS `driver_chepai`, `chat_room`.`customer_openid` AS `customer_openid`, `chat_room`.`customer_name` AS `customer_name`, `chat_room`.`customer_avatar` AS `customer_avatar` from `chat_room` ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfDriverOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_openid");
      final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_name");
      final int _cursorIndexOfDriverAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_avatar");
      final int _cursorIndexOfDriverChepai = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_chepai");
      final int _cursorIndexOfCustomerOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_openid");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfCustomerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_avatar");
      // The array is sized from the row count before iterating, so an empty table yields a
      // zero-length array, never null; _index fills it in cursor order.
      final ChatRoom[] _result = new ChatRoom[_cursor.getCount()];
      int _index = 0;
      // The cursor starts before the first row, so moveToNext visits each row exactly once,
      // beginning with the first.
      while(_cursor.moveToNext()) {
        final ChatRoom _item;
        _item = new ChatRoom();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        _item.roomId = _cursor.getString(_cursorIndexOfRoomId);
        _item.driver_openid = _cursor.getString(_cursorIndexOfDriverOpenid);
        _item.driver_name = _cursor.getString(_cursorIndexOfDriverName);
        _item.driver_avatar = _cursor.getString(_cursorIndexOfDriverAvatar);
        _item.driver_chepai = _cursor.getString(_cursorIndexOfDriverChepai);
        _item.customer_openid = _cursor.getString(_cursorIndexOfCustomerOpenid);
        _item.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        _item.customer_avatar = _cursor.getString(_cursorIndexOfCustomerAvatar);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // Runs whether the mapping succeeds or throws, so neither the cursor nor the pooled query is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }
}
