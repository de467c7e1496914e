/*
 * Swiping is turned off because both touch hooks decline every event, so pages change only when
 * code calls setCurrentItem.
 */
package com.allen.jumai.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 主页面的 ViewPager：不能滑动，只随底部标签切换
 */
public class CustomerViewPager extends ViewPager {

	public CustomerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Not intercepting leaves taps to the children inside each page.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
