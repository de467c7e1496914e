/*
 * Finishes password recovery by setting a new password for the mobile number passed in by
 * ForgetPasswordActivity. onClick checks that both password fields are filled and equal, then
 * resetPwd sends the MD5 of the password with the stored mobile in a SafeAsyncTask. A progress
 * message shows during the request. A response code "0" shows a success message and closes the
 * screen.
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
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.BaseEntity;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.EncryptUtil;
import com.allen.jumai.utils.ValueUtil;

/**
 * 忘记密码，重置密码
 */
public class ForgetPwdResetActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.nav_btn)
    Button navButton;

    @InjectView(R.id.pwdEdit)
    EditText pwdEdit;

    @InjectView(R.id.conPwdEdit)
    EditText conPwdEdit;

    @InjectView(R.id.submitButton)
    Button submitButton;

    /**
     * Read from the "mobile" intent extra in onCreate. It is null if the extra is absent, and is
     * sent as PHONE_NUMBER in resetPwd.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jumai_forget_reset_password);
        ButterKnife.inject(this);

        this.mobile = getIntent().getStringExtra("mobile");

        this.navButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.nav_btn){
            finish();
        }else if (view.getId() == R.id.submitButton){
            String pwd = pwdEdit.getText().toString();
            String conPwd = conPwdEdit.getText().toString();
            // Checks run in the order new password empty, confirmation empty, mismatch. Only the
            // first failure's message is shown.
            if (ValueUtil.isStrEmpty(pwd)){
                showMessage("请输入新密码");
            }else if (ValueUtil.isStrEmpty(conPwd)){
                showMessage("请再次输入新密码");
            }else if (!pwd.equals(conPwd)){
                showMessage("两次输入密码需一致");
            }else{
                // By this point conPwd equals pwd, and only pwd is used in the request.
                resetPwd(pwd, conPwd);
            }
        }
    }

    public void resetPwd(final String pwd, final String conPwd){
        SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
            public Object call() throws Exception {
                MapParams params = new MapParams();
                // The password is sent as EncryptUtil.encryptMD5 of the typed text, with TYPE "1"
                // rather than the "2" used by the code requests.
                params.put("PHONE_NUMBER", ForgetPwdResetActivity.this.mobile).put("PASSWORD", EncryptUtil.encryptMD5(pwd)).put("TYPE", "1");
                return getRequest("tongmai.reset_pwd", params.toMap(), BaseEntity.class);
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                showProgress("请稍侯…");
            }

            @Override
            protected void onSuccess(Object result) throws Exception {
                super.onSuccess(result);
                if (ValueUtil.isNotEmpty(result)) {
                    BaseEntity userRootEntity = (BaseEntity) result;
                    // On any code other than "0", the screen stays open and shows the server's
                    // RESPMSG so the user can retry.
                    if ("0".equals(userRootEntity.getRESPCODE())) {
                        showMessage("密码重置成功");
                        finish();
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
                e.printStackTrace();
                showMessage("请检查网络连接是否正常");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                hideProgress();
            }
        };
        // When no network is available the task is never executed, so no progress message appears.
        if (CommonUtils.hasAvailNetwork(this)){
            parseJsonDoGetCodeTask.execute();
        }else{
            showMessage("请检查网络连接是否正常");
        }
    }

}
