/*
 * Drives the welcome-to-main flow twice against the test server. A first start must leave an
 * account whose openid the user view model holds. That account must be registered on the server
 * with agree and driver both 1 and stored as the only local user. A second welcome screen is then
 * paused and resumed while it logs in. It must start MainActivity exactly once, keeping the same
 * openid and a single local user row.
 */
package weldevo.laosclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.model.User;

/** J4: a first start makes a throw-away account and opens the main screen; a returning user logs in with the stored one. */
@RunWith(RobolectricTestRunner.class)
public class WelComeLoginTest {
    @Test
    public void newAccountThenTheStoredOne() throws Exception {
        Host.main();
        String openid = Factory.getFactory().getUserVm(Host.app()).getUid();
        assertNotNull(openid);
        // getUserInfo answers with a JSON array, and exactly one entry means the server knows this
        // openid once.
        JsonArray known = JsonParser.parseString(Host.api("getUserInfo", "openid=" + openid)).getAsJsonArray();
        assertEquals(1, known.size());
        JsonObject saved = known.get(0).getAsJsonObject();
        assertEquals(1, saved.get("agree").getAsInt());
        assertEquals(1, saved.get("driver").getAsInt());
        assertEquals(openid, localUsers()[0].openid);

        // left and back again while the login runs: still one login, one main screen
        WelComeActivity again = Robolectric.buildActivity(WelComeActivity.class).setup().pause().resume().get();
        // peekNextStartedActivity looks without consuming, so the started intent can still be
        // taken below.
        Host.until("the main screen", 30000, () -> shadowOf(again).peekNextStartedActivity() != null);
        // Idling the main looper four more seconds gives a second, delayed launch from the pause
        // and resume time to be queued before the launches are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // After the first started activity has been taken, a second take must find nothing, so the
        // pause and resume did not open the main screen twice.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(openid, Factory.getFactory().getUserVm(Host.app()).getUid());
        User[] users = localUsers();
        assertEquals(1, users.length);
        assertEquals(openid, users[0].openid);
    }

    /**
     * Reads every local user row on an io-scheduler thread and blocks the test until the DAO
     * returns, so the database is not touched from the test's own thread.
     */
    private static User[] localUsers() {
        return Single.fromCallable(() -> Factory.getFactory().getDaoFactory(Host.app()).getUserDao(Host.app()).getAll())
                .subscribeOn(Schedulers.io()).blockingGet();
    }
}
