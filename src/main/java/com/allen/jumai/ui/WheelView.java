/*
 * Lays out vertical text rows inside a ScrollView and highlights one as selected. setItems
 * rebuilds every row, padding with offset empty rows above and below, so setOffset must come
 * before setItems. Highlighting maps item i to child i + offset. Tapping a row selects it and then
 * calls the listener.
 */
package com.allen.jumai.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：竖排的文字项，点中的一项高亮并回调 onSelected
 */
public class WheelView extends ScrollView {
	/**
	 * Sole child of the ScrollView, holding the padding rows and the item rows in order.
	 */
	private LinearLayout views;
	private List<String> items = new ArrayList<String>();
	/** 上下各留的空行数 */
	private int offset;
	/**
	 * Index into items, not into the child views. It starts at 0, so the first item is highlighted
	 * after the first setItems.
	 */
	private int selectedIndex;
	private OnWheelViewListener onWheelViewListener;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		views = new LinearLayout(context);
		views.setOrientation(LinearLayout.VERTICAL);
		addView(views);
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setItems(List<String> list) {
		items.clear();
		items.addAll(list);
		views.removeAllViews();
		// With offset 2 and items A, B, the children are: blank, blank, A, B, blank, blank.
		for (int i = 0; i < offset; i++) {
			views.addView(createView(""));
		}
		for (int i = 0; i < items.size(); i++) {
			// Copied to a final local so each click listener keeps its own row index.
			final int index = i;
			TextView tv = createView(items.get(i));
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setSeletion(index);
					if (onWheelViewListener != null) {
						// The text is read from items at tap time, after the highlight has moved.
						onWheelViewListener.onSelected(index, items.get(index));
					}
				}
			});
			views.addView(tv);
		}
		for (int i = 0; i < offset; i++) {
			views.addView(createView(""));
		}
		refreshItemView();
	}

	private TextView createView(String item) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		tv.setTextSize(20);
		tv.setText(item);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 15, 0, 15);
		return tv;
	}

	/**
	 * 选中第 position 项（不回调）
	 */
	public void setSeletion(int position) {
		selectedIndex = position;
		refreshItemView();
	}

	private void refreshItemView() {
		for (int i = 0; i < items.size(); i++) {
			// Skips the leading blank rows: with offset 2, item 0 is child 2. Changing offset
			// without calling setItems again would colour the wrong rows.
			TextView tv = (TextView) views.getChildAt(i + offset);
			// Selected row blue, others grey; an index outside the item range leaves every row
			// grey.
			tv.setTextColor(i == selectedIndex ? Color.parseColor("#0288CE") : Color.parseColor("#BBBBBB"));
		}
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.onWheelViewListener = onWheelViewListener;
	}

	public interface OnWheelViewListener {
		void onSelected(int selectedIndex, String item);
	}
}
