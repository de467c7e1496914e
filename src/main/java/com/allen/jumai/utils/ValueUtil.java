/*
 * Static helpers for an Android app: blank checks for strings and lists, reading and setting view
 * text, dp/px conversion, phone-number masking and an MD5 request signature. Some methods share
 * static state: a counter advanced by getOnlyNum, and a mode set by setChooseWhichArgument that
 * steers every later chooseWhichArgument call. String resources are read through the
 * MainApplication instance, so it must exist before getString or setText with a resource id runs.
 */
package com.allen.jumai.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.jumai.app.MainApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class ValueUtil {
	
	/**
	 * Counter shared by all callers; post-increment in getOnlyNum hands out 800000 first, then
	 * 800001 and so on.
	 */
	private static int ONLY_NUM = 800000;
	
	public static boolean isListNotEmpty(List<?> noteList){
		return noteList != null && noteList.size() > 0;
	}
	
	public static int getOnlyNum(){
		return ONLY_NUM++;
	}
	
	public static boolean isListEmpty(List<?> noteList){
		return !isListNotEmpty(noteList);
	}
	
	public static String getString(int resId){
		return MainApplication.getInstance().getString(resId);
	}

	/**
	 * 判断字符串是否为空，把"null"字符串也当成空
	 * @return 当字符串为空时返回true
	 */
	public static boolean isStrEmpty(String value) {
		// 把字符串"null"也当成null
		return (value == null || "".equals(value.trim()) || "null".equals(value.trim()));
	}
	
	public static boolean isNotEmpty(Object object){
		return object != null;
	}
	
	public static boolean isEmpty(Object object){
		return object == null;
	}
	
	public static boolean isStrNotEmpty(String value){
		return !isStrEmpty(value);
	}
	
	/**
	 * 生成UUID
	 */
	public static String newUUID(){
		// Dashes are stripped, leaving 32 hex characters.
		return UUID.randomUUID().toString().replace("-", "");
	}
	
	/**
	 * 剪切掉.apk后缀名
	 */
	public static CharSequence cutFileNameWithOutAPK(String fileName){
		if(fileName != null && fileName.contains(".apk")){
			// Cuts at the last ".apk", so "a.apk.apk" gives "a.apk", and "x.apkx" is cut to "x"
			// because only containment is checked.
			return fileName.subSequence(0, fileName.lastIndexOf(".apk"));
		}
		return fileName;
	}
	
	/***
	 * 获取大写的余额
	 */
	public static String getUppercaseBalance(String balance){
		return "壹佰元整";
	}
	
	/***
	 * 判断界面中是否有空的
	 */
	public static boolean isHasEmptyView(final View ... views){
		// Views must be non-null; with no arguments the result is false. Only EditText and
		// TextView text is tested, so other view types never count as empty.
		for (View v : views) {
			
			// Hidden fields are not required, so they are skipped.
			if(!v.isShown()) {
				continue;
			}

			if(v instanceof EditText) {
				EditText et = (EditText)v;

				if(TextUtils.isEmpty(et.getText().toString().trim()))  {
					return true;
				}
			} else if(v instanceof TextView) {
				TextView tv = (TextView) v;

				if(TextUtils.isEmpty(tv.getText().toString().trim()))  {
					return true;
				}
			
			}
		}

		return false;
	}
	
	public static String ViewText2Str(View v){
		 // A null view, or one that is not a TextView, yields "".
		 String str = "";
		 if(v != null) {
			if(v instanceof EditText) {
				EditText et = (EditText)v;
				String tempStr = et.getText().toString().trim();
				str = TextUtils.isEmpty(tempStr) ? "" : tempStr;
			}else if(v instanceof TextView) {
				TextView tvTemp = (TextView) v;
				String tempStr = tvTemp.getText().toString().trim();
				str = TextUtils.isEmpty(tempStr) ? "" : tempStr;
			}
		}
		return str;
	}
	
	/**
	 * 布尔转换为0和1
	 */
	public static String bolean2String(boolean b){
		return b ? "1" : "0";
	}

	
	/**
	 * 验证单个界面值，界面不可见时直接通过
	 */
	public static boolean validateSingle(int tagType,View v,String nullMsg) {
		String tagConent = "";
		if(v != null) {
			
			// A hidden view passes without its text being checked.
			if(!v.isShown()) {
				return true;
			}
			
			if(v instanceof EditText) {
				EditText et = (EditText)v;
				String tempStr = et.getText().toString().trim();
				tagConent = TextUtils.isEmpty(tempStr) ? "" : tempStr;
			}else if(v instanceof TextView) {
				TextView tvTemp = (TextView) v;
				String tempStr = tvTemp.getText().toString().trim();
				tagConent = TextUtils.isEmpty(tempStr) ? "" : tempStr;
			}
		}
		// The trimmed text, or "" for a null or non-text view, goes to the String overload.
		return validateSingle(tagType,tagConent,nullMsg);
	}
	
	public static boolean validateSingle(int tagType,String tagConent,String nullMsg) {
		return true;
	}
	
	
	/**
	 *  interface：选择或者第一个或者第二个 参数
	 */
	public interface ChooseArgument{
		public static final int FIRST = 1 << 16 | 1;
		public static final int SECOND = 1 << 16 | 2;
		public static final int IF_FIRST_IS_NULL_CHOOSE_SECOND = 1 << 16 | 3;
		public static final int IF_SECOND_IS_NULL_CHOOSE_FIRST = 1 << 16 | 4;
	}
	
	/**
	 * Starts as ChooseArgument.FIRST (65537).
	 */
	private static int whichArgument = 1 << 16 | 1;
	
	public static String chooseWhichArgument(String firstArgument,String secondArgument){
		String argument;
		// Values other than the four constants fall back to the first argument. Example: under
		// IF_FIRST_IS_NULL_CHOOSE_SECOND, ("null", "b") returns "b", since isStrEmpty treats
		// "null" as empty.
		switch (whichArgument) {
		case ChooseArgument.FIRST:
			argument = firstArgument;
			break;
		case ChooseArgument.SECOND:
			argument = secondArgument;
			break;
		case ChooseArgument.IF_FIRST_IS_NULL_CHOOSE_SECOND:
			argument = isStrNotEmpty(firstArgument) ? firstArgument : secondArgument;
			break;
		case ChooseArgument.IF_SECOND_IS_NULL_CHOOSE_FIRST:
			argument = isStrNotEmpty(secondArgument) ? secondArgument : firstArgument;
			break;
		default:
			argument = firstArgument;
			break;
		}
		return argument;
	}
	/***
	 * 设置选择哪个参数 ChooseArgument.IF_FIRST_IS_NULL_CHOOSE_SECOND或以上
	 */
	public static void setChooseWhichArgument(int chooseArgument){
		whichArgument = chooseArgument;
	}
	
	/**
	 * @category 设置activity的文本
	 */
	public static void setText(Activity activity,int resId,String content){
		View tvText = activity.findViewById(resId); 
		// A missing id or a non-text view is ignored without error.
		if(tvText != null && tvText instanceof TextView){
			((TextView)tvText).setText(content);
		}
	}
	
	public static void setText(Activity activity,int resId,int stringResId){
		String content = getString(stringResId);
		// Empty or "null" resource text leaves the view unchanged.
		if(!isStrEmpty(content)){
			setText(activity, resId, content);
		}
	}
	
	public static boolean isGridImageUrlStrEmpty(String pressedBgName){
		// Also counts as empty when the value ends in "/": for "img/", lastIndexOf gives 3, which
		// equals length-1.
		return isStrEmpty(pressedBgName) || pressedBgName.lastIndexOf("/") == pressedBgName.length()-1;
	}
	
	/** 
     * 根据手机的分辨率从 dip(像素) 的单位 转成为 px 
     */  
    public static int dip2px(Context context, float dipValue){  
         final float scale = context.getResources().getDisplayMetrics().density;  
         // Adding 0.5 before truncation rounds positive values to nearest: 10.3 dip at density 2.0
         // gives 20.6 + 0.5, truncated to 21.
         return (int)(dipValue * scale + 0.5f);  
   } 
    
    /** 
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dip 
     */  
    public static int px2dip(Context context, float pxValue) {  
         final float scale = context.getResources().getDisplayMetrics().density;  
         // Same rounding the other way: 15 px at density 2.0 gives 7.5 + 0.5 = 8.
         return (int)(pxValue / scale + 0.5f);  
    }  
    
    /**
     * 加签名
     */
    public static String sign(HashMap<String, String> map,String userId) {  
        // Joins key=value pairs in key order, then appends a fixed suffix and userId, and returns
        // EncryptUtil's MD5 of the result. Example: {b=2, a=1, c=""} gives "a=1&b=2" before the
        // suffix.
        StringBuffer signString = new StringBuffer();  

        List<String> keyList = new ArrayList<String>();  
        for (String key : map.keySet()) {  
            keyList.add(key);  
        }  
        // Sorting makes the signature independent of HashMap iteration order.
        Collections.sort(keyList);  
      
        for (String key : keyList) {  
            String val = map.get(key);  
            // "&" is added only after a pair has already been written, so skipped empty values
            // leave no stray separators.
            if (signString.length() > 0 && isStrNotEmpty(signString.toString()) && isStrNotEmpty(val)) {  
            	signString.append("&");  
            }  
            if(isStrNotEmpty(val)){
            	signString.append(key + "=" + val); 
            }
        }  
        signString.append("YOUR_SIGN_KEY");
        signString.append(userId);
        return EncryptUtil.encryptMD5(signString.toString());  
    }  
    
    /**
     * 格式化手机号隐藏中间4位
     */
    public static String formatMobile(String mobile){
    	// Only 11-character input is masked: "12345678901" becomes "123****8901"; any other input
    	// returns "".
    	if(isStrNotEmpty(mobile) && mobile.length() == 11){
    		return mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
    	}
    	return "";
    }
}
