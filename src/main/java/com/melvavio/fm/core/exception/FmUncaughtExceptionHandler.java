/*
 * Installs itself as the default handler for uncaught exceptions and routes each crash to a
 * fatal-error processor chosen by class name from system properties. getInstance must come before
 * init: the first getInstance captures whichever default handler was set at that moment, and init
 * then stores the context and replaces that handler. The processor receives the stored context, so
 * init should be given a usable context.
 */
package com.melvavio.fm.core.exception;

import android.content.Context;

import com.melvavio.fm.core.defaultset.DefaultSysFalatProcess;
import com.melvavio.fm.core.iface.abst.AbsSysFalatProcess;
import com.melvavio.fm.core.util.ClassUtil;
import com.melvavio.fm.core.util.FmUtil;
import com.melvavio.fm.core.util.PropertiesUtil;

public class FmUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler{

	/**
	 * 当前的上下文
	 */
	private Context context;
	
	private static FmUncaughtExceptionHandler instance = null;
	
	private final Thread.UncaughtExceptionHandler defaultHandler;
	
	private FmUncaughtExceptionHandler(){
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler(); //获取系统默认的UncaughtException处理器
	}
	
	/**
	 * 获取异常处理器单例
	 * @return
	 */
	public static FmUncaughtExceptionHandler getInstance(){
		if(instance == null){
			instance = new FmUncaughtExceptionHandler();
		}
		return instance;
	}
	
	/**
	 * 初始化，把当前的FmUncaughtExceptionHandler注册到应用程序中
	 * @param context
	 */
	public void init(Context context){
		this.context = context;
		Thread.setDefaultUncaughtExceptionHandler(this);//设置该处理器为程序的默认处理器
	}
	

    /**
     * 未捕捉到的异常涉及后续异常处理
     * 
     */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if(ex != null){
			try{
				String falatProcess = PropertiesUtil.getSysProValue("uncaught.exception.handler.falatprocess");
				AbsSysFalatProcess absSysFalatProcess = null;
				try{
					// The property names a class loaded through ClassUtil; a blank value or a null
					// instance falls back to DefaultSysFalatProcess.
					if(FmUtil.isNotBlank(falatProcess)){
						absSysFalatProcess = ClassUtil.getInstance(falatProcess, com.melvavio.fm.core.iface.abst.AbsSysFalatProcess.class);
					}
					
					if(absSysFalatProcess == null){
						absSysFalatProcess = new DefaultSysFalatProcess();
					}
					
					absSysFalatProcess.sysFalatProcess(context, ex);
					
				}catch(Exception e){
					throw e;
				}
			}
			catch(Exception e){
				// Only when the processor fails is the crash handed to the previously installed
				// handler, with the original exception; a successful run stops there.
				if(defaultHandler != null){
					defaultHandler.uncaughtException(thread, ex);
				}
			}
		}
	}
}
