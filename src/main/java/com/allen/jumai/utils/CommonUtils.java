/*
 * Static helpers for network state, screen width and contacting the person an entity describes,
 * reading the login state from the application singleton.
 */
package com.allen.jumai.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.allen.jumai.app.MainApplication;
import com.allen.jumai.model.renmai.RenmaiEntity;
import com.allen.jumai.ui.LoginActivity;
import com.allen.jumai.utils.im.LoginSampleHelper;

public class CommonUtils {

	/**
	 * 是否有可用的网络连接
	 */
	public static boolean hasAvailNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and a missing active network both give false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 联系人脉：学员（STATE 为 "1"）直接拨打电话，其他登录用户通过 IM 发消息，未登录先去登录
	 */
	public static void goToCallOrIm(Context context, RenmaiEntity entity) {
		MainApplication app = MainApplication.getInstance();
		if (!app.isLogin) {
			context.startActivity(new Intent(context, LoginActivity.class));
		} else if ("1".equals(app.userEntity.getSTATE())) {
			// ACTION_CALL starts the call at once instead of opening the dialer.
			context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + entity.getPHONE())));
		} else {
			// Opens a chat with the entity's IM id. getIMKit builds a kit with an empty user if
			// none exists yet.
			context.startActivity(LoginSampleHelper.getInstance().getIMKit()
					.getChattingActivityIntent(entity.getIM(), MainApplication.appKey));
		}
	}
}
