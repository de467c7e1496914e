/*
 * Runs the first step of password recovery. The user enters a mobile number, requests a
 * verification code, then submits the number with that code. getCode and submit each build a
 * SafeAsyncTask that calls getRequest in the background, shows a progress message in onPreExecute
 * and hides it in onFinally. Both methods check for an available network before executing. The
 * shared TimeCount runs a countdown on codeButton and is started only after the server confirms
 * the code was sent. A confirmed check opens ForgetPwdResetActivity with the mobile number and
 * closes this screen.
 */
package com.allen.jumai.ui.jumai;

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

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.nav_btn)
    Button navButton;

    @InjectView(R.id.codeEdit)
    EditText codeEditText;

    @InjectView(R.id.mobileEdit)
    EditText mobileEditText;

    @InjectView(R.id.codeButton)
    Button codeButton;

    @InjectView(R.id.submitButton)
    Button submitButton;

    /**
     * Countdown bound to codeButton, created in onCreate. getCode starts it on a successful send
     * and stops it when the request fails.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jumai_forget_password);
        // Must follow setContentView, because the injector searches the layout set there and
        // throws if any annotated id is missing.
        ButterKnife.inject(this);

        this.navButton.setOnClickListener(this);
        this.codeButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);

        // 60000 ms total with a 1000 ms interval gives 60 one-second ticks on codeButton.
        time = new TimeCount(60000, 1000, codeButton);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.nav_btn){
            finish();
        }else if (view.getId() == R.id.codeButton){
            // Only emptiness and an exact length of 11 characters are checked. For example, a
            // 10-character entry shows the second message and sends no request.
            String mobile = mobileEditText.getText().toString();
            if (ValueUtil.isStrEmpty(mobile)){
                showMessage("请输入手机号");
            }else if (mobile.length() !=  11){
                showMessage("请输入正确的手机号");
            }else{
                getCode(mobile);
            }
        }else if (view.getId() == R.id.submitButton){
            // Checks run in the order mobile empty, mobile length, code empty, so only the first
            // failing check's message is shown.
            String mobile = mobileEditText.getText().toString();
            String code = codeEditText.getText().toString();
            if (ValueUtil.isStrEmpty(mobile)){
                showMessage("请输入手机号");
            }else if (mobile.length() !=  11){
                showMessage("请输入正确的手机号");
            }else if (ValueUtil.isStrEmpty(code)){
                showMessage("请输入验证码");
            }else{
                submit(mobile, code);
            }

        }
    }

    /**
     * Requests a verification code for the given mobile. The result is handled on the task's
     * callbacks, not returned to the caller.
     */
    public void getCode(final String mobile){
        SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
            public Object call() throws Exception {
                MapParams params = new MapParams();
                // TYPE "2" is sent both here and with the code check in submit.
                params.put("MOBILE", mobile).put("TYPE", "2");
                return getRequest("tongmai.get_code", params.toMap(), BaseEntity.class);
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                showProgress("请稍侯…");
            }

            @Override
            protected void onSuccess(Object result) throws Exception {
                super.onSuccess(result);
                // A null or empty result is treated like a failure: a generic error message is
                // shown and the countdown is ended.
                if (ValueUtil.isNotEmpty(result)) {
                    BaseEntity userRootEntity = (BaseEntity) result;
                    // Only response code "0" counts as sent. Any other code shows the server's
                    // RESPMSG and leaves the countdown unstarted.
                    if ("0".equals(userRootEntity.getRESPCODE())) {
                        showMessage("验证码已发送至您的手机");
                        time.start();
                    } else {
                        showMessage(userRootEntity.getRESPMSG());
                    }
                } else {
                    showMessage("出错");
                    // Ends the countdown by calling its finish hook and then cancelling it, the
                    // same pair used in onException below.
                    time.onFinish();
                    time.cancel();
                }
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                e.printStackTrace();
                showMessage("请检查网络连接是否正常");
                time.onFinish();
                time.cancel();
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                hideProgress();
            }
        };
        // The network check comes before execute, so when offline no callback runs and no progress
        // message appears.
        if (CommonUtils.hasAvailNetwork(this)){
            parseJsonDoGetCodeTask.execute();
        }else{
            showMessage("请检查网络连接是否正常");
        }
    }

    /**
     * Sends the mobile and code for server verification and, on success, moves on to the reset
     * screen. The mobile goes in the USER_NAME key here, not MOBILE as in getCode.
     */
    public void submit(final String mobile, final String code){
        SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
            public Object call() throws Exception {
                MapParams params = new MapParams();
                params.put("USER_NAME", mobile).put("CHECK_CODE", code).put("TYPE", "2");
                return getRequest("tongmai.check_code", params.toMap(), BaseEntity.class);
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
                    // The mobile is passed as the "mobile" extra, which ForgetPwdResetActivity
                    // reads in onCreate. finish removes this screen so Back does not return to it.
                    if ("0".equals(userRootEntity.getRESPCODE())) {
                        Intent intent = new Intent(ForgetPasswordActivity.this, ForgetPwdResetActivity.class);
                        intent.putExtra("mobile", mobile);
                        startActivity(intent);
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
                // Unlike getCode, this path has no countdown to stop, so it only reports the
                // failure.
                showMessage("请检查网络连接是否正常");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                hideProgress();
            }
        };
        if (CommonUtils.hasAvailNetwork(this)){
            parseJsonDoGetCodeTask.execute();
        }else{
            showMessage("请检查网络连接是否正常");
        }
    }
}
