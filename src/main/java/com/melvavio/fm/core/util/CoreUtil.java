package com.melvavio.fm.core.util;

import android.content.Context;

import com.melvavio.fm.core.iface.abst.AbsCoreProcess;
import com.melvavio.fm.core.process.FmCoreProcess;

/**
 * Framework start-up: keeps the context and application name, loads flowmobile.properties and
 * builds the core process (the caller hands it its transport, message format and salt encryptor).
 */
public class CoreUtil {

	private static Context appContext;
	private static String applicationName;
	private static AbsCoreProcess coreProcess;

	/**
	 * The context and name are set before loading, so they are readable while the properties and
	 * core process start. Calling again replaces both and builds a new process.
	 */
	public static void initApp(Context ctx, String appName) throws Exception {
		appContext = ctx;
		applicationName = appName;
		PropertiesUtil.loadSysProperties(ctx, false);
		coreProcess = new FmCoreProcess();
		coreProcess.init();
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static String getApplicationName() {
		return applicationName;
	}

	/**
	 * Null before initApp. If init throws, this still returns the new process.
	 */
	public static AbsCoreProcess getCoreProcess() {
		return coreProcess;
	}
}
