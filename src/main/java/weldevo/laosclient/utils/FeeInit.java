package weldevo.laosclient.utils;

/**
 * Fare settings from the server (get_laos_price_init), in kip; FeeUtil.laos_calprice uses them.
 */
public class FeeInit {
    /**
     * Fare that covers the first start_km kilometres.
     */
    public double start_price;
    public double start_km;
    /**
     * Per kilometre beyond start_km.
     */
    public double km_price;
    /**
     * Per minute of waiting.
     */
    public double wait_price;
    /**
     * Per passenger beyond the first.
     */
    public double people_price;
}
