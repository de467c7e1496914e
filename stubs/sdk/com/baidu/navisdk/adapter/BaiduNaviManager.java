// Stand-in for the Baidu navigation SDK's manager. No engine, no key check, no server:
// init() calls the init listener's start, auth-ok and success callbacks at once; launchNavigator()
// plans nothing and calls onJumpToNavigator (so the app opens its own guide screen) when it has
// a start and an end node, onRoutePlanFailed otherwise. It does not require init() first.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;

import java.util.List;

public class BaiduNaviManager {

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    private boolean naviInited;

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    /** The two callbacks the app passes as null have no type here: Object. */
    public void init(Activity activity, String sdcardRootPath, String appFolderName,
            NaviInitListener listener, Object ttsCallback, Handler ttsHandler,
            Object ttsStateListener) {
        if (listener != null) {
            listener.initStart();
            listener.onAuthResult(0, "");
        }
        naviInited = true;
        if (listener != null) {
            listener.initSuccess();
        }
    }

    public boolean isNaviInited() {
        return naviInited;
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
            boolean isGPSNav, RoutePlanListener listener) {
        boolean planned = nodes != null && nodes.size() >= 2;
        if (listener != null) {
            if (planned) {
                listener.onJumpToNavigator();
            } else {
                listener.onRoutePlanFailed();
            }
        }
        return planned;
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }
}
