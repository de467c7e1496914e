/*
 * Base for communication clients that only holds the current activity; every transfer method of
 * ICommunication is left to subclasses.
 */
package com.melvavio.fm.core.iface.abst;

import android.app.Activity;

import com.melvavio.fm.core.iface.ICommunication;

public abstract class AbsCommunication implements ICommunication {

	/**
	 * 当前活动页面
	 */
	private Activity currentActivity;
	
	public void setCurrentActivity(Activity pCurrentActivity){
		this.currentActivity = pCurrentActivity;
	}
	
	public Activity getCurrentActivity(){
		return currentActivity;
	}
}
