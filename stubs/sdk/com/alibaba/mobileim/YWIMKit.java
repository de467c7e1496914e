// Stand-in for the Alibaba IM SDK's per-user kit. No IM server: its login service signs the user
// in at once (onSuccess with no result), and the chat screen is the stand-in WxChattingActvity,
// which only names the person. YWAPI.init must have run first (it gives the kit its context).
package com.alibaba.mobileim;

import android.content.Intent;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.IYWLoginService;
import com.alibaba.mobileim.ui.WxChattingActvity;

public class YWIMKit {

    private final String userId;
    private final String appKey;
    private boolean loggedIn;

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    public String getUserId() {
        return userId;
    }

    public IYWLoginService getLoginService() {
        return new IYWLoginService() {
            @Override
            public void login(String id, String password, IWxCallback callback) {
                loggedIn = true;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        };
    }

    /** The chat with the given IM user; start it from an Activity. */
    public Intent getChattingActivityIntent(String targetUserId, String targetAppKey) {
        Intent intent = new Intent(YWAPI.application, WxChattingActvity.class);
        intent.putExtra(WxChattingActvity.EXTRA_USER_ID, targetUserId);
        intent.putExtra(WxChattingActvity.EXTRA_APP_KEY, targetAppKey);
        return intent;
    }
}
