/*
 * Gives fragments the same toast, loading dialog and server call as BaseActivity by delegating to
 * its static helpers, with a dialog field of their own.
 */
package com.allen.jumai.app;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import java.util.Map;

/**
 * Base of the app's tab and search pages.
 */
public class BaseFragment extends Fragment {
	private Dialog progressDialog;

	public void showMessage(String msg) {
		// Uses the application context, so the toast does not depend on the fragment still having
		// an activity.
		Toast.makeText(MainApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The caller supplies the context the dialog is built on. Any dialog already held is dismissed
	 * first, so only one is open.
	 */
	public void showProgress(String msg, Context context) {
		hideProgress();
		progressDialog = BaseActivity.createLoadingDialog(context, msg);
	}

	public void hideProgress() {
		progressDialog = BaseActivity.dismissDialog(progressDialog);
	}

	public <T> T getRequest(String method, Map<String, String> params, Class<T> cls) throws Exception {
		return BaseActivity.request(method, params, cls);
	}
}
