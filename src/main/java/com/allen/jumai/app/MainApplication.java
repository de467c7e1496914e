package com.allen.jumai.app;

import android.content.Context;

import com.allen.jumai.model.user.UserEntity;
import com.allen.jumai.utils.im.InitHelper;
import com.melvavio.fm.core.FmApplication;

/**
 * The app: holds the signed-in user for every screen and starts the IM SDK.
 */
public class MainApplication extends FmApplication {
	private static MainApplication instance;
	/** OpenIM app key */
	public static String appKey = "YOUR_APP_KEY";

	/**
	 * Plain fields shared by every screen; userEntity is read whenever isLogin is true.
	 */
	public boolean isLogin;
	public String userId;
	public String userName;
	public String userImage;
	public UserEntity userEntity;

	public static MainApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance.getApplicationContext();
	}

	@Override
	public void onCreate() {
		// Set before super.onCreate() so getInstance() and getContext() work for anything that
		// runs during it.
		instance = this;
		super.onCreate();
	}

	@Override
	public void onCreate(Context context) throws Exception {
		InitHelper.initYWSDK(this);
	}
}
