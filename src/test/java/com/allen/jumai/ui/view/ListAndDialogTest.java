package com.allen.jumai.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.allen.jumai.AppTestCase;
import com.allen.jumai.R;
import com.allen.jumai.ui.CourseIndexActivity;
import com.allen.jumai.ui.adapter.StringAdapter;
import com.allen.jumai.ui.jumai.SearchMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** The load-more list's footer states and the two-step choosers of the advanced search. */
public class ListAndDialogTest extends AppTestCase {

	private final List<String> calls = new ArrayList<String>();

	@Test
	public void footerTapShowsLoadingAndLoadsTheNextPageOnce() {
		CourseIndexActivity screen = start(CourseIndexActivity.class, null);
		NxListView list = (NxListView) screen.findViewById(R.id.course_listview);
		waitForRows(list, 15);
		scrollTo(list, list.getCount() - 1);
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		footer.performClick();
		assertEquals("玩命加载中", text(footer, R.id.load_more));
		// a second tap and a fling at the end while page 2 loads start nothing more
		footer.performClick();
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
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
		list.setTotalPage(2);
		list.setCurrentPage(1);
		list.onRefreshComplete();
		scrollToEnd(list);
		// load-more turned off while page 2 loads: its end takes the loading footer away
		list.setCanLoadMore(false);
		list.onLoadMoreComplete();
		assertEquals(0, list.getFooterViewsCount());
		// page 2 of 2 is in: reaching the end again asks for no page 3
		list.setCanLoadMore(true);
		list.setCurrentPage(2);
		list.onLoadMoreComplete();
		scrollToEnd(list);
		// the window gains focus twice while the first refresh still runs
		list.onWindowFocusChanged(true);
		list.onWindowFocusChanged(true);
		assertEquals(Arrays.asList("load", "refresh"), calls);
	}

	@Test
	public void anotherCourseOrProvinceDropsTheClassOrCity() {
		SearchMainActivity main = start(SearchMainActivity.class, null);
		Dialog cls = open(main, R.id.classLayout);
		pick(cls, R.id.provinceButton, "总裁研修班");
		pick(cls, R.id.cityButton, "三期");
		pick(cls, R.id.provinceButton, "金融投资班");
		assertEquals("请选择班级", text(cls.getWindow().getDecorView(), R.id.cityButton));
		cls.findViewById(R.id.submitButton).performClick();
		Dialog area = open(main, R.id.areaLayout);
		pick(area, R.id.provinceButton, "广东");
		pick(area, R.id.cityButton, "深圳");
		pick(area, R.id.provinceButton, "浙江");
		area.findViewById(R.id.submitButton).performClick();
		click(main, R.id.searchButton);
		Intent search = waitForStarted(main);
		assertEquals("金融投资班|", search.getStringExtra("cls"));
		assertEquals("浙江|", search.getStringExtra("area"));
	}

	/** Taps the layout and waits for its chooser (not the loading dialog) to show. */
	private static Dialog open(SearchMainActivity main, int layout) {
		final Dialog before = ShadowDialog.getLatestDialog();
		main.findViewById(layout).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != before && d.isShowing() && d.findViewById(R.id.tipTextView) == null;
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	/** Opens the chooser's drop-down and taps the value. */
	private static void pick(Dialog dialog, int button, String value) {
		dialog.findViewById(button).performClick();
		ListView list = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
		for (int i = 0; i < list.getCount(); i++) {
			if (value.equals(list.getItemAtPosition(i))) {
				assertTrue(list.performItemClick(null, i, i));
				return;
			}
		}
		throw new AssertionError(value + " not offered");
	}
}
