/*
 * Saves, deletes and lists User rows in the User table. The insertion adapter binds all 35 columns
 * in the order of its INSERT OR REPLACE, and the deletion adapter binds only the id. Each write
 * runs in its own transaction, which rolls back if the adapter throws. getAll reads every row,
 * building one User per row field by field, then closes the cursor and returns the pooled
 * statement.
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

import weldevo.laosclient.model.User;

/**
 * DAO over the User table, which holds the local user. Rows are keyed by User.id.
 */
public final class UserDao_Impl implements UserDao {
  /**
   * This is the database both adapters and getAll run on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Deletes by the user's id only; every other field of the passed User is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // REPLACE: saving a user whose id is already stored overwrites that row.
        return "INSERT OR REPLACE INTO `User` (`id`,`name`,`picture`,`address`,`lon`,`lat`,`isNew`,`phone`,`gongzhonghao_openid`,`city`,`intro_picture`,`url`,`owner`,`openid`,`company`,`headavitor`,`driver_code`,`laos_openid`,`laos_phone`,`car_code`,`chepai`,`car_type`,`usercode`,`online`,`status`,`age`,`car_age`,`driver`,`ttype`,`agree`,`car_level`,`car_id`,`car_member`,`sex`,`lid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Positions follow the column list above.
        stmt.bindLong(1, value.id);
        // name and the other text fields go through bindString, so a null field is stored as NULL.
        bindString(stmt, 2, value.name);
        bindString(stmt, 3, value.picture);
        bindString(stmt, 4, value.address);
        // lon and lat are bound as doubles into REAL columns and read back with getDouble, so they
        // round-trip at double precision.
        stmt.bindDouble(5, value.lon);
        stmt.bindDouble(6, value.lat);
        // isNew is stored as 1 or 0 and read back with a != 0 test.
        stmt.bindLong(7, value.isNew ? 1 : 0);
        bindString(stmt, 8, value.phone);
        bindString(stmt, 9, value.gongzhonghao_openid);
        bindString(stmt, 10, value.city);
        bindString(stmt, 11, value.intro_picture);
        bindString(stmt, 12, value.url);
        bindString(stmt, 13, value.owner);
        bindString(stmt, 14, value.openid);
        bindString(stmt, 15, value.company);
        bindString(stmt, 16, value.headavitor);
        bindString(stmt, 17, value.driver_code);
        bindString(stmt, 18, value.laos_openid);
        bindString(stmt, 19, value.laos_phone);
        bindString(stmt, 20, value.car_code);
        bindString(stmt, 21, value.chepai);
        bindString(stmt, 22, value.car_type);
        bindString(stmt, 23, value.usercode);
        // The integer fields from online onward are bound directly with no null branch; their
        // columns are all NOT NULL.
        stmt.bindLong(24, value.online);
        stmt.bindLong(25, value.status);
        stmt.bindLong(26, value.age);
        stmt.bindLong(27, value.car_age);
        stmt.bindLong(28, value.driver);
        stmt.bindLong(29, value.ttype);
        stmt.bindLong(30, value.agree);
        stmt.bindLong(31, value.car_level);
        stmt.bindLong(32, value.car_id);
        stmt.bindLong(33, value.car_member);
        stmt.bindLong(34, value.sex);
        stmt.bindLong(35, value.lid);
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // id is the primary key, so at most one row is removed.
        return "DELETE FROM `User` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // An id that is not in the table deletes nothing.
        stmt.bindLong(1, value.id);
      }
    };
  }

  /**
   * Takes SupportSQLiteStatement, so it serves only the insertion adapter. getAll binds no
   * argument and needs no such helper.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void add(final User... users) {
    // Room's guard against running this blocking call inside a suspending transaction; it is
    // checked before the transaction starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All users are saved in one transaction. Because of REPLACE, saving the same id twice
      // leaves one row holding the later values.
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped, so deleting a user who is not stored returns
      // normally.
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public User[] getAll() {
    // The query has no arguments, hence the 0. It has no ORDER BY, so rows come back in whatever
    // order SQLite yields them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from `User`", 0);
    __db.assertNotSuspendingTransaction();
    // false takes the cursor as returned, without a copy, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The array is sized from getCount, so an empty table gives a zero-length array, not null.
      final User[] _result = new User[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final User _item = new User();
        // Each column index is looked up again for every field of every row. A missing column
        // throws, and the finally block still closes the cursor.
        _item.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
        _item.name = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
        _item.picture = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "picture"));
        _item.address = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "address"));
        _item.lon = _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "lon"));
        _item.lat = _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "lat"));
        // A stored 0 reads back as false, and any other value reads back as true.
        _item.isNew = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isNew")) != 0;
        _item.phone = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "phone"));
        _item.gongzhonghao_openid = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "gongzhonghao_openid"));
        _item.city = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "city"));
        _item.intro_picture = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "intro_picture"));
        _item.url = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "url"));
        _item.owner = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "owner"));
        _item.openid = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "openid"));
        _item.company = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "company"));
        _item.headavitor = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "headavitor"));
        _item.driver_code = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "driver_code"));
        _item.laos_openid = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "laos_openid"));
        _item.laos_phone = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "laos_phone"));
        _item.car_code = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "car_code"));
        _item.chepai = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "chepai"));
        _item.car_type = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "car_type"));
        _item.usercode = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "usercode"));
        _item.online = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "online"));
        _item.status = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status"));
        _item.age = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "age"));
        _item.car_age = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "car_age"));
        _item.driver = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "driver"));
        _item.ttype = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "ttype"));
        _item.agree = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "agree"));
        _item.car_level = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "car_level"));
        _item.car_id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "car_id"));
        _item.car_member = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "car_member"));
        _item.sex = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sex"));
        _item.lid = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "lid"));
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed before release returns the statement to Room's pool, on both normal
      // and failing exits.
      _cursor.close();
      _statement.release();
    }
  }
}
