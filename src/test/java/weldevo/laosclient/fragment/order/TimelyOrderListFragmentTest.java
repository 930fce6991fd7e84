/*
 * Checks that the timely order list opened from the Me tab shows the stored orders whose from
 * field is the current user's id, each with its status, type, price and distance. Three orders are
 * written straight into the local order DAO first. The test then drives the UI: the bottom Me tab,
 * then the timely order entry, which starts a CommonActivity hosting the list.
 */
package weldevo.laosclient.fragment.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelbetro.car.R;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import weldevo.laosclient.CommonActivity;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.model.Order;

/** J26: the order history lists this user's orders from the phone's store, with their state. */
@RunWith(RobolectricTestRunner.class)
public class TimelyOrderListFragmentTest {
    @Test
    public void listsMyStoredOrders() throws Exception {
        MainActivity main = Host.main();
        String uid = Factory.getFactory().getUserVm(main).getUid();
        // Two orders belong to the current user and one to another id, so the expected count of 2
        // rests on the list keeping only the user's own. The paid order has type 1 and status 4;
        // the pending one has type 2 and status 0.
        Order paid = order(uid, 1, 4), pending = order(uid, 2, 0), others = order("someone-else", 1, 4);
        paid.price = 25000;
        paid.distance = 5200;
        // The DAO add runs on Schedulers.io and blockingGet waits for it, so the rows exist before
        // the list is opened. The returned 1 only gives fromCallable a non-null result.
        Single.fromCallable(() -> { Factory.getFactory().getDaoFactory(main).getOrderDao(main).add(paid, pending, others); return 1; })
                .subscribeOn(Schedulers.io()).blockingGet();

        main.findViewById(R.id.bottom_me).performClick();
        Host.idle();
        // The Me tab's view is read from a static on MainActivity, so the tab click and the idle
        // above must come first.
        MainActivity.mineFragmentView.findViewById(R.id.timely_order_txt).performClick();
        CommonActivity page = Host.next(main, CommonActivity.class);
        RecyclerView list = page.findViewById(R.id.order_list);
        // The adapter may be filled after the page starts, so the test waits for a non-empty
        // adapter before checking the exact count.
        Host.until("the orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.empty_text).getVisibility());

        // Measuring and laying out the list in a 1000 by 2000 box makes it bind its child rows,
        // which getChildAt then reads.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Row 0 is expected to be the paid order and row 1 the pending one, so these assertions
        // depend on the order of the rows.
        View row = list.getChildAt(0);
        assertEquals(page.getString(R.string.payed), text(row, R.id.order_status));
        assertEquals(page.getString(R.string.timely), text(row, R.id.order_type));
        // Price 25000 shows as ¥25000.0 and distance 5200 as 5200m, so both values are shown as
        // stored, without unit conversion.
        assertEquals("¥25000.0", text(row, R.id.order_price));
        assertEquals("5200m", text(row, R.id.order_distance));
        assertEquals(page.getString(R.string.pending), text(list.getChildAt(1), R.id.order_type));
    }

    /**
     * Builds an order with the given owner id, type and status, stamped with the current time.
     * Price and distance keep their defaults unless set afterwards.
     */
    static Order order(String from, int type, int status) {
        Order o = new Order();
        o.from = from;
        o.order_type = type;
        o.status = status;
        o.time = System.currentTimeMillis();
        return o;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
