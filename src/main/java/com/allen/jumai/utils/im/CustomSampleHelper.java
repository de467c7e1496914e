/*
 * Binds NotificationInitSampleHelper to the IM SDK's notification pointcut through AdviceBinder,
 * so that class takes over the SDK's notification behaviour.
 */
package com.allen.jumai.utils.im;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;

public class CustomSampleHelper {

    private static String TAG = CustomSampleHelper.class.getSimpleName();

    /**
     * 替换SDK内部行为，加入自定义内容
     */
    public static void initCustom() {
        //替换sdk的通知
        AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, NotificationInitSampleHelper.class);
      }
    
}
