// Stand-in for the Baidu map SDK's initializer: it only keeps the context it is given; no map
// engine is loaded and no server is reached.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx;
    }
}
