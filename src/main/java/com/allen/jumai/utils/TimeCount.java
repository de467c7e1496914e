/*
 * Disables a button and shows the seconds left on each tick, then restores its original text and
 * enables it.
 */
package com.allen.jumai.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码按钮倒计时：计时中显示剩余秒数且不可点，结束后恢复
 */
public class TimeCount extends CountDownTimer {
	private Button button;
	private CharSequence text;

	public TimeCount(long millisInFuture, long countDownInterval, Button button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		// Captured at construction, so the text shown then is what comes back on finish.
		this.text = button.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		// Integer division truncates, so 59600 ms left shows 59.
		button.setText(millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		button.setText(text);
		button.setEnabled(true);
	}
}
