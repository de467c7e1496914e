/*
 * Shows a horizontal bar of equal-width tabs, each a TextView with an icon above its label.
 * addItem inflates a tab, stores its icon pair and attaches a click that reports the tab's index.
 * setSelection repaints every tab from the stored icons and colours. The stored colours are read
 * on each repaint, so call setSelectedTextColor before painting matters.
 */
package com.allen.jumai.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.jumai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部标签栏：每项一个图标和标题。点击只通知监听者，选中状态由 setSelection 设置
 */
public class FmTabContainer extends LinearLayout {
	/**
	 * For each tab, index 0 holds the unselected icon and index 1 the selected one. List order
	 * matches child order.
	 */
	private List<int[]> icons = new ArrayList<int[]>();
	private int selColor;
	private int unselColor;
	private OnCheckedListener listener;
	private int selection;

	public FmTabContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * 选中与未选中的文字颜色（颜色资源 id）
	 */
	public void setSelectedTextColor(int selColorRes, int unselColorRes) {
		selColor = getResources().getColor(selColorRes);
		unselColor = getResources().getColor(unselColorRes);
	}

	public FmTabContainer addItem(int unselIcon, int selIcon, String text) {
		TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.ht_tab_item_view, this, false);
		item.setText(text);
		// Captured before addView, so the first tab gets 0 and the second gets 1.
		final int position = getChildCount();
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onChecked(position, v);
				}
			}
		});
		icons.add(new int[]{unselIcon, selIcon});
		addView(item, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		// Repaints every tab, so the new one looks unselected unless its index equals the current
		// selection.
		setSelection(selection);
		return this;
	}

	public void setSelection(int position) {
		selection = position;
		for (int i = 0; i < getChildCount(); i++) {
			TextView item = (TextView) getChildAt(i);
			// A position outside the tab range leaves every tab with its unselected icon and
			// colour.
			item.setCompoundDrawablesWithIntrinsicBounds(0, icons.get(i)[i == position ? 1 : 0], 0, 0);
			item.setTextColor(i == position ? selColor : unselColor);
		}
	}

	public void setOnCheckedListener(OnCheckedListener listener) {
		this.listener = listener;
	}

	public interface OnCheckedListener {
		void onChecked(int position, View v);
	}
}
