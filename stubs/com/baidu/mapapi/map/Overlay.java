// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay: something drawn on the map, with the app's extra info.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {

    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
