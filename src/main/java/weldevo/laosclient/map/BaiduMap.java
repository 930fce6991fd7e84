package weldevo.laosclient.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import websocket.bean.RunningFeeOrder;

import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.fragment.order.OrderManagerImpl;

/**
 * IMap on Android's LocationManager. GPS fixes go to getLocationData, whose observers include the
 * ride metering of OrderManagerImpl, and, between startSendCustomerPosition and
 * endSendCustomerPosition, to the server as the customer's position. Markers are handed to the
 * PostionAction listeners, which draw them.
 */
public class BaiduMap implements IMap {
    private static volatile BaiduMap baiduMap;
    // A fix at most every 2 s, however far the phone moved.
    private static final long MIN_TIME_MS = 2000;

    private final Context context;
    private final LocationManager locationManager;
    private final MutableLiveData<Position> locationData = new MutableLiveData<>();
    private volatile Position location;
    private final List<PostionAction> actions = new CopyOnWriteArrayList<>();
    // One marker per icon: adding a position with an icon already shown moves that marker.
    private final Map<Bitmap, Position> markers = new LinkedHashMap<>();
    private boolean started;
    private boolean meteringObserved;
    private volatile RunningFeeOrder sendingOrder;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location l) {
            onFix(l);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private BaiduMap(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static BaiduMap getInstance(Context context) {
        if (baiduMap == null) {
            synchronized (BaiduMap.class) {
                if (baiduMap == null) {
                    baiduMap = new BaiduMap(context);
                }
            }
        }
        return baiduMap;
    }

    // Runs on the main looper, so observers get the fix before it is sent.
    private void onFix(Location l) {
        Position position = new Position(l.getAccuracy(), l.getBearing(), l.getLatitude(), l.getLongitude());
        location = position;
        locationData.setValue(position);
        RunningFeeOrder order = sendingOrder;
        if (order != null) {
            // The frame carries order.lastPosition. Before the ride starts (status 2) nothing else
            // sets it; from then on the metering does.
            if (order.status < 2) {
                order.lastPosition = position;
            }
            Factory.getFactory().getCommondVm(context).sendCustomerPosition(Factory.getFactory().getUserVm(context).getLocalDriver(), order);
        }
    }

    // Callers start location only once ACCESS_FINE_LOCATION is granted.
    @SuppressLint("MissingPermission")
    private void requestUpdates() {
        // Requesting again with the same listener replaces the earlier request.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, 0, listener, Looper.getMainLooper());
    }

    @Override
    public Position getLocation() {
        return location;
    }

    @Override
    public LiveData<Position> getLocationData() {
        return locationData;
    }

    @Override
    public double getDistance(Position from, double latitude, double longitude) {
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, latitude, longitude, results);
        return results[0];
    }

    @Override
    public void addPosition(Position position, Bitmap icon) {
        markers.put(icon, position);
        for (PostionAction action : actions) {
            action.onAddPoint(position, icon);
        }
    }

    @Override
    public void removePositon(Position position) {
        markers.values().remove(position);
        for (PostionAction action : actions) {
            action.onRemovePoint(position);
        }
    }

    @Override
    public void clearPosition() {
        for (Position position : new ArrayList<>(markers.values())) {
            removePositon(position);
        }
    }

    @Override
    public void addPositionAction(PostionAction action) {
        actions.add(action);
    }

    @Override
    public void startPositionService() {
        if (!meteringObserved) {
            meteringObserved = true;
            // Not in the constructor: OrderManagerImpl's constructor asks for this map.
            locationData.observeForever((OrderManagerImpl) Factory.getFactory().getOrderManager(context));
        }
        started = true;
        requestUpdates();
    }

    @Override
    public void stopLocation() {
        locationManager.removeUpdates(listener);
    }

    @Override
    public void resume(Activity activity) {
        if (started) {
            requestUpdates();
        }
    }

    @Override
    public void startSendCustomerPosition(RunningFeeOrder order) {
        sendingOrder = order;
    }

    @Override
    public void endSendCustomerPosition() {
        sendingOrder = null;
    }

    // Location stays off until startPositionService is called again; resume no longer restarts it.
    @Override
    public void disableLocInForeground() {
        started = false;
        stopLocation();
    }
}
