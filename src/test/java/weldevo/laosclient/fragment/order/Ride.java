package weldevo.laosclient.fragment.order;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelbetro.car.R;
import websocket.bean.RunningFeeOrder;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.RideSteps;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.utils.SharedPreferencesUtils;

/**
 * Steps the ride tests share: the passenger on the main screen with location on, calling a car,
 * a driver with a profile on the server accepting it, what the card shows and what is saved.
 */
public final class Ride {
    public static final double LAT = 17.9628, LON = 102.6144;

    /** The main screen of a passenger who allowed location (and phoning) and has a fix. */
    public static MainActivity main() throws Exception {
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        MainActivity main = Host.main();
        Host.fix(LAT, LON);
        return main;
    }

    public static RunningFeeOrder order() {
        return Factory.getFactory().getOrderManager(Host.app()).getCurrentOrder();
    }

    /** The running order the app saved ("RunningOrder"), or "" when none is. */
    public static String savedOrder() {
        String s = SharedPreferencesUtils.getInstance(Host.app()).getStr("RunningOrder");
        return s == null ? "" : s;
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

    /** The text a view of the card shows. */
    public static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** A driver with a car and phones on the server, near the passenger. */
    public static Host.Driver driver(String openid) throws Exception {
        return RideSteps.car(openid, "name=Somchai&chepai=LA-1234&phone=13800000000&laos_phone=2055510000", LAT + 0.01, LON);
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
        return Integer.parseInt(Host.api("query_car_order_status", "uin=&order_id=" + id).replace("\"", ""));
    }

    private Ride() {
    }
}
