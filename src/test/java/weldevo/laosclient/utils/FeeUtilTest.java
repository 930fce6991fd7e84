package weldevo.laosclient.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weldevo.laosclient.Host;
import weldevo.laosclient.factory.impl.Factory;

@RunWith(RobolectricTestRunner.class)
public class FeeUtilTest {
    /** The server's settings (data file: 10000 for the first 2 km, 4000/km, 500/min, 2000/extra person). */
    @Test
    public void priceFromTheSettingsTheAppLoads() throws Exception {
        Host.server();
        FeeUtil.feeInit = null;
        assertEquals(0, FeeUtil.laos_calprice(5, 2, 120), 0);

        FeeUtil.feeInit = Factory.getFactory().getBusiness(Host.app()).get_laos_price_init("").blockingFirst();
        assertEquals(10000 + 3 * 4000 + 2 * 500 + 2000, FeeUtil.laos_calprice(5, 2, 120), 0.001);
        // within the included kilometres, one passenger, no waiting: the start price alone
        assertEquals(10000, FeeUtil.laos_calprice(1.5f, 1, 0), 0.001);
        // waiting is charged by the second, not by whole minutes
        assertEquals(10000 + 250, FeeUtil.laos_calprice(2, 1, 30), 0.001);
    }
}
