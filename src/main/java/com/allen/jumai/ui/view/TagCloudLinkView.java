/*
 * Lays out tag TextViews in rows that wrap. Callers add Tag objects, then call drawTags to rebuild
 * the children with the colours and text size read from XML. onMeasure and onLayout run the same
 * left-to-right pass, starting a new row when the next child would pass the width, with a fixed
 * gap between items and between rows.
 */
package com.allen.jumai.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.jumai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签云：标签从左到右排开，一行放不下就换行；点按标签回调 OnTagSelectListener
 */
public class TagCloudLinkView extends ViewGroup {
	/**
	 * Tags stay in this list after drawTags, so a later call draws every tag added so far.
	 */
	private List<Tag> tags = new ArrayList<Tag>();
	private OnTagSelectListener selectListener;
	private int tagLayoutColor;
	private int tagTextColor;
	private float tagTextSize;
	private int spacing;

	public interface OnTagSelectListener {
		void onTagSelected(Tag tag, int position);
	}

	public TagCloudLinkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagCloudLinkView);
		tagLayoutColor = a.getColor(R.styleable.TagCloudLinkView_tagLayoutColor, 0);
		tagTextColor = a.getColor(R.styleable.TagCloudLinkView_tagTextColor, 0xFF333333);
		// The default is 14 sp converted to pixels. The background colour defaults to 0.
		tagTextSize = a.getDimension(R.styleable.TagCloudLinkView_tagTextSize, 14 * getResources().getDisplayMetrics().scaledDensity);
		a.recycle();
		// 8 dp in pixels, used for both the gap between items and the gap between rows.
		spacing = (int) (8 * getResources().getDisplayMetrics().density);
	}

	public void setOnTagSelectListener(OnTagSelectListener listener) {
		selectListener = listener;
	}

	public void add(Tag tag) {
		tags.add(tag);
	}

	/**
	 * 按已添加的标签重建子 View
	 */
	public void drawTags() {
		removeAllViews();
		for (int i = 0; i < tags.size(); i++) {
			final Tag tag = tags.get(i);
			final int position = i;
			TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tag, this, false);
			textView.setText(tag.getText());
			textView.setTextColor(tagTextColor);
			// getDimension already returns pixels, so a pixel unit keeps the size from being
			// scaled twice.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
			textView.setBackgroundColor(tagLayoutColor);
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectListener.onTagSelected(tag, position);
				}
			});
			addView(textView);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// A child wraps only when its row already holds one, so a child wider than the view
			// sits alone on its own row.
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			// With width 300, children 100 wide and spacing 8, x becomes 108 and then 216. The
			// third child needs 216 + 100 > 300, so it wraps.
			x += child.getMeasuredWidth() + spacing;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// Height is the last row's top plus that row's height, with no gap after it.
		setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// This must match the wrap rule in onMeasure, or children will fall outside the
			// measured height.
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + spacing;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
	}
}
