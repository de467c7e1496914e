/*
 * Posts form parameters to the API, parses the reply with CommonInPacket into a given class, and
 * reports the outcome to a ResultListener. The Context must be a BaseActivity or
 * BaseFragmentActivity, because progress and messages go through casts to those types. Inside a
 * SafeAsyncTask, call does the HTTP work and parsing, onPreExecute shows progress, onSuccess
 * checks the response code, and onFinally hides progress.
 */
package com.allen.jumai.core;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.app.BaseFragmentActivity;
import com.allen.jumai.model.BaseEntity;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.LogFactory;
import com.allen.jumai.utils.Strings;
import com.allen.jumai.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class NetworkRequest {

	private Context mContext;

	public NetworkRequest(Context context) {
		mContext = context;
	}

	/**
	 * cls must be a BaseEntity subclass, since the result is cast to BaseEntity; without a network
	 * no task starts and the listener is not called.
	 */
	public void mapRequest(final String url, final Map<String, String> mapParams, final Class<?> cls, final ResultListener listener) {
		if (CommonUtils.hasAvailNetwork(mContext)) {
			SafeAsyncTask<Object> parseJsonDoLoginTask = new SafeAsyncTask<Object>() {
				@Override
				public Object call() throws Exception {
					HttpRequest request = HttpRequest.post("http://app.example/index.php?/api/YOUR_API_KEY/" + url);
					// Connect and read each time out after 8000 ms.
					request.connectTimeout(8000);
					request.readTimeout(8000);
					Object obj = null;
					LogFactory.e("requestUrl", "showMsgs--" + url);
					LogFactory.e("param", "showMsgs--" + mapParams.toString());
					Set<String> key = mapParams.keySet();
					Iterator<String> it = key.iterator();
					while (it.hasNext()) {
						String name = it.next();
						// Each pair becomes a UTF-8 form field, in the map's iteration order.
						request.form(name, mapParams.get(name), "UTF-8");
					}

					// Only a 200 response is parsed; any other status leaves obj null, which
					// onSuccess reports as a service error.
					if (request.ok()) {
						String result = Strings.toString(request.bufferedReader());
						LogFactory.e("result", "showMsgs--result:" + result + "--");
						CommonInPacket in = new CommonInPacket(result);
						obj = (BaseEntity) in.parseData(cls);
					}
					return obj;
				}

				@Override
				protected void onPreExecute() throws Exception {
					super.onPreExecute();
					if (mContext instanceof FragmentActivity) {
						((BaseFragmentActivity) mContext).showProgress();
					} else {
						((BaseActivity) mContext).showProgress();
					}
				}

				@Override
				protected void onSuccess(Object result) throws Exception {
					super.onSuccess(result);
					if (ValueUtil.isNotEmpty(result)) {
						BaseEntity be = (BaseEntity) result;
						// Code "0" passes the whole entity to onSucess; any other shows RESPMSG
						// and calls onFail with an empty string.
						if ("0".equals(be.getRESPCODE())) {
							listener.onSucess(be);
						} else {
							if (mContext instanceof BaseFragmentActivity) {
								((BaseFragmentActivity) mContext).showMessage(be.getRESPMSG());
							} else {
								((BaseActivity) mContext).showMessage(be.getRESPMSG());
							}
							listener.onFail("");
						}
					} else {
						if (mContext instanceof BaseFragmentActivity) {
							((BaseFragmentActivity) mContext).showMessage("服务异常");
						} else {
							((BaseActivity) mContext).showMessage("服务异常");
						}
						listener.onFail("");
					}
				}

				@Override
				protected void onException(final Exception e) throws RuntimeException {
					// Only hides progress; the listener gets no callback when call throws.
					super.onException(e);
					if (mContext instanceof BaseFragmentActivity) {
						((BaseFragmentActivity) mContext).hideProgress();
					} else {
						((BaseActivity) mContext).hideProgress();
					}
				}

				@Override
				protected void onFinally() throws RuntimeException {
					super.onFinally();
					if (mContext instanceof BaseFragmentActivity) {
						((BaseFragmentActivity) mContext).hideProgress();
					} else {
						((BaseActivity) mContext).hideProgress();
					}
				}
			};
			parseJsonDoLoginTask.execute();
		} else {
			if (mContext instanceof BaseFragmentActivity) {
				((BaseFragmentActivity) mContext).showMessage("请检查网络连接是否正常");
			} else {
				((BaseActivity) mContext).showMessage("请检查网络连接是否正常");
			}
		}
	}
}
