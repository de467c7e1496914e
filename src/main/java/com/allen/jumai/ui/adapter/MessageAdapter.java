/*
 * Binds a system-message row: the title, date and content of the entity at each position go into a
 * view inflated once and reused after that.
 */
package com.allen.jumai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.jumai.R;
import com.allen.jumai.model.message.MessageEntity;

import java.util.List;

/**
 * 系统消息的行：标题、日期、内容
 */
public class MessageAdapter extends ArrayListAdapter<MessageEntity> {
	private Context context;

	public MessageAdapter(Context context, List<MessageEntity> dataList) {
		super(dataList);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent with attachToRoot false lets the row keep the width and height set in
			// its layout.
			convertView = LayoutInflater.from(context).inflate(R.layout.jumai_adapter_message, parent, false);
		}
		// The row keeps no holder, so the three views are found again on each call.
		MessageEntity entity = getData(position);
		((TextView) convertView.findViewById(R.id.titleTextView)).setText(entity.getTITLE());
		((TextView) convertView.findViewById(R.id.dateTextView)).setText(entity.getDATE());
		((TextView) convertView.findViewById(R.id.contentTextView)).setText(entity.getCONTENT());
		return convertView;
	}
}
