// Stand-in for the Alibaba IM SDK's entry point. No IM server: init() keeps the application and
// the app key, getIMKitInstance() hands out a YWIMKit for a user.
package com.alibaba.mobileim;

import android.app.Application;

public class YWAPI {

    static Application application;
    private static String appKey;
    private static boolean logOutput;

    public static void init(Application app, String key) {
        application = app;
        appKey = key;
    }

    public static void enableSDKLogOutput(boolean enable) {
        logOutput = enable;
    }

    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        return new YWIMKit(userId, appKey);
    }
}
