/*
 * Gives fragment-hosting screens the toast and single loading dialog of BaseActivity, with a fixed
 * waiting text and no server call.
 */
package com.allen.jumai.app;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base of the screens that hold fragments.
 */
public class BaseFragmentActivity extends FragmentActivity {
	private Dialog progressDialog;

	public void showMessage(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	public void showProgress() {
		// Dismisses any dialog already held, so at most one is open.
		hideProgress();
		progressDialog = BaseActivity.createLoadingDialog(this, "请稍候…");
	}

	public void hideProgress() {
		progressDialog = BaseActivity.dismissDialog(progressDialog);
	}
}
