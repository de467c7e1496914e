// Stand-in for the Umeng push SDK's registration lookup: never registered, so the device token
// is empty.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        return "";
    }
}
