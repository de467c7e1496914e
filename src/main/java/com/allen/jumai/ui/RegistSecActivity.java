/*
 * Second sign-up step. It takes the mobile number passed in the launching Intent, checks a
 * password and its confirmation, registers the account, then logs straight in with it. onClick
 * validates the input and calls regist, whose background task posts the MD5 of the password to
 * tongmai.regist. A RESPCODE of "0" chains into login, which posts the same hash to tongmai.login,
 * fills the MainApplication session fields, stores the name and hash in preferences, and closes
 * the screen. Each task shows a progress indicator before its request and hides it in onFinally,
 * whatever the outcome.
 */
package com.allen.jumai.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.app.MainApplication;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.BaseEntity;
import com.allen.jumai.model.user.UserEntity;
import com.allen.jumai.model.user.UserRootEntity;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.EncryptUtil;
import com.allen.jumai.utils.PreferenceManager;
import com.allen.jumai.utils.ValueUtil;

/**
 * @Description: 注册 
 */
public class RegistSecActivity extends BaseActivity implements View.OnClickListener {
	
	public static String TAG = "RegistActivity";
	
	@InjectView(R.id.submitButton)
	Button submitButton;
    @InjectView(R.id.pwdEdit)
    EditText pwdEdit;
    @InjectView(R.id.conPwdEdit)
    EditText conPwdEdit;
	@InjectView(R.id.nav_btn)
	Button navButton;
	
	/**
	 * Set once in onCreate from the "mobile" extra and sent as USER_NAME by both requests. It is
	 * null if the extra is absent.
	 */
	private String mobile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_sec_activity);
		// Must run after setContentView and before the listeners are set, because it fills the
		// four view fields from the inflated layout.
		ButterKnife.inject(this);
		navButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		mobile = getIntent().getStringExtra("mobile");
	}

	@Override
	public void onClick(View v) {
		// The nav button only closes the screen. Submit runs the checks in order and stops at the
		// first failure, so a 5-character password shows the length message even if the
		// confirmation also differs.
		if(v.getId() == R.id.nav_btn){
			finish();
		}else if(v.getId() == R.id.submitButton){
			String pwd = pwdEdit.getText().toString();
            String conPwd = conPwdEdit.getText().toString();
            if (ValueUtil.isStrEmpty(pwd)) {
                showMessage("请输入密码");
            } else if (pwd.length() < 6 || pwd.length() > 16) {
                showMessage("密码需为6-16位");
            } else if (ValueUtil.isStrEmpty(conPwd)) {
                showMessage("请输入确认密码");
            } else if (!pwd.equals(conPwd)) {
                showMessage("两次输入密码须一致");
            } else {
                regist(pwd);
            }
		}		
	}
	
	/**
	 * The task is built first but started only when a network is available. Otherwise the same
	 * message the task uses on exception is shown, and nothing is sent.
	 */
	public void regist(final String pwd) {

        SafeAsyncTask<Object> parseJsonDoGetCodeTask = new SafeAsyncTask<Object>() {

            @Override
            public Object call() throws Exception {
                MapParams mParams = new MapParams();
                // Only the MD5 hash from EncryptUtil is sent, under USER_PWD; login sends the same
                // hash under PASSWORD.
                mParams.put("USER_NAME", mobile).put("USER_PWD", EncryptUtil.encryptMD5(pwd));
                return getRequest("tongmai.regist", mParams.toMap(),
                        BaseEntity.class);
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                RegistSecActivity.this.showProgress("请稍候…");
            }

            @Override
            protected void onSuccess(Object result) throws Exception {
                super.onSuccess(result);
                if (ValueUtil.isNotEmpty(result)) {
                    BaseEntity userRootEntity = (BaseEntity) result;
                    // "0" is the success code; any other code shows the server's RESPMSG. With the
                    // literal first, a null code takes the else branch.
                    if ("0".equals(userRootEntity.getRESPCODE())) {
                        // Success logs in at once with the same plain password, which login hashes
                        // again itself.
                        RegistSecActivity.this.login(pwd);
                    } else {
                        RegistSecActivity.this.showMessage(userRootEntity.getRESPMSG());
                    }
                } else {
                    RegistSecActivity.this.showMessage("出错");
                }

            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                RegistSecActivity.this.showMessage("请检查网络连接是否正常");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                RegistSecActivity.this.hideProgress();
            }
        };
        if (CommonUtils.hasAvailNetwork(this)) {
            parseJsonDoGetCodeTask.execute();
        } else {
            showMessage("请检查网络连接是否正常");
        }
    }

    /**
     * Unlike regist, this starts without a network check, so connection failures come back through
     * onException.
     */
    public void login(final String password) {
        SafeAsyncTask<Object> parseJsonDoLoginTask = new SafeAsyncTask<Object>() {

            @Override
            public Object call() throws Exception {
                MapParams mParams = new MapParams();
                mParams.put("USER_NAME", mobile).put("PASSWORD", EncryptUtil.encryptMD5(password));
                return getRequest("tongmai.login", mParams.toMap(),
                        UserRootEntity.class);
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                RegistSecActivity.this.showProgress("正在登录");
            }

            @Override
            protected void onSuccess(Object result) throws Exception {
                super.onSuccess(result);
                if (ValueUtil.isNotEmpty(result)) {
                    UserRootEntity userRootEntity = (UserRootEntity) result;
                    if ("0".equals(userRootEntity.getRESPCODE())) {
                        UserEntity userEntity = userRootEntity.getRESULT();
                        // TabMainActivity reads isLogin to decide whether its fifth tab opens or
                        // LoginActivity is launched instead.
                        MainApplication.getInstance().isLogin = true;
                        MainApplication.getInstance().userId = userEntity.getUSER_ID();
                        MainApplication.getInstance().userName = mobile;
                        MainApplication.getInstance().userEntity = userEntity;
                        // The mobile and the password hash are stored under the "USERNAME" group.
                        // TabMainActivity.autoLogin reads these two keys and posts the stored hash
                        // unchanged as PASSWORD.
                        PreferenceManager.saveString("USERNAME", "USER_NAME", mobile);
                        PreferenceManager.saveString("USERNAME", "PWD", EncryptUtil.encryptMD5(password));
                        RegistSecActivity.this.showMessage("注册成功");
                        finish();
                    } else {
                        RegistSecActivity.this.showMessage(userRootEntity.getRESPMSG());
                    }
                } else {
                    RegistSecActivity.this.showMessage("登录出错");
                }
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                RegistSecActivity.this.showMessage("请检查网络连接是否正常");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                RegistSecActivity.this.hideProgress();
            }
        };
        parseJsonDoLoginTask.execute();
    }
	
}
