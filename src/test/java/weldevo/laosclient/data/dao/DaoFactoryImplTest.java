/*
 * Exercises DaoFactoryImpl with Robolectric's application context, covering the order, user and
 * chat message DAOs it hands out. It also checks that separately built factories share one
 * database, and that a version 5 file named zhuisoe is upgraded. Each test writes rows made by the
 * order and message helpers, then reads them back, often through a second factory. The assertions
 * therefore check stored state rather than objects still in memory.
 */
package weldevo.laosclient.data.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import weldevo.laosclient.message.ChatMessage;
import weldevo.laosclient.model.Order;
import weldevo.laosclient.model.User;

/** B14: the local store, used as the order records, the local user and the chats use it. */
@RunWith(RobolectricTestRunner.class)
public class DaoFactoryImplTest {
    /**
     * The Robolectric application, used by every factory and DAO in a test so they all open the
     * same database.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void ordersAreFoundByDetectionIdUpdatedAndListedPerUser() {
        OrderDao dao = new DaoFactoryImpl(app).getOrderDao(app);
        dao.add(order("u1", 7), order("u1", 8), order("u2", 9));
        // getBySId finds orders by detectionId and returns an array; 7 matches one order, taken as
        // element 0.
        Order o = dao.getBySId(7)[0];
        o.status = 3;
        o.price = 25000;
        dao.update(o);

        // Another factory, as each view model builds its own, sees the same database.
        OrderDao other = new DaoFactoryImpl(app).getOrderDao(app);
        assertEquals(3, other.getBySId(7)[0].status);
        // A zero delta means the price must come back exactly 25000.
        assertEquals(25000, other.getBySId(7)[0].price, 0);
        // Order 8 was not updated, so it keeps the status 1 set by the order helper.
        assertEquals(1, other.getBySId(8)[0].status);
        // getAll filters on the from field: two of the three orders came from u1.
        assertEquals(2, other.getAll("u1").length);
        // An unknown detection id gives an empty array.
        assertEquals(0, other.getBySId(10).length);
        // A null user matches none of the rows.
        assertEquals(0, other.getAll(null).length);
    }

    @Test
    public void savingTheUserAgainReplacesItAndDeleteRemovesIt() {
        UserDao dao = new DaoFactoryImpl(app).getUserDao(app);
        User user = new User();
        user.openid = "first";
        dao.add(user);
        user.openid = "second";
        // The same User object is added twice with a changed openid, and the count of 1 below
        // shows the second add replaced the row instead of adding one.
        dao.add(user);
        assertEquals(1, dao.getAll().length);
        assertEquals("second", dao.getAll()[0].openid);
        // Deleting the saved object leaves the user table empty.
        dao.delete(user);
        assertEquals(0, dao.getAll().length);
    }

    @Test
    public void aRoomsHistoryComesBackOldestFirstUpToTheCountAndIsDeleted() {
        ChatMessageDao dao = new DaoFactoryImpl(app).getChatMessageDao(app);
        dao.add(message("r1", "a"), message("r2", "x"), message("r1", "b"), message("r1", "c"));
        // Asking for 2 of room r1's three messages gives a then b, the oldest two in the order
        // added, and nothing from r2.
        ChatMessage[] two = dao.getGroupChat("r1", 2);
        assertEquals("a", two[0].content);
        assertEquals("b", two[1].content);
        // 500 is above the room's size, so all of r1's messages are fetched and deleted while r2's
        // message stays.
        dao.delete(Arrays.asList(dao.getGroupChat("r1", 500)));
        assertEquals(0, dao.getGroupChat("r1", 500).length);
        assertEquals("x", dao.getGroupChat("r2", 500)[0].content);
    }

    @Test
    public void earlierMessagesAreThoseJustBeforeTheStartId() {
        ChatMessageDao dao = new DaoFactoryImpl(app).getChatMessageDao(app);
        for (String content : new String[]{"a", "b", "c", "d", "e"}) {
            ChatMessage m = message("r1", content);
            m.peopleId = "p1";
            dao.add(m);
        }
        // The inner call returns p1's five messages oldest first, so element 4 is e. Its id is the
        // start id, and the outer call returns the two messages just before it: c then d.
        ChatMessage[] before = dao.getCustomerChat("p1", dao.getCustomerChat("p1", 5)[4].id, 2);
        assertEquals("c", before[0].content);
        assertEquals("d", before[1].content);
    }

    @Test
    public void aVersionFiveDatabaseIsMigratedWithItsMessages() {
        // A raw SQLite file with the app's database name is made by hand, holding only the old
        // chat_message layout and one row, before any factory opens it.
        SQLiteDatabase old = app.openOrCreateDatabase("zhuisoe", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE chat_message (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, content TEXT, url TEXT, type TEXT,"
                + " peopleId TEXT, name TEXT, avatar TEXT, status INTEGER NOT NULL, me INTEGER NOT NULL, owner TEXT)");
        old.execSQL("INSERT INTO chat_message (content, peopleId, status, me) VALUES ('kept', 'p1', 0, 1)");
        // Setting the user version to 5 makes the next open through DaoFactoryImpl treat the file
        // as that version and upgrade it.
        old.setVersion(5);
        old.close();
        DaoFactoryImpl factory = new DaoFactoryImpl(app);
        // The row written by hand must survive the upgrade and be found by its peopleId.
        assertEquals("kept", factory.getChatMessageDao(app).getCustomerChat("p1", 10)[0].content);
        factory.getChatMessageDao(app).add(message("r1", "new"));
        // A new message with a roomId can be stored and read back by room, so the upgraded table
        // takes the current columns.
        assertEquals("new", factory.getChatMessageDao(app).getGroupChat("r1", 10)[0].content);
        // The chat room table, absent from the hand-made file, must exist and be empty after the
        // upgrade.
        assertEquals(0, factory.getChatRoomDao(app).getAll().length);
    }

    /**
     * Builds an unsaved order from the given user with status 1, which tests then change or expect
     * unchanged.
     */
    static Order order(String from, int detectionId) {
        Order o = new Order();
        o.from = from;
        o.status = 1;
        o.detectionId = detectionId;
        return o;
    }

    /**
     * Builds an unsaved message with only its room and content set; tests add peopleId themselves
     * where they need it.
     */
    static ChatMessage message(String roomId, String content) {
        ChatMessage m = new ChatMessage();
        m.roomId = roomId;
        m.content = content;
        return m;
    }
}
