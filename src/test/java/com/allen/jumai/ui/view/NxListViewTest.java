package com.allen.jumai.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;

import com.allen.jumai.AppTestCase;
import com.allen.jumai.R;
import com.allen.jumai.ui.CourseIndexActivity;
import com.allen.jumai.ui.adapter.StringAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The load-more list's footer states: loading, the last page, load-more turned off, refresh on focus. */
public class NxListViewTest extends AppTestCase {

	/**
	 * Listener calls land here in order, so the last test can check that each fired once and in
	 * sequence.
	 */
	private final List<String> calls = new ArrayList<String>();

	@Test
	public void footerTapShowsLoadingAndLoadsTheNextPageOnce() {
		CourseIndexActivity screen = start(CourseIndexActivity.class, null);
		NxListView list = (NxListView) screen.findViewById(R.id.course_listview);
		waitForRows(list, 15);
		scrollTo(list, list.getCount() - 1);
		// The footer is the adapter's last row, so asking for the view at that position gives the
		// footer itself. A click on it stands in for the user's tap.
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		footer.performClick();
		assertEquals("玩命加载中", text(footer, R.id.load_more));
		// a second tap and a fling at the end while page 2 loads start nothing more
		footer.performClick();
		// The fling comes while page 2 is still loading and must start no second load.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		// There are 15 rows after page 1 and 18 once page 2 is in.
		waitForRows(list, 18);
		// the last page is in: the footer goes
		assertEquals(0, list.getFooterViewsCount());
	}

	@Test
	public void listLoadsNothingPastTheLastPageAndRefreshesOnce() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		NxListView list = new NxListView(activity);
		activity.setContentView(list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 30; i++) {
			rows.add("行" + i);
		}
		list.setAdapter(new StringAdapter(activity, rows));
		list.setCanLoadMore(true);
		list.setAutoLoadMore(true);
		list.setDoRefreshOnUIChanged(true);
		list.setOnLoadListener(new NxListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				calls.add("load");
			}
		});
		list.setOnRefreshListener(new NxListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				calls.add("refresh");
			}
		});
		// With 2 pages and page 1 current, reaching the end should ask for exactly one more page.
		list.setTotalPage(2);
		list.setCurrentPage(1);
		list.onRefreshComplete();
		scrollToEnd(list);
		// load-more turned off while page 2 loads: its end takes the loading footer away
		list.setCanLoadMore(false);
		// Ending a load with load-more off must remove the footer, not bring it back.
		list.onLoadMoreComplete();
		assertEquals(0, list.getFooterViewsCount());
		// page 2 of 2 is in: reaching the end again asks for no page 3
		list.setCanLoadMore(true);
		// Page 2 of 2 is current, so the next end of list has no page left to ask for.
		list.setCurrentPage(2);
		list.onLoadMoreComplete();
		scrollToEnd(list);
		// the window gains focus twice while the first refresh still runs
		list.onWindowFocusChanged(true);
		// The second focus gain comes while the first refresh is still open and must not add a
		// call.
		list.onWindowFocusChanged(true);
		// There is one load from the first end, none from the second, and one refresh for two
		// focus gains.
		assertEquals(Arrays.asList("load", "refresh"), calls);
	}
}
