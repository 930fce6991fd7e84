/*
 * Opens the shared-ride page from the Me tab, fills the new-travel dialog and submits it twice.
 * With boarding time "9 am" the form is refused with the create_order_fail toast. Once the time is
 * changed to "900", the lift order reaches the server. The server's getLiftOrder list is polled
 * until it holds one entry, whose from, end_address, time and peoples must match the user id and
 * the typed values.
 */
package weldevo.laosclient.fragment.order;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pelbetro.car.R;
import weldevo.laosclient.CommonActivity;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.http.ApiServicesImpl;
import weldevo.laosclient.http.Http;

/** J27: a new shared ride is sent to the server; a form that fails its check says so instead. */
@RunWith(RobolectricTestRunner.class)
public class LiftOrderFragmentTest {
    @Test
    public void newTravelReachesTheServer() throws Exception {
        MainActivity main = Host.main();
        String uid = Factory.getFactory().getUserVm(main).getUid();
        main.findViewById(R.id.bottom_me).performClick();
        Host.idle();
        MainActivity.mineFragmentView.findViewById(R.id.lift_order_txt).performClick();
        CommonActivity page = Host.next(main, CommonActivity.class);
        Host.idle();

        page.findViewById(R.id.new_travel).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.place_of_departure)).setText("Vientiane");
        ((EditText) form.findViewById(R.id.destination)).setText("Vang Vieng");
        ((EditText) form.findViewById(R.id.boarding_time)).setText("9 am");
        ((EditText) form.findViewById(R.id.max_passenger_num)).setText("3");
        form.findViewById(R.id.submit).performClick();
        // "9 am" is not a number, so the form's check fails. The later wait for exactly one server
        // entry shows this first submit sent nothing.
        assertEquals(page.getString(R.string.create_order_fail), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.boarding_time)).setText("900");
        form.findViewById(R.id.submit).performClick();
        ApiServicesImpl api = new ApiServicesImpl(new Http());
        // Submission is asynchronous, so the server list is polled until the one entry appears.
        Host.until("the lift order on the server", () -> JsonParser.parseString(api.post("getLiftOrder", "").blockingFirst()).getAsJsonArray().size() == 1);
        JsonArray all = JsonParser.parseString(api.post("getLiftOrder", "").blockingFirst()).getAsJsonArray();
        JsonObject o = all.get(0).getAsJsonObject();
        assertEquals(uid, o.get("from").getAsString());
        assertEquals("Vang Vieng", o.get("end_address").getAsString());
        // The typed boarding time is stored on the server as the number 900.
        assertEquals(900, o.get("time").getAsLong());
        assertEquals(3, o.get("peoples").getAsInt());
    }
}
