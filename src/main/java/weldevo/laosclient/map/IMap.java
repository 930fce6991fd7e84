package weldevo.laosclient.map;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;

import websocket.bean.RunningFeeOrder;

/**
 * Own location and the markers shown on the map. Distances are in metres.
 */
public interface IMap {

    /**
     * One location fix or marker position. Saved as JSON inside RunningFeeOrder.
     */
    class Position {
        public float radius;
        public float direction;
        public double latitude;
        public double longitude;

        public Position(float radius, float direction, double latitude, double longitude) {
            this.radius = radius;
            this.direction = direction;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /**
     * Told of every marker added to or removed from the map.
     */
    interface PostionAction {
        void onAddPoint(Position position, Bitmap icon);
        void onRemovePoint(Position position);
    }

    /** The latest own fix, null until the first one. */
    Position getLocation();
    LiveData<Position> getLocationData();
    double getDistance(Position from, double latitude, double longitude);
    void addPosition(Position position, Bitmap icon);
    void removePositon(Position position);
    void clearPosition();
    void addPositionAction(PostionAction action);
    void startPositionService();
    void stopLocation();
    void resume(Activity activity);
    void startSendCustomerPosition(RunningFeeOrder order);
    void endSendCustomerPosition();
    void disableLocInForeground();
}
