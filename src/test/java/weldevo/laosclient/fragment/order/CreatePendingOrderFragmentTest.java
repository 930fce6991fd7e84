package weldevo.laosclient.fragment.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.pelbetro.car.R;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import weldevo.laosclient.CommonActivity;
import weldevo.laosclient.Constant;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.http.ApiServicesImpl;
import weldevo.laosclient.http.Http;
import weldevo.laosclient.model.Order;

/**
 * J29: a scheduled order made on its form is created on the server and kept as pending, also when
 * the form is left before the server answers; a failed one is then dropped without a crash.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePendingOrderFragmentTest {
    @Test
    public void savedOrderIsStoredAsPending() throws Exception {
        MainActivity main = Host.main();
        String uid = Factory.getFactory().getUserVm(main).getUid();
        main.findViewById(R.id.pending_order_txt).performClick();
        // The tap starts a CommonActivity, and Host.next returns that started page.
        CommonActivity page = Host.next(main, CommonActivity.class);
        Host.idle();

        ((EditText) page.findViewById(R.id.passenger_name)).setText("Khamla");
        ((EditText) page.findViewById(R.id.passenger_num)).setText("3");
        ((EditText) page.findViewById(R.id.place_of_departure)).setText("Wattay airport");
        ((EditText) page.findViewById(R.id.destination)).setText("Morning market");
        page.findViewById(R.id.ok).performClick();
        Host.until("the form to close", page::isFinishing);

        Order[] stored = Single.fromCallable(() -> Factory.getFactory().getDaoFactory(main).getOrderDao(main).getAll(uid))
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, stored.length);
        Order o = stored[0];
        assertEquals(2, o.order_type);
        assertEquals(0, o.status);
        assertEquals(3, o.peoples);
        assertEquals("Khamla", o.ownername);
        assertEquals("Morning market", o.end_address);
        // The server answers the status as a JSON string, hence the quotes around 0.
        assertEquals("\"0\"", new ApiServicesImpl(new Http()).query_car_order_status(uid, o.detectionId).blockingFirst());
        // The order must also show as the single item of the main screen's list.
        Host.until("the order on the map's strip", () -> ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.list)).getAdapter().getItemCount() == 1);

        List<Throwable> crashes = new ArrayList<>();
        // The handler is installed before the leftover forms so that errors reaching RxJava after
        // their screens are gone are recorded rather than rethrown.
        RxJavaPlugins.setErrorHandler(crashes::add);
        leftBeforeTheAnswer();
        // This points the app's server at port 1 on the loopback address so the second leftover
        // form's request fails.
        System.setProperty(Constant.SERVER_PROPERTY, "http://127.0.0.1:1");
        leftBeforeTheAnswer();
        // The test server is restored so that the wait below and later requests reach it again.
        System.setProperty(Constant.SERVER_PROPERTY, Host.server().getBaseUrl());
        // Two orders means the main form's order plus the first leftover form's order; the failed
        // submission adds nothing.
        Host.until("the order kept", () -> Factory.getFactory().getDaoFactory(main).getOrderDao(main).getAll(uid).length == 2);
        // Reset so the error handler does not carry over into other tests.
        RxJavaPlugins.reset();
        assertEquals(List.of(), crashes);
    }

    /** Taps OK on a new form, whose answer is in before the tap returns, then leaves the form. */
    static void leftBeforeTheAnswer() {
        // The form is built and set up directly with INDEX 4, without going through the main
        // screen.
        CommonActivity form = Robolectric.buildActivity(CommonActivity.class, new Intent().putExtra(CommonActivity.INDEX, 4)).setup().get();
        // The trampoline scheduler runs io work on the calling thread, so the request finishes
        // inside performClick. The handler is cleared right after, so only this tap is affected.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        form.findViewById(R.id.ok).performClick();
        RxJavaPlugins.setIoSchedulerHandler(null);
        // The form is destroyed before Host.idle, so any answer posted to the main looper arrives
        // after the form is gone.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(form);
        Host.idle();
    }
}
