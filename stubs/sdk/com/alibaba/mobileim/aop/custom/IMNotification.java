// Stand-in for the Alibaba IM SDK's notification customisation base: an app's subclass is bound
// to PointCutEnum.NOTIFICATION_POINTCUT and built with its Pointcut.
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;

public class IMNotification {

    protected final Pointcut pointcut;

    public IMNotification(Pointcut pointcut) {
        this.pointcut = pointcut;
    }
}
