/*
 * Implements ChatMessageDao against the chat_message table of a Room database, mapping thirteen
 * ChatMessage fields to same-named columns. The constructor builds three statement adapters on the
 * shared database handle: insert binds all thirteen columns, delete binds only id, and update
 * binds all thirteen plus id again for its WHERE clause. Each write method runs its adapter inside
 * a transaction that commits only when the adapter returns normally. Each read method acquires a
 * pooled query, binds any arguments, copies every cursor row into a freshly sized array, and
 * closes the cursor and releases the query in a finally block.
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

import java.util.List;

import weldevo.laosclient.message.ChatMessage;

public final class ChatMessageDao_Impl implements ChatMessageDao {
    /**
     * Shared by all three adapters and every query below; each write opens and ends its
     * transaction on this handle.
     */
    private final RoomDatabase db;

    /**
     * Inserts with OR ABORT, so a row that breaks a table constraint throws instead of being
     * replaced or skipped.
     */
    private final EntityInsertionAdapter<ChatMessage> insertionAdapter;

    /**
     * Matches rows by id alone; every other field of the passed message is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<ChatMessage> deletionAdapter;

    /**
     * Overwrites every column of the row whose id equals the message's id, again with OR ABORT on
     * constraint violations.
     */
    private final EntityDeletionOrUpdateAdapter<ChatMessage> updateAdapter;

    /**
     * Builds the three adapters once; each SQL string and its bind method must keep the same
     * placeholder order, and the column names must match those the query methods read back.
     */
    public ChatMessageDao_Impl(RoomDatabase db) {
        this.db = db;
        // The statement built from createQuery is reused across calls, so bind must set every one
        // of the thirteen placeholders on each call.
        this.insertionAdapter = new EntityInsertionAdapter<ChatMessage>(db) {
            @Override
            public String createQuery() {
                // Placeholder order here fixes the bind indexes below: kefu is 1, id is 2, and so
                // on up to me at 13; adding a column means editing this string and bind together.
                return "INSERT OR ABORT INTO `chat_message` (`kefu`,`id`,`roomId`,`content`,`url`,`type`,`customer`,`peopleId`,`owner`,`name`,`avatar`,`status`,`me`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
                // kefu and status are primitives, so they are bound directly with no null branch.
                stmt.bindLong(1, value.kefu);
                // A null id is bound as SQL NULL rather than skipped, keeping all thirteen
                // placeholders filled.
                if (value.id == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.id);
                }
                if (value.roomId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.roomId);
                }
                if (value.content == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.content);
                }
                if (value.url == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.url);
                }
                if (value.type == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.type);
                }
                if (value.customer == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.customer);
                }
                if (value.peopleId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.peopleId);
                }
                if (value.owner == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.owner);
                }
                if (value.name == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.name);
                }
                if (value.avatar == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.avatar);
                }
                stmt.bindLong(12, value.status);
                final int _tmp;
                // Booleans are stored as 1 for true and 0 for false; the readers turn any non-zero
                // value back into true.
                _tmp = value.me ? 1 : 0;
                stmt.bindLong(13, _tmp);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ChatMessage>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `chat_message` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
                // A null id binds NULL, and because id = NULL is never true in SQL, such a message
                // deletes nothing.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ChatMessage>(db) {
            @Override
            public String createQuery() {
                // id appears both in SET and in WHERE; both get the same value, so the row keeps
                // its id and is found by it.
                return "UPDATE OR ABORT `chat_message` SET `kefu` = ?,`id` = ?,`roomId` = ?,`content` = ?,`url` = ?,`type` = ?,`customer` = ?,`peopleId` = ?,`owner` = ?,`name` = ?,`avatar` = ?,`status` = ?,`me` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
                // Indexes 1 to 13 mirror the insert binding exactly; only index 14, the WHERE id,
                // is extra.
                stmt.bindLong(1, value.kefu);
                if (value.id == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.id);
                }
                if (value.roomId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.roomId);
                }
                if (value.content == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.content);
                }
                if (value.url == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.url);
                }
                if (value.type == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.type);
                }
                if (value.customer == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.customer);
                }
                if (value.peopleId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.peopleId);
                }
                if (value.owner == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.owner);
                }
                if (value.name == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.name);
                }
                if (value.avatar == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.avatar);
                }
                stmt.bindLong(12, value.status);
                final int _tmp;
                _tmp = value.me ? 1 : 0;
                stmt.bindLong(13, _tmp);
                // Index 14 feeds the WHERE clause; with a null id no row matches and the update
                // changes nothing.
                if (value.id == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.id);
                }
            }
        };
    }

    @Override
    public void add(final ChatMessage... chatMessages) {
        // Rejects calls made while a suspending Room transaction is in progress, since this method
        // opens its own blocking one.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // All messages go in one transaction: if any insert aborts, the exception skips
            // setTransactionSuccessful and endTransaction rolls back the whole batch, so none are
            // kept. An empty array inserts nothing and commits.
            this.insertionAdapter.insert(chatMessages);
            this.db.setTransactionSuccessful();
        } finally {
            // Running in finally, this ends the transaction on every path, committing only when
            // setTransactionSuccessful was reached, so a failed write never leaves it open.
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(final List<ChatMessage> chatMessages) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Each message is deleted by its id in turn within one transaction; a failure midway
            // rolls back the earlier deletes too.
            this.deletionAdapter.handleMultiple(chatMessages);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void update(final ChatMessage message) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The affected-row count is not returned; a message whose id has no row leaves the
            // table unchanged without error.
            this.updateAdapter.handle(message);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public String[] getAllRoomId() {
        // DISTINCT collapses repeats, and all rows with a null roomId come back as one null entry;
        // with no ORDER BY, the array follows whatever order SQLite yields.
        final String _sql = "select DISTINCT(roomId) from `chat_message` WHERE 1";
        // The second argument is the number of placeholders; it is 0 here because this query binds
        // nothing.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        // The cursor is used as returned rather than copied into memory, and no cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // The array is sized from the full row count before iterating, so every row has a slot
            // and an empty table yields a zero-length array.
            final int _cursorCount = _cursor.getCount();
            final String[] _result = new String[_cursorCount];
            int _index = 0;
            // Reads column 0 by position, the only column this query returns.
            while (_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(0);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            // Runs even if reading throws: the cursor is closed first, then release hands the
            // query object back to Room's shared pool so later acquire calls can reuse it.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ChatMessage[] getGroupChat(final String roomId, final int count) {
        // limit 0,? means offset 0 and at most count rows; with ascending ids this returns the
        // room's oldest messages. For ids 1 to 10 and count 3, the result is 1, 2, 3. A negative
        // count means no limit in SQLite.
        final String _sql = "select  `chat_message`.`kefu` AS `kefu`, `chat_message`.`id` AS `id`, `chat_message`.`roomId` AS `roomId`, `chat_message`.`content` AS `content`, `chat_message`.`url` AS `url`, `chat_message`.`type` AS `type`, `chat_message`.`customer` AS `customer`, `chat_message`.`peopleId` AS `peopleId`, `chat_message`.`owner` AS `owner`, `chat_message`.`name` AS `name`, `chat_message`.`avatar` AS `avatar`, `chat_message`.`status` AS `status`, `chat_message`.`me` AS `me` from `chat_message` where roomId=? order by id  asc limit 0,?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null roomId binds NULL, and roomId = NULL matches no row, so the result is an empty
        // array rather than the messages that have no room.
        if (roomId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, roomId);
        }
        _argIndex = 2;
        // count is bound as the LIMIT value; 0 yields an empty array.
        _statement.bindLong(_argIndex, count);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column indexes are looked up once, by the AS aliases in the SQL, before the loop; a
            // missing alias throws before any row is read.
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
            final ChatMessage[] _result = new ChatMessage[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                // Each row gets a fresh ChatMessage filled field by field; no object is shared
                // between array entries.
                _item = new ChatMessage();
                _item.kefu = _cursor.getInt(_cursorIndexOfKefu);
                // id is checked for NULL first because getInt has no way to report NULL; this
                // keeps a null id as null instead of a number.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getInt(_cursorIndexOfId);
                }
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
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMe);
                _item.me = _tmp != 0;
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ChatMessage[] getCustomerChat(final String peopleId, final int count) {
        // Same shape as getGroupChat but filtered on peopleId: the oldest count messages for that
        // peopleId, ids ascending. With ids 4, 9, 12 and count 2, the result is 4 and 9.
        final String _sql = "select  `chat_message`.`kefu` AS `kefu`, `chat_message`.`id` AS `id`, `chat_message`.`roomId` AS `roomId`, `chat_message`.`content` AS `content`, `chat_message`.`url` AS `url`, `chat_message`.`type` AS `type`, `chat_message`.`customer` AS `customer`, `chat_message`.`peopleId` AS `peopleId`, `chat_message`.`owner` AS `owner`, `chat_message`.`name` AS `name`, `chat_message`.`avatar` AS `avatar`, `chat_message`.`status` AS `status`, `chat_message`.`me` AS `me` from `chat_message` where peopleId=? order by id  asc limit 0,?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null peopleId matches nothing and yields an empty array, as with roomId in
        // getGroupChat.
        if (peopleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, peopleId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, count);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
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
            final ChatMessage[] _result = new ChatMessage[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.kefu = _cursor.getInt(_cursorIndexOfKefu);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getInt(_cursorIndexOfId);
                }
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
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMe);
                _item.me = _tmp != 0;
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ChatMessage[] getALL() {
        // No WHERE, ORDER BY or LIMIT: every stored message is loaded into one array in whatever
        // order SQLite returns, so memory use grows with the table.
        final String _sql = "select `chat_message`.`kefu` AS `kefu`, `chat_message`.`id` AS `id`, `chat_message`.`roomId` AS `roomId`, `chat_message`.`content` AS `content`, `chat_message`.`url` AS `url`, `chat_message`.`type` AS `type`, `chat_message`.`customer` AS `customer`, `chat_message`.`peopleId` AS `peopleId`, `chat_message`.`owner` AS `owner`, `chat_message`.`name` AS `name`, `chat_message`.`avatar` AS `avatar`, `chat_message`.`status` AS `status`, `chat_message`.`me` AS `me` from `chat_message` ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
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
            final ChatMessage[] _result = new ChatMessage[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.kefu = _cursor.getInt(_cursorIndexOfKefu);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getInt(_cursorIndexOfId);
                }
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
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMe);
                _item.me = _tmp != 0;
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ChatMessage[] getCustomerChat(final String peopleId, final int startId, final int count) {
        // The count rows just before startId, oldest first: with ids 1..10, startId 8 and count 3,
        // the result is 5, 6, 7.
        final String _sql = "select * from (select  `chat_message`.`kefu` AS `kefu`, `chat_message`.`id` AS `id`, `chat_message`.`roomId` AS `roomId`, `chat_message`.`content` AS `content`, `chat_message`.`url` AS `url`, `chat_message`.`type` AS `type`, `chat_message`.`customer` AS `customer`, `chat_message`.`peopleId` AS `peopleId`, `chat_message`.`owner` AS `owner`, `chat_message`.`name` AS `name`, `chat_message`.`avatar` AS `avatar`, `chat_message`.`status` AS `status`, `chat_message`.`me` AS `me` from `chat_message` where peopleId=? and id < ? order by id desc limit 0,?) order by id asc";
        // Three placeholders, filled in order at indexes 1 to 3: peopleId, startId, count.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (peopleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, peopleId);
        }
        _argIndex = 2;
        // startId is exclusive: the message with that id is never returned, so passing the id of
        // the oldest message already shown fetches the page before it with no overlap.
        _statement.bindLong(_argIndex, startId);
        _argIndex = 3;
        // The inner desc order with this limit picks the count ids nearest below startId; the
        // outer asc order then flips them back so the array reads oldest to newest. With fewer
        // than count older rows the array is shorter, and with none it is empty.
        _statement.bindLong(_argIndex, count);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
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
            // Rows arrive already in ascending id order from the outer query, so the array is
            // filled as read with no sorting in Java.
            final ChatMessage[] _result = new ChatMessage[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.kefu = _cursor.getInt(_cursorIndexOfKefu);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getInt(_cursorIndexOfId);
                }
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
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMe);
                _item.me = _tmp != 0;
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            // Same cleanup as the other readers: the cursor closes and the pooled query is
            // released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
