/*
 * Handles fatal crashes in two steps: sysFalatProcess collects device details through FmUtil, then
 * passes them with the context and exception to the subclass's processHanlder. Any exception from
 * either step propagates to the caller.
 */
package com.melvavio.fm.core.iface.abst;

import android.content.Context;

import com.melvavio.fm.core.util.FmUtil;

import java.util.Map;

public abstract class AbsSysFalatProcess {

	/**
	 * 系统致命错误的后续处理，其中包含了系统参数信息的获取，例如系统是否有sdcard,系统的分辨率，系统版本号，应用的版本名字，系统的机型等...
	 * 然后调用AbsSysFalatProcess.processHanlder方法进行处理系统的后续异常ex,对ex错误信息进行保存，或者发送到相应的消息服务器等后续操作...
	 * @param context
	 * @param ex
	 */
	public void sysFalatProcess(Context context,Throwable ex)throws Exception{
		Map<String,String> infoMap = FmUtil.collectDeviceInfo(context);
		processHanlder(infoMap,context,ex);
	}
	
	/**
	 * 系统致命错误的后续处理，其中包含了系统参数信息的获取，例如系统是否有sdcard,系统的分辨率，系统版本号，应用的版本名字，系统的机型等...
	 * 然后该方法来预处理系统的后续异常ex
	 * @param deviceInfoMap
	 * @param context
	 * @param ex
	 */
	public abstract void processHanlder(Map<String,String> deviceInfoMap,Context context,Throwable ex)throws Exception;
}
