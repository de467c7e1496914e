// Stand-in for the Umeng push SDK's agent. There is no push server, so the device never gets
// registered: it keeps the enabled flag and the settings it is given, isRegistered() is false
// and addAlias() returns false.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private boolean enabled;
    private int notificationPlaySound;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable() {
        enabled = true;
    }

    public boolean isRegistered() {
        return false;
    }

    public boolean addAlias(String alias, String aliasType) throws Exception {
        return false;
    }

    public void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    public void onAppStart() {
    }
}
