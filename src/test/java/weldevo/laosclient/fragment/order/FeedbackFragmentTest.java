package weldevo.laosclient.fragment.order;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import cn.pelbetro.car.R;
import server.ReplacementServer;
import weldevo.laosclient.CommonActivity;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.factory.impl.Factory;

/**
 * J31: feedback typed on its page reaches the server as typed, with the user's id; a page left
 * before the server answers is not touched by the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {
    @Test
    public void serverReceivesTheFeedback() throws Exception {
        MainActivity main = Host.main();
        main.findViewById(R.id.bottom_me).performClick();
        Host.idle();
        MainActivity.mineFragmentView.findViewById(R.id.user_report_txt).performClick();
        CommonActivity page = Host.next(main, CommonActivity.class);
        Host.idle();

        ((EditText) page.findViewById(R.id.content)).setText("Fare 15+5 & fast");
        page.findViewById(R.id.ok).performClick();
        Host.until("the page to close", page::isFinishing);

        // The server keeps feedback without an API to read it back.
        Field field = ReplacementServer.class.getDeclaredField("feedback");
        field.setAccessible(true);
        List<JsonObject> received = (List<JsonObject>) field.get(Host.server());
        assertEquals(1, received.size());
        assertEquals(Factory.getFactory().getUserVm(main).getUid(), received.get(0).get("openid").getAsString());
        assertEquals("Fare 15+5 & fast", received.get(0).get("content").getAsString());

        // a page left before the answer is no longer touched by it
        MainActivity.mineFragmentView.findViewById(R.id.user_report_txt).performClick();
        CommonActivity left = Host.next(main, CommonActivity.class);
        EditText content = left.findViewById(R.id.content);
        content.setText("Clean car");
        // the answer is in before the tap returns, and waits for the main looper
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        left.findViewById(R.id.ok).performClick();
        RxJavaPlugins.reset();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(left);
        Host.idle();
        assertEquals(2, received.size());
        assertEquals("Clean car", content.getText().toString());
    }
}
