/*
 * Handles the first step of phone registration: the user requests an SMS code, then submits the
 * phone number and code for checking. onClick dispatches on the view id. The back button closes
 * the screen, codeButton validates the number and sends tongmai.get_code on a SafeAsyncTask, and
 * the register button validates both fields and calls chechCode. The TimeCount in time is bound to
 * codeButton and starts only after the server confirms that the code was sent.
 */
package com.allen.jumai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.BaseEntity;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.TimeCount;
import com.allen.jumai.utils.ValueUtil;

public class RegistActivity extends BaseActivity implements View.OnClickListener {
	public static String TAG = RegistActivity.class.getSimpleName();
	/********************* 视图控件 ********************/
	@InjectView(R.id.regist_btn)
	Button submitButton;
	@InjectView(R.id.code_text)
	EditText codeText;
	@InjectView(R.id.nav_btn)
	Button navButton;
	@InjectView(R.id.codeButton)
	Button codeButton;
	@InjectView(R.id.username_text)
	EditText phoneText;
	/****************** 变量空间 **********/
	/******** 计时器 ***********/
	private TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_activity);
		ButterKnife.inject(this);
		navButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// A 60-second countdown that ticks once per second on codeButton; it is kept in a field so
		// onDestroy can cancel it.
		time = new TimeCount(60000L, 1000L, codeButton);
	}

	@Override
	protected void onDestroy() {
		// 关闭的界面不再倒计时
		time.cancel();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.nav_btn) {
			this.finish();
			// 点击发送验证码
		} else if (v.getId() == R.id.codeButton) {
			final String phone = phoneText.getText().toString();
			if (ValueUtil.isStrEmpty(phone)) {
				this.showMessage("请输入手机号");
			} else if (phone.length() != 11) {
				this.showMessage("请输入正确的手机号码");
			} else {
				SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
					@Override
					public Object call() throws Exception {
						MapParams mParams = new MapParams();
						// chechCode sends the same TYPE and APP_TYPE values with its check
						// request.
						mParams.put("MOBILE", phone).put("TYPE", "1")
								.put("APP_TYPE", "1");
						return getRequest("tongmai.get_code", mParams.toMap(),
								BaseEntity.class);
					}

					@Override
					protected void onPreExecute() throws Exception {
						super.onPreExecute();
						showProgress("请稍候…");
					}

					@Override
					protected void onSuccess(Object result) throws Exception {
						super.onSuccess(result);
						if (ValueUtil.isNotEmpty(result)) {
							BaseEntity userRootEntity = (BaseEntity) result;
							// RESPCODE "0" is the only case that starts the countdown; any other
							// code shows the server's RESPMSG and leaves codeButton untouched.
							if ("0".equals(userRootEntity.getRESPCODE())) {
								time.start();
								showMessage("短信验证码已发送至您的手机");
							}  else {
								showMessage(userRootEntity.getRESPMSG());
							}
						} else {
							showMessage("出错");
							// Calling onFinish directly and then cancel runs the timer's finish
							// handling immediately and stops any countdown in progress.
							time.onFinish();
							time.cancel();
						}
					}

					@Override
					protected void onException(Exception e)
							throws RuntimeException {
						super.onException(e);
						showMessage("连接服务器失败");
						time.onFinish();
						time.cancel();
					}

					@Override
					protected void onFinally() throws RuntimeException {
						super.onFinally();
						hideProgress();
					}
				};
				// ---------- 检查网络连接 -----------
				boolean isNetWorkEnable = CommonUtils.hasAvailNetwork(this);
				// The task is built first but executed only when a network is available; otherwise
				// nothing is sent and no progress indicator appears.
				if (isNetWorkEnable) {
					parseJsonDoGetCodeTask.execute();
				} else {
					showMessage("请检查网络连接是否正常");
				}
			}

		} else if (v.getId() == R.id.regist_btn) {
			final String phone = phoneText.getText().toString();
			final String code = codeText.getText().toString();
			if (ValueUtil.isStrEmpty(phone)) {
				this.showMessage("请输入手机号");
			} else if (phone.length() != 11) {
				this.showMessage("请输入正确的手机号");
			} else if (ValueUtil.isStrEmpty(code)) {
				this.showMessage("请输入验证码");
			} else {
				// Only input that passes all three checks reaches the server, and the phone length
				// rule matches the one used when requesting a code.
				chechCode(phone, code);
			}
		}
	}

	/**
	 * Sends the phone number as USER_NAME together with the code to tongmai.check_code. On
	 * RESPCODE "0", it opens RegistSecActivity with the phone number under "mobile" and finishes
	 * this screen, so Back does not return here.
	 */
	public void chechCode(final String phone, final String code) {
		SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
			@Override
			public Object call() throws Exception {
				MapParams mParams = new MapParams();
				mParams.put("USER_NAME", phone).put("CHECK_CODE", code)
						.put("TYPE", "1").put("APP_TYPE", "1");
				return getRequest("tongmai.check_code", mParams.toMap(),
						BaseEntity.class);
			}

			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
				showProgress("请稍候…");
			}

			@Override
			protected void onSuccess(Object result) throws Exception {
				super.onSuccess(result);
				if (ValueUtil.isNotEmpty(result)) {
					BaseEntity userRootEntity = (BaseEntity) result;
					if ("0".equals(userRootEntity.getRESPCODE())) {
						Intent intent = new Intent(RegistActivity.this,
								RegistSecActivity.class);
						intent.putExtra("mobile", phone);
						startActivity(intent);
						RegistActivity.this.finish();
					} else {
						showMessage(userRootEntity.getRESPMSG());
					}
				} else {
					showMessage("出错");
				}
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
				super.onException(e);
				// Every exception from the request is reported to the user as a network problem,
				// whatever its cause.
				showMessage("请检查网络连接是否正常");
			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				hideProgress();
			}
		};
		parseJsonDoGetCodeTask.execute();
	}
}
