// Stand-in for the Alibaba IM SDK's sign-in service of a YWIMKit.
package com.alibaba.mobileim.login;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {

    void login(String userId, String password, IWxCallback callback);
}
