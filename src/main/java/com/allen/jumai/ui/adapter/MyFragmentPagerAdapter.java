/*
 * Serves pages from a fixed list of fragments: page i is list entry i, and the page count is the
 * list size.
 */
package com.allen.jumai.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 页面列表的 Fragment 适配器
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragmentList;

	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter asks for a page's fragment only when its FragmentManager does not
		// already hold one, so replacing an entry later may not change a page already created.
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}
}
