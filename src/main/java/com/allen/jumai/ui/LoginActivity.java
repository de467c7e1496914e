/*
 * Lets a user sign in. It checks the two text fields, then sends the user name and the MD5 hash of
 * the password to the "tongmai.login" request. On a "0" response code it stores the user in the
 * shared MainApplication singleton, broadcasts two intents, sets the user id as a push alias when
 * the push agent is registered, saves the name and hash to preferences, starts the IM login and
 * closes. The other buttons open password recovery or registration, or close the screen.
 */
package com.allen.jumai.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.app.MainApplication;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.user.UserEntity;
import com.allen.jumai.model.user.UserRootEntity;
import com.allen.jumai.ui.jumai.ForgetPasswordActivity;
import com.allen.jumai.utils.EncryptUtil;
import com.allen.jumai.utils.LogFactory;
import com.allen.jumai.utils.PreferenceManager;
import com.allen.jumai.utils.ValueUtil;
import com.allen.jumai.utils.im.LoginSampleHelper;
import com.allen.jumai.utils.im.NotificationInitSampleHelper;
import com.umeng.message.PushAgent;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	static String TAG = "LoginActivity";

	@InjectView(R.id.login_btn)
	Button loginButton;

	@InjectView(R.id.regist_btn)
	Button registButton;

	@InjectView(R.id.username_text)
	EditText userNameText;

	@InjectView(R.id.find_pwd_btn)
	Button findButton;

	@InjectView(R.id.nav_btn)
	Button navButton;

	@InjectView(R.id.password_text)
	EditText passwordText;

	private LoginSampleHelper loginHelper;
	
	int source;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		ButterKnife.inject(this);

		// mPushAgent must be set here because both the success handler and AddAliasTask read it
		// later.
		loginHelper = LoginSampleHelper.getInstance();
		mPushAgent = PushAgent.getInstance(this);
		
		navButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		findButton.setOnClickListener(this);
		registButton.setOnClickListener(this);

		// Pre-fills the name saved under the same store and key by the success handler, so a
		// returning user only types the password.
		String userName = PreferenceManager.getString("USERNAME", "USER_NAME");
		userNameText.setText(userName);
		
		// Falls back to -1 when the caller put no "source" extra.
		source = this.getIntent().getIntExtra("source", -1);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.find_pwd_btn) {
			Intent intent = new Intent(LoginActivity.this,
					ForgetPasswordActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.regist_btn) {
			Intent intent = new Intent(LoginActivity.this, RegistActivity.class);
			startActivity(intent);
		} else if(v.getId() == R.id.nav_btn){
			finish();
		}
		else if (v.getId() == R.id.login_btn) {
			final String userName = userNameText.getText().toString();
			final String password = passwordText.getText().toString();

			// The name is checked before the password, so only one prompt shows when both are
			// empty, and no request is sent.
			if (ValueUtil.isStrEmpty(userName)) {
				showMessage("请输入用户名");
			} else if (ValueUtil.isStrEmpty(password)) {
				showMessage("请输入密码");
			} else {

				SafeAsyncTask parseJsonDoLoginTask = new SafeAsyncTask() {

					@Override
					public Object call() throws Exception {
						MapParams mParams = new MapParams();
						// Only the MD5 hash of the password goes into the request, never the typed
						// text.
						mParams.put("USER_NAME", userName).put(
								"PASSWORD",
								EncryptUtil
										.encryptMD5(password));
						// The response is mapped to UserRootEntity, which onSuccess casts the
						// result back to.
						return getRequest("tongmai.login", mParams.toMap(),
								UserRootEntity.class);
					}

					protected void onPreExecute() throws Exception {
						super.onPreExecute();
						showProgress("正在登录");
					};

					protected void onSuccess(Object result) throws Exception {
						super.onSuccess(result);
						// An empty result shows a generic error instead of being cast.
						if (ValueUtil.isNotEmpty(result)) {
							UserRootEntity userRootEntity = (UserRootEntity) result;
							// The constant is written first, so a null RESPCODE counts as a
							// failure and falls through to show RESPMSG instead of throwing.
							if ("0".equals(userRootEntity.getRESPCODE())) {
								final UserEntity userEntity = userRootEntity.getRESULT();
								// The login state, id, name and entity go on the application
								// singleton, so other screens can read who is signed in.
								MainApplication.getInstance().isLogin = true;
								MainApplication.getInstance().userId = userEntity.getUSER_ID();
								MainApplication.getInstance().userName = userName;
								MainApplication.getInstance().userEntity = userEntity;
								
								sendBroadcast(new Intent("LOGIN_SUCCESS"));
								
								Intent msgIntent = new Intent("MESSAGE_SAVE_PUSH");
								sendBroadcast(msgIntent);
								
								// The alias is only added when the device has registered with the
								// push service. Otherwise the user id is not linked for push.
								if(mPushAgent.isRegistered()) {
									new AddAliasTask(userEntity.getUSER_ID(), "USER_ID").execute();
								}

								PreferenceManager.saveString("USERNAME",
										"USER_NAME", userName);
								PreferenceManager.saveString("USERNAME",
										"PWD", EncryptUtil
												.encryptMD5(password));

								showMessage("登录成功");
								
								// 初始化登录代码
								LoginActivity.this.init(EncryptUtil.encryptMD5(userName), MainApplication.appKey);
								LoginSampleHelper.getInstance().login_Sample(EncryptUtil.encryptMD5(userName), EncryptUtil.encryptMD5(userName), MainApplication.appKey, new IWxCallback() {
									
									@Override
									public void onSuccess(Object... result) {
										LogFactory.e(TAG, "---------IM登陆成功");
									}
									
									@Override
									public void onProgress(int progress) {
										
									}
									
									@Override
									public void onError(int errorCode, String errorMessage) {
										LogFactory.e(TAG, "----------IM登陆失败");
									}
								});
								
								// The screen closes right away without waiting for the IM
								// callback. IM success or failure is only logged.
								finish();

							} else {
								showMessage(userRootEntity.getRESPMSG());
							}
						} else {
							showMessage("登录出错");
						}
					};

					protected void onException(Exception e)
							throws RuntimeException {
						super.onException(e);

						showMessage("请检查网络连接是否正常");
					};

					protected void onFinally() throws RuntimeException {
						super.onFinally();
						// Hides the progress indicator opened in onPreExecute.
						hideProgress();
					};
				};
				parseJsonDoLoginTask.execute();
			}
		}
	}
	
	// 将用户ID设置为友盟推送的别名
	class AddAliasTask extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Passed to addAlias as the alias value; the caller gives the user id, with "USER_ID" as
		 * its type.
		 */
		String alias;
		String aliasType;

		public AddAliasTask(String aliasString, String aliasTypeString) {
			this.alias = aliasString;
			this.aliasType = aliasTypeString;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			Boolean b = false;
			try {
				Log.i(TAG, "id===" + alias + "====" + aliasType);
				// Runs off the UI thread in doInBackground. Any exception turns into false, so a
				// failed alias never crashes the login.
				b = mPushAgent.addAlias(alias, aliasType);
			} catch (Exception e) {
				e.printStackTrace();
				b = false;
			}
			return b;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Only a TRUE result is logged, so false or null passes without a message.
			if (Boolean.TRUE.equals(result)) {
				Log.i(TAG, "alias was set successfully.");
			}
		}
	};
	PushAgent mPushAgent;
	
	
	public static final String AUTO_LOGIN_STATE_ACTION = "com.openim.autoLoginStateActionn";
	public static String APPKEY;

	/**
	 * 初始化IM，并初始化通知
	 */
	private void init(final String userName, String appKey) {
		// Gets the hashed user name, the same id that login_Sample receives.
		LoginSampleHelper.getInstance().initIMKit(userName, appKey);
		NotificationInitSampleHelper.init();
	}

	
}
