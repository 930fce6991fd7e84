// Stand-in for the Baidu map SDK's com.baidu.mapapi.CoordType (coordinate system of the LatLngs the app passes).
package com.baidu.mapapi;

public enum CoordType {
    GCJ02
}
