// Stand-in for the Alibaba IM SDK's list of customisation points: only the one the app uses.
package com.alibaba.mobileim.aop;

public enum PointCutEnum {
    NOTIFICATION_POINTCUT
}
