/*
 * Seeds the cache with fares of 1 and reads the server's fares directly from its API. It then
 * starts the main screen and waits until FeeUtil.feeInit carries the server's start_price. After
 * that, the in-memory settings and the cached JSON must both equal the server's, compared as Gson
 * output.
 */
package weldevo.laosclient;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weldevo.laosclient.utils.FeeInit;
import weldevo.laosclient.utils.FeeUtil;
import weldevo.laosclient.utils.SharedPreferencesUtils;

/** B9: the main screen loads the fare settings from the server over the cached ones and caches them under "feeinit". */
@RunWith(RobolectricTestRunner.class)
public class FareSettingsTest {
    @Test
    public void theServersFaresReplaceTheCachedOnes() throws Exception {
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(Host.app());
        // If the screen kept only the cache, start_price would stay at 1.
        prefs.setStr("feeinit", "{\"start_price\":1,\"start_km\":1,\"km_price\":1}");
        FeeInit server = new Gson().fromJson(Host.api("get_laos_price_init", ""), FeeInit.class);
        Host.main();

        Host.until("the server's fares", () -> FeeUtil.feeInit != null && FeeUtil.feeInit.start_price == server.start_price);
        // Comparing Gson output checks every serialized field without needing FeeInit to define
        // equals.
        assertEquals(new Gson().toJson(server), new Gson().toJson(FeeUtil.feeInit));
        assertEquals(new Gson().toJson(server), prefs.getStr("feeinit"));
    }
}
