package weldevo.laosclient.utils;

import android.content.Context;
import android.location.LocationManager;

public class GpsUtil {
    /**
     * True when location is on: the GPS or the network provider is enabled.
     */
    public static boolean isOPen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
