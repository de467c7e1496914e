/*
 * Keeps one process-wide registry that maps message codes to message text. addMessageInfo fills
 * it, and lookups such as the FmException constructor read from it.
 */
package com.melvavio.fm.core.exception;

import java.util.HashMap;
import java.util.Map;

public class FmErrorMsg {
	
	public final static String MESSAGE_CODE_999999 = "999999";
	public final static String MESSAGE_CODE_999998 = "999998";
	public final static String MESSAGE_CODE_999997 = "999997";
	public final static String MESSAGE_CODE_999996 = "999996";
	public final static String MESSAGE_CODE_999995 = "999995";
	public final static String MESSAGE_CODE_999994 = "999994";
	
	public final static String MESSAGE_CODE_888888 = "888888";
	
	public final static String MESSAGE_CODE_888887 = "888887";
	
	/**
	 * Static and shared by every caller; adding the same code twice keeps only the last text.
	 */
	private static Map<String,String> messageInfoMap = new HashMap<String,String>();
	
	/**
	 * 根据错误码获取错误信息
	 * @param messageCode
	 * @return
	 */
	public static String getMessageInfo(String messageCode){
		// Unknown codes fall back to the text registered under MESSAGE_CODE_999999; if that code
		// was never added either, the result is null.
		return messageInfoMap.containsKey(messageCode)?messageInfoMap.get(messageCode):messageInfoMap.get(MESSAGE_CODE_999999);
	}
	
	/**
	 * 增加错误消息码信息
	 * @param messageCode
	 * @param messageInfo
	 */
	public static void addMessageInfo(String messageCode,String messageInfo){
		messageInfoMap.put(messageCode, messageInfo);
	}
	
	/**
	 * 判断错误消息码是否定义
	 * @param messageCode
	 * @return
	 */
	public static boolean isMsgInfo(String messageCode){
		return messageInfoMap.containsKey(messageCode);
	}
}
