// Stand-in for the Umeng analytics agent: it reports nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }
}
