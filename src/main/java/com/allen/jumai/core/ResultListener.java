package com.allen.jumai.core;

/**
 * 解析请求数据回调
 */
public interface ResultListener {
	/**
	 * 请求解析成功
	 */
	public void onSucess(Object object);
	/**
	 * 请求失败
	 */
	public void onFail(Object object);
}
