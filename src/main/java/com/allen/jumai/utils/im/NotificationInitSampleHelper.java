/*
 * Subclass of IMNotification that hands its pointcut to the SDK base class. init has an empty
 * body, so the SDK's default notification settings apply.
 */
package com.allen.jumai.utils.im;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;

/**
 * IM 通知栏的自定义，由 CustomSampleHelper 绑定到 NOTIFICATION_POINTCUT
 */
public class NotificationInitSampleHelper extends IMNotification {

    public NotificationInitSampleHelper(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * 登录IM后调用；通知栏用SDK的默认设置，这里没有要改的
     */
    public static void init() {
    }
}
