/*
 * Wraps its first child, an AdapterView, and lays an inflated footer just below the visible area.
 * When the list is at its end and the finger moves up past the touch slop, this view takes the
 * gesture and scrolls its content by half the drag to reveal the footer. Releasing with the footer
 * fully shown holds it in view, shows progress and calls the listener. The caller must then call
 * onFooterRefreshComplete to scroll back and reset the labels.
 */
package com.allen.jumai.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.jumai.R;

/**
 * 包住一个列表（第一个子 View）：列表拉到底后继续上拉，松开即回调 OnFooterRefreshListener 加载更多。
 * 本应用不用下拉刷新（setEnablePullTorefresh(false)），所以只实现了上拉
 */
public class PullToRefreshView extends ViewGroup {
	private AdapterView<?> adapterView;
	private View footerView;
	private ImageView footerImage;
	private View footerProgress;
	private TextView footerText;
	private OnFooterRefreshListener footerListener;
	/**
	 * Set on a triggering release and cleared by onFooterRefreshComplete. While set, no new pull
	 * is intercepted.
	 */
	private boolean refreshing;
	/**
	 * Y of the last down event, used by both the intercept check and the drag distance.
	 */
	private int downY;
	private int touchSlop;

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The list must be the first child in the layout.
		adapterView = (AdapterView<?>) getChildAt(0);
		footerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_footer, this, false);
		footerImage = (ImageView) footerView.findViewById(R.id.pull_to_load_image);
		footerProgress = footerView.findViewById(R.id.pull_to_load_progress);
		footerText = (TextView) footerView.findViewById(R.id.pull_to_load_text);
		addView(footerView);
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	/**
	 * 是否可以下拉刷新；本控件不提供下拉刷新，调用方总是传 false
	 */
	public void setEnablePullTorefresh(boolean enable) {
	}

	public void onHeaderRefreshComplete() {
	}

	/**
	 * 加载结束：收起底部并恢复提示
	 */
	public void onFooterRefreshComplete() {
		refreshing = false;
		scrollTo(0, 0);
		footerImage.setVisibility(View.VISIBLE);
		footerProgress.setVisibility(View.GONE);
		footerText.setText(R.string.pull_to_refresh_footer_pull_label);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		adapterView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		// The footer keeps its natural height, which is also how far the content must scroll to
		// trigger a load.
		measureChild(footerView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 底部提示放在列表下方，上拉时整体上移露出它
		adapterView.layout(0, 0, r - l, b - t);
		// Placed from the bottom edge downwards, out of sight until the content scrolls up.
		footerView.layout(0, b - t, r - l, b - t + footerView.getMeasuredHeight());
	}

	/**
	 * 列表已显示到最后一行的底边
	 */
	private boolean atBottom() {
		int count = adapterView.getCount();
		if (count == 0 || adapterView.getChildCount() == 0) {
			// An empty list counts as being at its end, so pulling up on it can also trigger
			// loading.
			return true;
		}
		View last = adapterView.getChildAt(adapterView.getChildCount() - 1);
		return adapterView.getLastVisiblePosition() == count - 1
				&& last.getBottom() <= adapterView.getHeight() - adapterView.getPaddingBottom();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			downY = (int) e.getY();
			return false;
		}
		// Takes the gesture only for an upward move past the slop, while idle, with a listener
		// set, and with the list at its end.
		return e.getAction() == MotionEvent.ACTION_MOVE && !refreshing && footerListener != null
				&& downY - e.getY() > touchSlop && atBottom();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int footerHeight = footerView.getMeasuredHeight();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			// A 200 px upward drag scrolls 100 px. A downward drag clamps to 0.
			scrollTo(0, Math.max(0, (downY - (int) e.getY()) / 2));
			footerText.setText(getScrollY() >= footerHeight ? R.string.pull_to_refresh_footer_label
					: R.string.pull_to_refresh_footer_pull_label);
			return true;
		case MotionEvent.ACTION_UP:
			// A 60 px footer needs at least 120 px of upward drag before release triggers loading.
			if (getScrollY() >= footerHeight) {
				refreshing = true;
				scrollTo(0, footerHeight);
				footerImage.setVisibility(View.GONE);
				footerProgress.setVisibility(View.VISIBLE);
				footerText.setText(R.string.pull_to_refresh_footer_refreshing_label);
				footerListener.onFooterRefresh(this);
			} else {
				scrollTo(0, 0);
			}
			return true;
		default:
			// Cancel and any other action scroll back without loading.
			scrollTo(0, 0);
			return true;
		}
	}
}
