/*
 * Shows a list of strings, one per row, in a row layout and text view chosen by the caller. The
 * public constructor uses the default string row; the protected one lets subclasses such as
 * TitleAdapter supply their own.
 */
package com.allen.jumai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.jumai.R;

import java.util.List;

/**
 * 文字列表（搜索历史）
 */
public class StringAdapter extends ArrayListAdapter<String> {
	private Context context;
	private int layout;
	private int textId;

	public StringAdapter(Context context, List<String> dataList) {
		this(context, dataList, R.layout.adapter_string, R.id.stringTextView);
	}

	/**
	 * textId must name a TextView inside layout, or the cast in getView fails.
	 */
	protected StringAdapter(Context context, List<String> dataList, int layout, int textId) {
		super(dataList);
		this.context = context;
		this.layout = layout;
		this.textId = textId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated once per row with parent but unattached, then reused; only the text is set
			// on later calls.
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		((TextView) convertView.findViewById(textId)).setText(getData(position));
		return convertView;
	}
}
