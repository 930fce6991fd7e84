/*
 * Creates two scheduled orders for the app's user on the test server through the real API and
 * stores them in the local order DAO. A CreatePendingOrderEvent then makes the main screen's strip
 * reload them. One order is opened and cancelled, which must hide the panel, drop it from the
 * strip and leave it stored with status 1. The other is opened and confirmed, which must make it
 * the order manager's current order with status 1, mark it running on the server and leave the
 * strip empty.
 */
package weldevo.laosclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelbetro.car.R;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import websocket.bean.RunningFeeOrder;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.RxBus;
import weldevo.laosclient.data.dao.OrderDao;
import weldevo.laosclient.event.CreatePendingOrderEvent;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.http.ApiServicesImpl;
import weldevo.laosclient.http.Http;
import weldevo.laosclient.model.Order;

/** J19: the strip of scheduled orders on the map: open one, delete it, execute another. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentPendingOrdersTest {
    /**
     * Talks to the same server the app uses, both to create the orders and to query their status.
     */
    final ApiServicesImpl api = new ApiServicesImpl(new Http());

    @Test
    public void opensDeletesAndExecutes() throws Exception {
        MainActivity main = Host.main();
        OrderDao dao = Factory.getFactory().getDaoFactory(main).getOrderDao(main);
        String uid = Factory.getFactory().getUserVm(main).getUid();
        Order first = pending(uid, "Anna"), second = pending(uid, "Bounmy");
        // Runs the DAO insert on the io scheduler and blocks until it has finished, so both rows
        // exist before the event is posted.
        Single.fromCallable(() -> { dao.add(first, second); return 1; }).subscribeOn(Schedulers.io()).blockingGet();
        RxBus.getDefault().post(new CreatePendingOrderEvent());
        RecyclerView strip = main.findViewById(R.id.list);
        Host.until("two pending orders", () -> strip.getAdapter().getItemCount() == 2);

        View panel = main.findViewById(R.id.pending_order_layout);
        open(strip, "Anna");
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Anna", ((TextView) panel.findViewById(R.id.passenger_name)).getText().toString());
        panel.findViewById(R.id.cancel).performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        Host.until("the deleted order to leave", () -> strip.getAdapter().getItemCount() == 1);
        // The cancelled order stays in the database, looked up by its server id, with status 1.
        assertEquals(1, Single.fromCallable(() -> dao.getBySId(first.detectionId)[0].status).subscribeOn(Schedulers.io()).blockingGet().intValue());

        open(strip, "Bounmy");
        panel.findViewById(R.id.ok).performClick();
        // it runs once the server has given the order its id
        assertNull(Factory.getFactory().getOrderManager(main).getCurrentOrder());
        Host.until("the order to run", () -> Factory.getFactory().getOrderManager(main).getCurrentOrder() != null);
        RunningFeeOrder running = Factory.getFactory().getOrderManager(main).getCurrentOrder();
        assertEquals(second.detectionId, running.detectionId);
        assertEquals(1, running.status);
        // orderId is the server id as text; for example, a detectionId of 57 gives "57".
        assertEquals(String.valueOf(second.detectionId), running.orderId);
        // The server returns the status as a JSON string, so the quoted "1" is what is compared.
        Host.until("the server to run it", () -> "\"1\"".equals(api.query_car_order_status(uid, second.detectionId).blockingFirst()));
        Host.until("the strip to empty", () -> strip.getAdapter().getItemCount() == 0);
    }

    /** A scheduled order as the order form leaves it: created on the server, kept on the phone. */
    Order pending(String uid, String name) {
        Order o = new Order();
        o.from = uid;
        o.ownername = name;
        o.order_type = 2;
        o.peoples = 2;
        o.time = System.currentTimeMillis();
        // The server's reply to createOrder is the new id, possibly in quotes. The quotes are
        // stripped before parsing, so "\"57\"" becomes 57.
        o.detectionId = Integer.parseInt(api.post("createOrder", o.getParam()).blockingFirst().replace("\"", ""));
        return o;
    }

    /**
     * Lays the strip out so that rows exist, then clicks every row whose text equals the name.
     * Each row is cast to TextView, so every child must be one.
     */
    static void open(RecyclerView strip, String name) {
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 200);
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView row = (TextView) strip.getChildAt(i);
            if (row.getText().toString().equals(name)) row.performClick();
        }
        Host.idle();
    }
}
