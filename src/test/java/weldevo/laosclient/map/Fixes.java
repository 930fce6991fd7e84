package weldevo.laosclient.map;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import weldevo.laosclient.Host;

/**
 * Fixes 2 s apart, as the map asks for them: the location manager drops a fix that comes sooner
 * after the last one, by the fixes' elapsed realtime, which Host.fix leaves at 0.
 */
public final class Fixes {
    public static void next(double latitude, double longitude) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        Host.idle();
    }

    private Fixes() {
    }
}
