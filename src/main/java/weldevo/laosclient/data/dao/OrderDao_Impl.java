/*
 * Stores and reads Order rows in the laos_order table. The insert and update statements are both
 * built from the COLUMNS list and both filled by bindOrder, which binds positions 1 to 31 in that
 * list's order; the update adds the id at position 32 for its WHERE clause. add and update each
 * run in a transaction that rolls back if the adapter throws. getBySId and getAll each bind one
 * argument and pass the statement to query, which copies every row into a new Order, closes the
 * cursor and returns the statement to Room's pool.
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

import weldevo.laosclient.model.Order;

/**
 * DAO over the laos_order table. Writes run in their own transaction; reads copy the rows into
 * an array and close the cursor.
 */
public final class OrderDao_Impl implements OrderDao {
  // Column order shared by the insert and the update; bindOrder binds in this order.
  private static final String COLUMNS = "`payType`,`id`,`from`,`address`,`end_address`,`need`,`ownername`,`ownerphone`,`owner_laos_phone`,`laos_phone`,`distance`,`receiverJSON`,`price`,`status`,`time`,`peoples`,`phone`,`lat`,`lon`,`lat2`,`lon2`,`order_type`,`arrive_time`,`upcar_address`,`downcar_address`,`arrive_time_str`,`ownerheadavitor`,`country`,`now_peoples`,`sex`,`detectionId`";

  /**
   * This is the database the adapters and queries run on; its transaction calls wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * The adapter is built once, in the constructor, and reused for every add; its statement text is
   * fixed at that point.
   */
  private final EntityInsertionAdapter<Order> __insertionAdapterOfOrder;

  private final EntityDeletionOrUpdateAdapter<Order> __updateAdapterOfOrder;

  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrder = new EntityInsertionAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // REPLACE: an order that already carries an id overwrites the stored row. A null id gets
        // the next rowid.
        return "INSERT OR REPLACE INTO `laos_order` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        bindOrder(stmt, value);
      }
    };
    this.__updateAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // replace turns every separator into "` = ?," and the trailing " = ?" covers the last
        // column, so "`a`,`b`" becomes "`a` = ?,`b` = ?". With 31 columns, the WHERE placeholder
        // is position 32. OR ABORT makes a constraint failure throw, which skips
        // setTransactionSuccessful in update and rolls the change back.
        return "UPDATE OR ABORT `laos_order` SET " + COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        bindOrder(stmt, value);
        // A null id matches no row, so such an order updates nothing.
        if (value.id == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.id);
        }
      }
    };
  }

  /**
   * A null field becomes SQL NULL. Taking SupportSQLiteProgram lets the helper serve both the
   * adapter statements and the RoomSQLiteQuery in getAll.
   */
  private static void bindString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void bindOrder(SupportSQLiteStatement stmt, Order value) {
    // Positions 1 to 31 must stay in COLUMNS order, because the insert list and the SET list both
    // come from it. Adding a column means changing COLUMNS, the 31 insert placeholders, these
    // binds and the 32 used in the update.
    stmt.bindLong(1, value.payType);
    // id is the only nullable number. Binding NULL here lets the insert take a new AUTOINCREMENT
    // id.
    if (value.id == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, value.id);
    }
    bindString(stmt, 3, value.from);
    bindString(stmt, 4, value.address);
    bindString(stmt, 5, value.end_address);
    bindString(stmt, 6, value.need);
    bindString(stmt, 7, value.ownername);
    bindString(stmt, 8, value.ownerphone);
    bindString(stmt, 9, value.owner_laos_phone);
    bindString(stmt, 10, value.laos_phone);
    stmt.bindLong(11, value.distance);
    bindString(stmt, 12, value.receiverJSON);
    // price is bound as a double into the REAL column, and query reads it back with getFloat.
    stmt.bindDouble(13, value.price);
    stmt.bindLong(14, value.status);
    stmt.bindLong(15, value.time);
    stmt.bindLong(16, value.peoples);
    bindString(stmt, 17, value.phone);
    bindString(stmt, 18, value.lat);
    bindString(stmt, 19, value.lon);
    bindString(stmt, 20, value.lat2);
    bindString(stmt, 21, value.lon2);
    stmt.bindLong(22, value.order_type);
    stmt.bindLong(23, value.arrive_time);
    bindString(stmt, 24, value.upcar_address);
    bindString(stmt, 25, value.downcar_address);
    bindString(stmt, 26, value.arrive_time_str);
    bindString(stmt, 27, value.ownerheadavitor);
    stmt.bindLong(28, value.country);
    stmt.bindLong(29, value.now_peoples);
    stmt.bindLong(30, value.sex);
    // The detectionId column has no unique constraint, so several rows may share a value and
    // getBySId can return more than one.
    stmt.bindLong(31, value.detectionId);
  }

  @Override
  public void add(final Order... orders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All orders are written in one transaction, so a failure partway through rolls back the
      // ones already written.
      __insertionAdapterOfOrder.insert(orders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Order order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is dropped, so an order whose id is absent or null leaves the
      // table unchanged and the call still returns normally.
      __updateAdapterOfOrder.handle(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Order[] getBySId(final int detectionId) {
    // The only placeholder takes the int through bindLong. A detectionId with no rows gives a
    // zero-length array.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from `laos_order` where `detectionId` = ?", 1);
    _statement.bindLong(1, detectionId);
    return query(_statement);
  }

  @Override
  public Order[] getAll(final String from) {
    // `from` is quoted because FROM is an SQL keyword. A null from matches nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from `laos_order` where `from` = ?", 1);
    bindString(_statement, 1, from);
    return query(_statement);
  }

  private Order[] query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // false takes the cursor as returned, without a copy, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The array is sized from getCount, so it has one slot per row, and zero rows give an empty
      // array.
      final Order[] _result = new Order[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final Order _item = new Order();
        // Column indices are looked up again for each field of each row. A missing column throws,
        // and the finally block still closes the cursor.
        _item.payType = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "payType"));
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
        _item.from = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "from"));
        _item.address = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "address"));
        _item.end_address = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "end_address"));
        _item.need = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "need"));
        _item.ownername = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ownername"));
        _item.ownerphone = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ownerphone"));
        _item.owner_laos_phone = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "owner_laos_phone"));
        _item.laos_phone = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "laos_phone"));
        _item.distance = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "distance"));
        _item.receiverJSON = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "receiverJSON"));
        // getFloat narrows the stored REAL to float precision.
        _item.price = _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "price"));
        _item.status = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status"));
        // time is read as long here, as arrive_time is below, matching bindLong on write.
        _item.time = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "time"));
        _item.peoples = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "peoples"));
        _item.phone = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "phone"));
        _item.lat = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "lat"));
        _item.lon = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "lon"));
        _item.lat2 = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "lat2"));
        _item.lon2 = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "lon2"));
        _item.order_type = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "order_type"));
        _item.arrive_time = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "arrive_time"));
        _item.upcar_address = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "upcar_address"));
        _item.downcar_address = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "downcar_address"));
        _item.arrive_time_str = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "arrive_time_str"));
        _item.ownerheadavitor = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ownerheadavitor"));
        _item.country = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "country"));
        _item.now_peoples = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "now_peoples"));
        _item.sex = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sex"));
        _item.detectionId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "detectionId"));
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement back to Room's pool happens whether
      // the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
