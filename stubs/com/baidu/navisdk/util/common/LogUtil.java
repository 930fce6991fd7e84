// Stand-in for the Baidu navigation SDK's com.baidu.navisdk.util.common.LogUtil: debug logging through android.util.Log.
package com.baidu.navisdk.util.common;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
