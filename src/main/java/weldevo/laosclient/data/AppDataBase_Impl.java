/*
 * Builds and opens the SQLite database behind AppDataBase and hands out its DAOs. createOpenHelper
 * wraps a RoomOpenHelper delegate at schema version 6 that creates, drops and opens the four
 * tables User, chat_message, chat_room and laos_order. onOpen stores the opened database and
 * starts the invalidation tracker, which watches those same four tables. Each DAO accessor builds
 * its implementation around this one database on its first call and returns that instance
 * afterwards, so every DAO shares the same connection and transaction state. clearAllTables
 * empties all four tables in a single transaction.
 */
package weldevo.laosclient.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import weldevo.laosclient.data.dao.ChatMessageDao;
import weldevo.laosclient.data.dao.ChatMessageDao_Impl;
import weldevo.laosclient.data.dao.ChatRoomDao;
import weldevo.laosclient.data.dao.ChatRoomDao_Impl;
import weldevo.laosclient.data.dao.GroupChatMessageDao;
import weldevo.laosclient.data.dao.GroupChatMessageDao_Impl;
import weldevo.laosclient.data.dao.OrderDao;
import weldevo.laosclient.data.dao.OrderDao_Impl;
import weldevo.laosclient.data.dao.UserDao;
import weldevo.laosclient.data.dao.UserDao_Impl;

/**
 * The AppDataBase that Room.databaseBuilder loads by name. Version 6: chat_message has the 13
 * columns ChatMessageDao_Impl reads and writes (kefu, roomId and customer added to version 5).
 * Each DAO is created once, on first use.
 */
public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Each of the five DAO fields is volatile, so the unlocked null test in its accessor sees a
   * fully built instance once another thread has set it.
   */
  private volatile UserDao _userDao;

  private volatile ChatMessageDao _chatMessageDao;

  private volatile ChatRoomDao _chatRoomDao;

  private volatile OrderDao _orderDao;

  private volatile GroupChatMessageDao _groupChatMessageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 6 is the schema version RoomOpenHelper compares with the version stored in the file. On
    // a mismatch, Room runs the configured migrations, or, where destructive fallback is allowed,
    // dropAllTables followed by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets the statement run against a file that already has the table. The
        // boolean isNew is stored as INTEGER 0 or 1, and lon and lat are REAL. id is a primary key
        // without AUTOINCREMENT, so the caller supplies it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `name` TEXT, `picture` TEXT, `address` TEXT, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `isNew` INTEGER NOT NULL, `phone` TEXT, `gongzhonghao_openid` TEXT, `city` TEXT, `intro_picture` TEXT, `url` TEXT, `owner` TEXT, `openid` TEXT, `company` TEXT, `headavitor` TEXT, `driver_code` TEXT, `laos_openid` TEXT, `laos_phone` TEXT, `car_code` TEXT, `chepai` TEXT, `car_type` TEXT, `usercode` TEXT, `online` INTEGER NOT NULL, `status` INTEGER NOT NULL, `age` INTEGER NOT NULL, `car_age` INTEGER NOT NULL, `driver` INTEGER NOT NULL, `ttype` INTEGER NOT NULL, `agree` INTEGER NOT NULL, `car_level` INTEGER NOT NULL, `car_id` INTEGER NOT NULL, `car_member` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `lid` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a null id gets a fresh
        // rowid. status and me are NOT NULL, and me holds 0 or 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_message` (`kefu` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `roomId` TEXT, `content` TEXT, `url` TEXT, `type` TEXT, `customer` TEXT, `peopleId` TEXT, `owner` TEXT, `name` TEXT, `avatar` TEXT, `status` INTEGER NOT NULL, `me` INTEGER NOT NULL)");
        // The index is on peopleId, the column the group-chat queries filter on. Dropping
        // chat_message removes the index along with the table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_message_peopleId` ON `chat_message` (`peopleId`)");
        // Rows get an AUTOINCREMENT id, and every other column is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_room` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `roomId` TEXT, `driver_openid` TEXT, `driver_name` TEXT, `driver_avatar` TEXT, `driver_chepai` TEXT, `customer_openid` TEXT, `customer_name` TEXT, `customer_avatar` TEXT)");
        // time and arrive_time are INTEGER columns read back as long, and price is REAL. Every
        // number except id is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `laos_order` (`payType` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `from` TEXT, `address` TEXT, `end_address` TEXT, `need` TEXT, `ownername` TEXT, `ownerphone` TEXT, `owner_laos_phone` TEXT, `laos_phone` TEXT, `distance` INTEGER NOT NULL, `receiverJSON` TEXT, `price` REAL NOT NULL, `status` INTEGER NOT NULL, `time` INTEGER NOT NULL, `peoples` INTEGER NOT NULL, `phone` TEXT, `lat` TEXT, `lon` TEXT, `lat2` TEXT, `lon2` TEXT, `order_type` INTEGER NOT NULL, `arrive_time` INTEGER NOT NULL, `upcar_address` TEXT, `downcar_address` TEXT, `arrive_time_str` TEXT, `ownerheadavitor` TEXT, `country` INTEGER NOT NULL, `now_peoples` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `detectionId` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same four tables createAllTables makes, so a rebuild starts from empty tables.
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_message`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_room`");
        _db.execSQL("DROP TABLE IF EXISTS `laos_order`");
      }

      // Nothing extra runs after the tables are first created.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is kept for RoomDatabase before the tracker starts, because the
        // tracker sets up its change tracking on that database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, "6b1f0e6c2d7a4e35a1c9d0b8e4f27a13");
    // The callback built above is what runs the delegate's create, upgrade and open steps when the
    // factory's helper opens the named file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean no table is tracked under another name or through a view. The four
    // names are the tables whose changes observers can watch.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "User", "chat_message", "chat_room", "laos_order");
  }

  @Override
  public void clearAllTables() {
    // The deletes and VACUUM block, so this throws if it is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit together. If any delete throws before setTransactionSuccessful,
      // they all roll back together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `chat_message`");
      _db.execSQL("DELETE FROM `chat_room`");
      _db.execSQL("DELETE FROM `laos_order`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs even after a failure, writing the write-ahead log back into the main
      // file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call was made from
      // within an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao userDao() {
    // The first check, without the lock, keeps later calls cheap. The second check, inside the
    // lock, stops two threads that both saw null from building two instances.
    if (_userDao == null) {
      synchronized (this) {
        if (_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
      }
    }
    return _userDao;
  }

  @Override
  public ChatMessageDao chatMessageDao() {
    if (_chatMessageDao == null) {
      synchronized (this) {
        if (_chatMessageDao == null) {
          _chatMessageDao = new ChatMessageDao_Impl(this);
        }
      }
    }
    return _chatMessageDao;
  }

  @Override
  public ChatRoomDao chatRoomDao() {
    if (_chatRoomDao == null) {
      synchronized (this) {
        if (_chatRoomDao == null) {
          _chatRoomDao = new ChatRoomDao_Impl(this);
        }
      }
    }
    return _chatRoomDao;
  }

  @Override
  public OrderDao orderDao() {
    if (_orderDao == null) {
      synchronized (this) {
        if (_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
      }
    }
    return _orderDao;
  }

  @Override
  public GroupChatMessageDao groupChatMessageDao() {
    if (_groupChatMessageDao == null) {
      synchronized (this) {
        if (_groupChatMessageDao == null) {
          _groupChatMessageDao = new GroupChatMessageDao_Impl(this);
        }
      }
    }
    return _groupChatMessageDao;
  }
}
