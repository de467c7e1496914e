/*
 * Orders strings lexicographically by String.compareTo; a null first argument throws
 * NullPointerException.
 */
package com.allen.jumai.utils;

import java.util.Comparator;

/**
 * 排序比较器，实现排序接口
 */
public class CompareLetter implements Comparator<String> {
	// 实现接口中的方法
	public int compare(String info1, String info2) {
		int flag = info1.compareTo(info2);
		if (flag == 0) {
			flag = info1.compareTo(info2);
		}
		return flag;
	}
};
