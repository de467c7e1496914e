/*
 * A singleton, created eagerly, that holds one IM kit. Initialising the SDK records the
 * application. A kit is created for each user: with an empty user id on first use, or anew when
 * login asks for a different user.
 */
package com.allen.jumai.utils.im;

import android.app.Application;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.allen.jumai.app.MainApplication;

/**
 * IM 初始化和登录（单例）
 */
public class LoginSampleHelper {

    private static LoginSampleHelper sInstance = new LoginSampleHelper();

    private Application mApp;
    private YWIMKit mIMKit;

    public static LoginSampleHelper getInstance() {
        return sInstance;
    }

    /**
     * 初始化IM SDK，应用启动时调用
     */
    public void initSDK_Sample(Application application) {
        mApp = application;
        YWAPI.init(application, MainApplication.appKey);
    }

    /**
     * 为用户创建IMKit
     */
    public void initIMKit(String userId, String appKey) {
        if (mApp == null) {
            // Makes sure the SDK is initialised before a kit is requested.
            initSDK_Sample(MainApplication.getInstance());
        }
        mIMKit = YWAPI.getIMKitInstance(userId, appKey);
    }

    /**
     * 当前的IMKit；未登录时也可用（没有用户的IMKit，可打开聊天界面）
     */
    public YWIMKit getIMKit() {
        if (mIMKit == null) {
            // Builds a kit with an empty user id so chat screens can be opened before login.
            initIMKit("", MainApplication.appKey);
        }
        return mIMKit;
    }

    /**
     * 登录IM
     */
    public void login_Sample(String userId, String password, String appKey, IWxCallback callback) {
        // Reuses the current kit when the user id matches, and otherwise builds one for the new
        // user.
        if (mIMKit == null || !userId.equals(mIMKit.getUserId())) {
            initIMKit(userId, appKey);
        }
        mIMKit.getLoginService().login(userId, password, callback);
    }
}
