// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Marker: a point overlay made from MarkerOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    LatLng position;
    BitmapDescriptor icon;
    int zIndex;
    boolean draggable;

    /** The marker's place on the map (the app reads it as a LatLng). */
    public LatLng getFixedPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** No info window is ever shown by the stand-in, so there is nothing to hide. */
    public void hideInfoWindow() {
    }
}
