// Stand-in for the Alibaba IM SDK's customisation registry: it keeps the class bound to each
// point. The stand-in IM posts no notifications, so nothing reads the binding.
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

public class AdviceBinder {

    private static final Map<PointCutEnum, Class<?>> ADVICES =
            new EnumMap<PointCutEnum, Class<?>>(PointCutEnum.class);

    public static void bindAdvice(PointCutEnum pointCut, Class<?> adviceClass) {
        ADVICES.put(pointCut, adviceClass);
    }
}
