// Stand-in for the Alibaba IM SDK's process check: the app runs in one process, so it is always
// the main one.
package com.alibaba.wxlib.util;

import android.app.Application;

public class SysUtil {

    public static boolean isMainProcess(Application application) {
        return true;
    }
}
