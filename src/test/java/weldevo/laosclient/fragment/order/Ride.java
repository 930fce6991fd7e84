package weldevo.laosclient.fragment.order;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import cn.pelbetro.car.R;
import websocket.bean.RunningFeeOrder;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.factory.impl.Factory;

/**
 * Steps the ride tests share: the passenger on the main screen with location on, calling a car,
 * a driver with a profile on the server accepting it, and asking the server over HTTP.
 */
public final class Ride {
    public static final double LAT = 17.9628, LON = 102.6144;

    /** The main screen of a passenger who allowed location (and phoning) and has a fix. */
    public static MainActivity main() throws Exception {
        // the sounds the app plays (assets/*.mp3) as a short clip each
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        MainActivity main = Host.main();
        fix(LAT, LON);
        return main;
    }

    /**
     * A fix 2 s after the last one, the least the app asks between two fixes (Host.fix stamps no
     * elapsed time, so the location manager would drop all but its first fix).
     */
    public static void fix(double latitude, double longitude) {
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

    public static RunningFeeOrder order() {
        return Factory.getFactory().getOrderManager(Host.app()).getCurrentOrder();
    }

    /** Taps "call a car" and waits for the order card; returns the order's id. */
    public static int call(MainActivity main) {
        main.findViewById(R.id.create_order_icon).performClick();
        Host.until("the order card", () -> order() != null && card(main) != null);
        return order().detectionId;
    }

    /** The card shown in the order panel, or null. */
    public static View card(MainActivity main) {
        ViewGroup panel = main.findViewById(R.id.fragment_second);
        return panel.getChildCount() > 0 && panel.getChildAt(0).getVisibility() == View.VISIBLE ? panel.getChildAt(0) : null;
    }

    /** A driver with a car and phones on the server, near the passenger. */
    public static Host.Driver driver(String openid) throws Exception {
        api("save", "openid=" + openid + "&name=Somchai&chepai=LA-1234&phone=13800000000&laos_phone=2055510000");
        return new Host.Driver(openid).at(LAT + 0.01, LON);
    }

    /** Calls a car and lets the driver accept it; returns the order's id. */
    public static int accepted(MainActivity main, Host.Driver driver) {
        int id = call(main);
        driver.await("CMD");
        driver.frame("{\"cmd\":\"LAOS_JIEDAN\",\"detectionId\":" + id + "}");
        Host.until("the accepted order", () -> order() != null && order().status == 1 && order().command.driver != null);
        return id;
    }

    /** The order's status on the server. */
    public static int serverStatus(int id) throws Exception {
        return Integer.parseInt(api("query_car_order_status", "uin=&order_id=" + id).replace("\"", ""));
    }

    public static String api(String action, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Host.server().getBaseUrl() + "/shequ/index.php/Page/Wx/" + action).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private Ride() {
    }
}
