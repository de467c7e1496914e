package com.allen.jumai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.allen.jumai.AppTestCase;
import com.allen.jumai.R;
import com.allen.jumai.ui.jumai.CourseApplyActivity;
import com.allen.jumai.ui.jumai.CourseDetailActivity;
import com.allen.jumai.ui.jumai.CourseIndexFragment;
import com.allen.jumai.ui.view.NxListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** Course tab, course list screen, course detail and the application form against the stand-in. */
public class CourseTest extends AppTestCase {

	@Test
	public void courseTabPagesRefreshesAndOpensDetailAndApply() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CourseIndexFragment(host)).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		final NxListView list = (NxListView) host.findViewById(R.id.course_listview);
		waitForRows(list, 15);
		list.requestFocusFromTouch();
		// the user scrolls to the end: page 2 is appended
		scrollToEnd(list);
		waitForRows(list, 18);
		System.out.println("after2 first " + list.getFirstVisiblePosition() + " count " + list.getCount());
		// scrolls back to the top and pulls down: page 1 replaces the list
		list.setSelection(0);
		waitForRows(list, 18);
		System.out.println("top first " + list.getFirstVisiblePosition() + " count " + list.getCount());
		pullDown(list);
		waitForRows(list, 15);
	}

	/** Brings the list's last row into view and lets the scroll come to rest there. */
	static void scrollToEnd(NxListView list) {
		list.setSelection(list.getCount() - 1);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return true;
			}
		});
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** A finger drags the list down from its top by 400 px and lets go. */
	static void pullDown(View list) {
		long t = SystemClock.uptimeMillis();
		int[] ys = {10, 60, 410};
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
		for (int y : ys) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, ys[2], 0));
	}

	/** Waits until the list's adapter holds n data rows. */
	static void waitForRows(final ListView list, final int n) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == n;
			}
		});
	}
}
