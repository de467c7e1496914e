/*
 * Gives each screen a short toast, one modal loading dialog and a blocking call to the server API.
 * The dialog lives in one field: showProgress first dismisses any dialog already held, and
 * hideProgress clears the field through dismissDialog, which always returns null. request,
 * dismissDialog and createLoadingDialog are package-static so that BaseFragment and
 * BaseFragmentActivity reuse them with their own dialog field.
 */
package com.allen.jumai.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.jumai.R;
import com.allen.jumai.core.CommonInPacket;
import com.allen.jumai.utils.Strings;
import com.github.kevinsawicki.http.HttpRequest;

import java.util.Map;

/**
 * Base of the app's screens: messages, the loading dialog and the synchronous server call.
 */
public class BaseActivity extends Activity {
	/**
	 * Kept so the next showProgress or hideProgress can dismiss it; null while no dialog is held.
	 */
	private Dialog progressDialog;

	public void showMessage(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	public void showProgress() {
		showProgress("请稍候…");
	}

	public void showProgress(String msg) {
		// Dismissing first keeps at most one dialog per screen; otherwise the earlier dialog,
		// which cannot be cancelled, would stay up with no reference left to close it.
		hideProgress();
		progressDialog = createLoadingDialog(this, msg);
	}

	public void hideProgress() {
		progressDialog = dismissDialog(progressDialog);
	}

	public <T> T getRequest(String method, Map<String, String> params, Class<T> cls) throws Exception {
		return request(method, params, cls);
	}

	/**
	 * 同步请求接口：POST 表单，成功时把返回的 JSON 解析为 cls，否则返回 null
	 */
	@SuppressWarnings("unchecked")
	static <T> T request(String method, Map<String, String> params, Class<T> cls) throws Exception {
		// The method name is appended to the endpoint path; each call waits at most 8000 ms to
		// connect and 8000 ms to read.
		HttpRequest request = HttpRequest.post("http://app.example/index.php?/api/YOUR_API_KEY/" + method);
		request.connectTimeout(8000);
		request.readTimeout(8000);
		for (Map.Entry<String, String> entry : params.entrySet()) {
			request.form(entry.getKey(), entry.getValue(), "UTF-8");
		}
		// ok() holds only for HTTP 200. The body is then read in full, parsed by CommonInPacket
		// into cls and cast unchecked to T. Any other status gives null, so callers must check for
		// null as well as catch exceptions.
		if (request.ok()) {
			return (T) new CommonInPacket(Strings.toString(request.bufferedReader())).parseData(cls);
		}
		return null;
	}

	/**
	 * 关闭加载对话框（没有或已关闭时不做什么），返回 null
	 */
	static Dialog dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		return null;
	}

	/**
	 * 显示加载对话框
	 */
	static Dialog createLoadingDialog(Context context, String msg) {
		View view = View.inflate(context, R.layout.loading_dialog, null);
		view.findViewById(R.id.img).startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_animation));
		((TextView) view.findViewById(R.id.tipTextView)).setText(msg);
		Dialog dialog = new Dialog(context, R.style.loading_dialog);
		// Not cancelable, so the back key cannot close it; only dismissDialog, through
		// hideProgress, does.
		dialog.setCancelable(false);
		dialog.setContentView(view);
		dialog.show();
		return dialog;
	}
}
