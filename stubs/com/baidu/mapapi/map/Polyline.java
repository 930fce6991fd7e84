// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Polyline: a line overlay made from PolylineOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {

    List<LatLng> points;
    int width;
    int color;
    boolean dottedLine;

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }
}
