/*
 * Backs a list view with a List, giving subclasses count, item lookup and position-as-id. A null
 * list is swapped for an empty one both at construction and on replacement, so getCount never
 * meets null.
 */
package com.allen.jumai.ui.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表，子类只需实现 getView
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {
	/**
	 * Held by reference: a caller that changes this list must still call notifyDataSetChanged for
	 * the view to update.
	 */
	protected List<T> dataList;

	public ArrayListAdapter(List<T> dataList) {
		this.dataList = dataList == null ? new ArrayList<T>() : dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable across data changes.
		return position;
	}

	public T getData(int position) {
		return dataList.get(position);
	}

	/**
	 * 换成新的数据并刷新
	 */
	public void notifyDataSetChanged(List<T> dataList) {
		this.dataList = dataList == null ? new ArrayList<T>() : dataList;
		notifyDataSetChanged();
	}
}
