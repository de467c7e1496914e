/*
 * Starts the IM SDK only in the app's main process, in this order: the custom notification
 * binding, then LoginSampleHelper's SDK setup, then SDK debug logging.
 */
package com.allen.jumai.utils.im;

import android.app.Application;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.wxlib.util.SysUtil;

/**
 * 统一初始化入口
 *
 */
public class InitHelper {

    public static void initYWSDK(final Application application){
        if (SysUtil.isMainProcess(application)) {
            // 自定义功能初始化
            CustomSampleHelper.initCustom();
            
            LoginSampleHelper.getInstance().initSDK_Sample(application);
            // 开启SDK调试日志输出
            YWAPI.enableSDKLogOutput(true);
        }
    }
}
