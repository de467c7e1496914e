/*
 * Draws each letter centred in an equal-height band and maps a touch's y position to a band index.
 * Pressing or dragging highlights that band, reports its letter to the listener and shows it in
 * the given TextView. Up or cancel clears the highlight and hides that TextView.
 */
package com.allen.jumai.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.allen.jumai.R;

import java.util.List;

/**
 * 通讯录右侧的字母条：按住或拖动时回调所指的字母并在 TextView 中显示，松开后隐藏
 */
public class SideBar extends View {
	private List<String> letters;
	private OnTouchingLetterChangedListener listener;
	private TextView textView;
	/**
	 * Index of the highlighted letter, or -1 when none is highlighted.
	 */
	private int choose = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	public SideBar(Context context, List<String> letters) {
		super(context);
		this.letters = letters;
		paint.setTextSize(getResources().getDimension(R.dimen.alphabet_size));
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The max keeps an empty list from dividing by zero.
		float height = getHeight() / (float) Math.max(letters.size(), 1);
		for (int i = 0; i < letters.size(); i++) {
			paint.setColor(i == choose ? Color.parseColor("#1976D2") : Color.parseColor("#666666"));
			canvas.drawText(letters.get(i), getWidth() / 2f, height * i + (height + paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			textView.setVisibility(View.INVISIBLE);
		} else {
			setBackgroundResource(R.drawable.sidebar_background);
			// With 26 letters in a 520 px bar, y = 130 gives 130/520*26 = 6.5, which truncates to
			// index 6.
			int c = (int) (event.getY() / getHeight() * letters.size());
			// Fires only when the band changes and the index is in range, so holding over one
			// letter reports it once.
			if (c != choose && c >= 0 && c < letters.size()) {
				listener.onTouchingLetterChanged(letters.get(c));
				textView.setText(letters.get(c));
				textView.setVisibility(View.VISIBLE);
				choose = c;
			}
		}
		invalidate();
		return true;
	}
}
