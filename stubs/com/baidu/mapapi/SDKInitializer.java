// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer: no native engine to start, it only keeps the settings.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static CoordType coordType;

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }
}
