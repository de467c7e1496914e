/*
 * Lists the same strings as StringAdapter, drawn with the title row layout and its titleTextView.
 */
package com.allen.jumai.ui.adapter;

import android.content.Context;

import com.allen.jumai.R;

import java.util.List;

/**
 * 选项列表（行业、职位）
 */
public class TitleAdapter extends StringAdapter {

	public TitleAdapter(Context context, List<String> dataList) {
		super(context, dataList, R.layout.adapter_title, R.id.titleTextView);
	}
}
