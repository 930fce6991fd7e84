package weldevo.laosclient.utils;

/**
 * The fare of a ride from the current settings.
 */
public class FeeUtil {
    /**
     * Set from the cache or the server by MainActivity; null until then.
     */
    public static FeeInit feeInit;

    /**
     * start_price + km beyond start_km * km_price + waiting minutes * wait_price + passengers
     * beyond the first * people_price; 0 while no settings are loaded. With 10000/2/4000/500/2000,
     * 5 km, 2 people and 120 s give 10000 + 12000 + 1000 + 2000 = 25000.
     */
    public static double laos_calprice(float km, int peoples, int waitSeconds) {
        FeeInit fee = feeInit;
        if (fee == null) {
            return 0;
        }
        return fee.start_price
                + Math.max(0, km - fee.start_km) * fee.km_price
                + waitSeconds / 60.0 * fee.wait_price
                + Math.max(0, peoples - 1) * fee.people_price;
    }
}
