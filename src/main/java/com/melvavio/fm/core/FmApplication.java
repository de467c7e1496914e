/*
 * Base application that registers itself as the process-wide instance, runs shared startup through
 * CoreUtil, then calls the subclass's onCreate(Context); any exception from either step is only
 * logged.
 */
package com.melvavio.fm.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.melvavio.fm.core.util.CoreUtil;

public abstract class FmApplication extends Application {
	private static FmApplication instance;

	public abstract void onCreate(Context context) throws Exception;

	@Override
    public void onCreate() {
        super.onCreate();
        Context ctx = getApplicationContext();
        // Set before the subclass hook runs, so getInstance already works inside it.
        instance = this;
        try {
	        CoreUtil.initApp(ctx, getPackageName());
	        this.onCreate(ctx);
        } catch (Exception e) {
        	Log.e("START", e.getMessage(), e);
        }
    }
	
	public static FmApplication getInstance() {
        return instance;
    }
}
