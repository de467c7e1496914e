/*
 * Splash screen that enables push messaging, tries a background login with saved credentials, and
 * after two seconds opens either the guide (first launch) or the main tab screen. The two paths
 * run independently, so navigation never waits for the login. A successful login fills the shared
 * login fields on MainApplication and broadcasts LOGIN_SUCCESS. It registers a push alias five
 * seconds later and signs into IM using the MD5 of the user name. Preferences under "USERNAME"
 * hold both the first-launch flag and the saved credentials.
 */
package com.allen.jumai.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.app.MainApplication;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.user.UserEntity;
import com.allen.jumai.model.user.UserRootEntity;
import com.allen.jumai.utils.EncryptUtil;
import com.allen.jumai.utils.LogFactory;
import com.allen.jumai.utils.PreferenceManager;
import com.allen.jumai.utils.ValueUtil;
import com.allen.jumai.utils.im.LoginSampleHelper;
import com.allen.jumai.utils.im.NotificationInitSampleHelper;
import com.umeng.message.PushAgent;

public class WelcomeActivity extends BaseActivity {
    private String TAG = "WelcomeActivity";
    PushAgent mPushAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        mPushAgent = PushAgent.getInstance(this);
        // Enabled before autoLogin; the alias step later checks isRegistered and is skipped if
        // registration is not done by then.
        mPushAgent.enable();
        autoLogin();
        // Fires after 2000 ms whatever the login outcome; finish removes the splash from the back
        // stack.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                String isShow = PreferenceManager.getString("USERNAME", "IS_SHOW");
                // An empty flag marks the first launch; saving "0" sends every later launch to the
                // tab screen, as does any non-empty value.
                if (ValueUtil.isStrEmpty(isShow)) {
                    PreferenceManager.saveString("USERNAME", "IS_SHOW", "0");
                    Intent intent = new Intent(WelcomeActivity.this, GuideActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(WelcomeActivity.this, TabMainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 2000);
    }

    /**
     * Does nothing unless both the saved user name and password are non-empty.
     */
    public void autoLogin() {
        final String userName = PreferenceManager.getString("USERNAME", "USER_NAME");
        final String password = PreferenceManager.getString("USERNAME", "PWD");

        if (ValueUtil.isStrNotEmpty(userName) && ValueUtil.isStrNotEmpty(password)) {

            SafeAsyncTask parseJsonDoLoginTask = new SafeAsyncTask() {
                public Object call() throws Exception {
                    MapParams mParams = new MapParams();
                    // The stored credentials are sent as USER_NAME and PASSWORD with the login
                    // method name.
                    mParams.put("USER_NAME", userName).put("PASSWORD", password);
                    return getRequest("tongmai.login", mParams.toMap(), UserRootEntity.class);
                }

                protected void onPreExecute() throws Exception {
                    super.onPreExecute();
                }

                protected void onSuccess(final Object result) throws Exception {
                    super.onSuccess(result);
                    if (ValueUtil.isNotEmpty(result)) {
                        UserRootEntity userRootEntity = (UserRootEntity) result;
                        // Only response code "0" counts as success; an empty result or any other
                        // code leaves the app's login state untouched and shows nothing.
                        if ("0".equals(userRootEntity.getRESPCODE())) {
                            final UserEntity userEntity = userRootEntity.getRESULT();
                            MainApplication.getInstance().isLogin = true;
                            MainApplication.getInstance().userId = userEntity.getUSER_ID();
                            MainApplication.getInstance().userName = userName;
                            MainApplication.getInstance().userEntity = userEntity;

                            // Lets components listening for LOGIN_SUCCESS react to the new login
                            // state.
                            Intent msgIntent = new Intent("LOGIN_SUCCESS");
                            sendBroadcast(msgIntent);

                            // 推送别名
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    // Checked once after the 5000 ms delay with no retry, so an
                                    // unregistered agent means no alias is set.
                                    if (mPushAgent.isRegistered()) {
                                        // The user id becomes the alias, with "USER_ID" as its
                                        // type.
                                        new AddAliasTask(userEntity.getUSER_ID(), "USER_ID").execute();
                                        LogFactory.e("wel", "自动登录保存了推送标示");
                                    }

                                }
                            }, 5000);
                            // IM
                            init(EncryptUtil.encryptMD5(userName), MainApplication.appKey);
                            // IM account and password are both the MD5 of the user name; init
                            // above must run first to set up the IM kit.
                            LoginSampleHelper.getInstance().login_Sample(EncryptUtil.encryptMD5(userName), EncryptUtil.encryptMD5(userName), MainApplication.appKey, new IWxCallback() {

                                @Override
                                public void onSuccess(Object... args) {

                                    LogFactory.e("LoginActivity", "---------IM登陆成功");
                                }

                                @Override
                                public void onProgress(int progress) {


                                }

                                @Override
                                public void onError(int errorCode, String errorMessage) {
                                    LogFactory.e("LoginActivity", "----------IM登陆失败");

                                }
                            });
                            LogFactory.e(TAG, "自动登录成功");

                        }
                    }
                }

                protected void onException(Exception e) throws RuntimeException {
                    super.onException(e);
                }

                protected void onFinally() throws RuntimeException {
                    super.onFinally();
                }
            };
            parseJsonDoLoginTask.execute();
        }
    }

    /**
     * Sets up the IM kit for this account, then notifications; autoLogin calls it just before the
     * IM login.
     */
    private void init(String userName, String appKey) {
        // 初始化IMSDK
        LoginSampleHelper.getInstance().initIMKit(userName, appKey);
        NotificationInitSampleHelper.init();
    }

    /**
     * Runs addAlias on a background thread; any exception is logged and turns the result into
     * false.
     */
    class AddAliasTask extends AsyncTask<Void, Void, Boolean> {
        String alias;
        String aliasType;

        public AddAliasTask(String aliasString, String aliasTypeString) {
            this.alias = aliasString;
            this.aliasType = aliasTypeString;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean isSuccess = false;
            try {
                Log.i(TAG, "id===" + alias + "====" + aliasType);
                isSuccess = mPushAgent.addAlias(alias, aliasType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isSuccess;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Boolean.TRUE.equals also treats a null result as failure; success is only logged.
            if (Boolean.TRUE.equals(result)) {
                Log.i(TAG, "alias was set successfully.");
            }
        }
    }
}
