/*
 * Opens the app's Room database once per factory instance and hands out its DAOs. The constructor
 * registers five migrations that carry an older database file from schema version 1 up to 6, one
 * step at a time; Room runs them in order when it opens a file with a lower version. Every getter
 * returns a DAO from that one database and ignores its Context argument.
 */
package weldevo.laosclient.data.dao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import weldevo.laosclient.data.AppDataBase;

public class DaoFactoryImpl implements DaoFactory {


  /**
   * The table name is backquoted because ORDER is an SQL keyword; the rename leaves the stored
   * rows in place.
   */
  static final Migration MIGRATION_1_2 = new Migration(1, 2) {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
      database.execSQL("Alter table `Order` rename to `laos_order`");
    }
  };

  static final Migration MIGRATION_2_3 = new Migration(2, 3) {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
      // This version of chat_message has a plain NOT NULL primary key, so every insert into it
      // must supply an id.
      database.execSQL("CREATE TABLE IF NOT EXISTS `chat_message` (`id` INTEGER NOT NULL, `content` TEXT, `url` TEXT, `type` TEXT, `peopleId` TEXT, `name` TEXT, `avatar` TEXT, `status` INTEGER NOT NULL, `me` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_message_peopleId` ON `chat_message` (`peopleId`)");
    }
  };

  static final Migration MIGRATION_3_4 = new Migration(3, 4) {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
      database.execSQL("Alter table  `chat_message`  add COLUMN `owner` TEXT ");
    }
  };

  static final Migration MIGRATION_4_5 = new Migration(4, 5) {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
      /*
       * 修改表结构
       * 1,删除chat_message表
       * 2,新建一个chat_message表
       * 3,建立索引
       * */
      database.execSQL("drop  table  `chat_message` ");

      // Rows already in chat_message are discarded by the drop; the new table assigns ids itself
      // through AUTOINCREMENT and keeps the owner column added in MIGRATION_3_4.
      database.execSQL("CREATE TABLE \"chat_message\" (\n" +
              "\t \"id\" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
              "\t \"content\" TEXT,\n" +
              "\t \"url\" TEXT,\n" +
              "\t \"type\" TEXT,\n" +
              "\t \"peopleId\" TEXT,\n" +
              "\t \"name\" TEXT,\n" +
              "\t \"avatar\" TEXT,\n" +
              "\t \"status\" INTEGER NOT NULL,\n" +
              "\t \"me\" INTEGER NOT NULL,\n" +
              "\t \"owner\" TEXT\n" +
              ");");
      database.execSQL("CREATE INDEX \"index_chat_message_peopleId\" ON chat_message (\"peopleId\" ASC);");
    }
  };

  static final Migration MIGRATION_5_6 = new Migration(5, 6) {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
      // SQLite refuses to add a NOT NULL column without a non-null default, so existing rows get
      // kefu = 0.
      database.execSQL("Alter table  `chat_message`  add COLUMN `kefu` INTEGER NOT NULL DEFAULT 0");
      database.execSQL("Alter table  `chat_message`  add COLUMN `roomId` TEXT");
      database.execSQL("Alter table  `chat_message`  add COLUMN `customer` TEXT");
      // chat_room is created here with exactly the columns, in order, that ChatRoomDao_Impl binds
      // and reads.
      database.execSQL("CREATE TABLE IF NOT EXISTS `chat_room` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `roomId` TEXT, `driver_openid` TEXT, `driver_name` TEXT, `driver_avatar` TEXT, `driver_chepai` TEXT, `customer_openid` TEXT, `customer_name` TEXT, `customer_avatar` TEXT)");
    }
  };

  AppDataBase  db ;
    /**
     * Uses the application context, so the database does not keep a reference to whatever Activity
     * or Service was passed in.
     */
    public DaoFactoryImpl(Context  context){
        // Incoming commands are delivered on the main thread, and the chat presenters store them there.
        db =  Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class,
            "zhuisoe").
                 addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6).
                 allowMainThreadQueries().
                 build();
    }

    @Override
    public UserDao getUserDao(Context context) {
        return db.userDao();
    }

    @Override
    public ChatMessageDao getChatMessageDao(Context context) {
        return db.chatMessageDao();
    }

    @Override
    public GroupChatMessageDao getGroupChatMessageDao(Context context) {
        return db.groupChatMessageDao();
    }

    @Override
    public ChatRoomDao getChatRoomDao(Context context) {
        return db.chatRoomDao();
    }

    @Override
    public OrderDao getOrderDao(Context context) {
        return db.orderDao();
    }
}
