// Stand-in for the Alibaba IM SDK's point where an app's customisation (advice) is plugged in.
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
