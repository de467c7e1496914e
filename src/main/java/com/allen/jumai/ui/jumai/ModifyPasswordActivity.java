/*
 * Lets the current user change their password. On submit, three text fields are checked, and the
 * old and new passwords are then sent as MD5 hashes through the tongmai.edit_pwd request. onClick
 * dispatches on view id between closing the screen and validating the input. Only input that
 * passes every check reaches modifyPwd, which runs the request in a SafeAsyncTask and reports the
 * server's answer as a message. The screen stays open after a successful change.
 */
package com.allen.jumai.ui.jumai;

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
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.EncryptUtil;
import com.allen.jumai.utils.ValueUtil;

public class ModifyPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	@InjectView(R.id.pwdEdit)
	EditText pwdEdit;
	@InjectView(R.id.submitButton)
	Button submitButton;
	@InjectView(R.id.oldPwdEdit)
	EditText oldPwdEdit;
	@InjectView(R.id.conPwdEdit)
	EditText conPwdEdit;
	@InjectView(R.id.nav_btn)
	Button navButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jumai_modify_password);
		ButterKnife.inject(this);
		navButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.nav_btn) {
			finish();
		} else if (v.getId() == R.id.submitButton) {
			String oldPwd = oldPwdEdit.getText().toString();
			String pwd = pwdEdit.getText().toString();
			String conPwd = conPwdEdit.getText().toString();
			// The checks run in order and stop at the first failure, so only one message shows.
			// For example, an empty old password together with mismatched new ones reports only
			// the missing old password.
			if (ValueUtil.isStrEmpty(oldPwd)) {
				showMessage("请输入原密码");
			} else if (ValueUtil.isStrEmpty(pwd)) {
				showMessage("请输入新密码");
			} else if (ValueUtil.isStrEmpty(conPwd)) {
				showMessage("请输入确认密码");
			} else if (!pwd.equals(conPwd)) {
				showMessage("两次输入的密码需一致");
			} else {
				modifyPwd(oldPwd, pwd);
			}
		}
	}

	public void modifyPwd(final String oldPwd, final String newPwd) {
		SafeAsyncTask<Object> parseJsonDoGetCodeTask = new SafeAsyncTask<Object>() {

			public Object call() throws Exception {
				MapParams mapParams = new MapParams();
				// Both passwords are hashed before sending. The confirmation field is checked only
				// on the device and is never sent.
				mapParams
						.put("USER_ID", MainApplication.getInstance().userId)
						.put("OLD_PWD", EncryptUtil.encryptMD5(oldPwd))
						.put("NEW_PWD", EncryptUtil.encryptMD5(newPwd));

				return getRequest("tongmai.edit_pwd",
						mapParams.toMap(), BaseEntity.class);
			}

			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
				showProgress("请稍侯…");
			}

			@Override
			protected void onSuccess(final Object result) throws Exception {
				super.onSuccess(result);
				BaseEntity userRootEntity = null;
				if (ValueUtil.isNotEmpty(result)) {
					userRootEntity = (BaseEntity) result;
					// RESPCODE "0" means success; otherwise the server's RESPMSG is shown. The
					// input fields are left as they are in both cases.
					if ("0".equals(userRootEntity.getRESPCODE())) {
						showMessage("密码修改成功");
					} else {
						showMessage(userRootEntity.getRESPMSG());
					}
				} else {
					showMessage("出错");
				}

			}

			@Override
			protected void onException(final Exception e)
					throws RuntimeException {
				super.onException(e);
				e.printStackTrace();
				showMessage("请检查网络连接是否正常");

			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				hideProgress();
			}
		};
		// With no network the task never starts, so no progress dialog appears and only this
		// message shows.
		if (CommonUtils.hasAvailNetwork(this)) {
			parseJsonDoGetCodeTask.execute();
		} else {
			showMessage("请检查网络连接是否正常");
		}

	}
}
