// Stand-in for the Alibaba IM SDK's callback of an IM operation (here: sign-in).
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {

    void onSuccess(Object... result);

    void onProgress(int progress);

    void onError(int code, String info);
}
