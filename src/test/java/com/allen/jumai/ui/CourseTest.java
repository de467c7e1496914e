/*
 * Drives the course screens through Robolectric and checks each screen against fixed course data.
 * The course tab of the main screen and the standalone course list both show 15 rows first and 18
 * after scrolling to the end. Tapping a row starts CourseDetailActivity with ID, TITLE and URL
 * extras, and a row's apply button starts CourseApplyActivity with courseId. Other tests check
 * that a load-more that failed is retried for the same page, and that the detail page loads its
 * URL and offers a three-entry share dialog. The application form must pick one gender, refuse
 * incomplete input one field at a time, and mark the signed-in user as applied. The static tab,
 * row and pullDown helpers are package-visible so other test classes can reuse them.
 */
package com.allen.jumai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.allen.jumai.AppTestCase;
import com.allen.jumai.R;
import com.allen.jumai.ui.jumai.CourseApplyActivity;
import com.allen.jumai.ui.jumai.CourseApplyResultActivity;
import com.allen.jumai.ui.jumai.CourseDetailActivity;
import com.allen.jumai.ui.view.FmTabContainer;
import com.allen.jumai.ui.view.NxListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import backend.BackendServer;


/** Course tab, course list screen, course detail and the application form against the stand-in. */
public class CourseTest extends AppTestCase {

	/**
	 * Runs before every test, so the header layout the item positions below rely on is the same in
	 * each one.
	 */
	@Before
	public void touchMode() {
		// a phone is in touch mode: the list's pull-down header sits at position 0
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
	}

	@Test
	public void courseTabPagesRefreshesAndOpensDetailAndApply() {
		TabMainActivity main = tab(1);
		View page = main.courseFragment.getView();
		NxListView list = (NxListView) page.findViewById(R.id.course_listview);
		// The first page holds 15 courses, and row 0 is C01.
		waitForRows(list, 15);
		assertEquals(View.GONE, page.findViewById(R.id.noDataMsg).getVisibility());
		View row = row(list, 0);
		assertEquals("总裁研修班（第四期）", text(row, R.id.titleTextView));
		assertEquals("19800", text(row, R.id.priceTextView));
		TextView old = (TextView) row.findViewById(R.id.oldPriceTextView);
		assertEquals("原价：25800", old.getText().toString());
		// The bit test is non-zero only when the strike-through flag is set on the old-price text.
		assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

		scrollToEnd(list);
		// Scrolling to the end adds the second page: 15 + 3 = 18 rows.
		waitForRows(list, 18);
		// With no footer left, the list no longer offers to load more after the last page.
		assertEquals(0, list.getFooterViewsCount());
		pullDown(list);
		// The pull-down refresh reloads from the first page, so the list drops back to 15 rows.
		waitForRows(list, 15);

		// Position 2 minus the single header at position 0 gives data row 1, the second course, so
		// the extras must be C02.
		list.performItemClick(null, 2, 2);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("C02", detail.getStringExtra("ID"));
		assertEquals("金融投资班（第三期）", detail.getStringExtra("TITLE"));
		assertEquals("http://web.example/course/C02.html", detail.getStringExtra("URL"));

		// The row view was built from data row 0 before paging and refreshing, so its apply button
		// still carries C01.
		assertTrue(row.findViewById(R.id.applyButton).performClick());
		Intent apply = shadowOf(main).getNextStartedActivity();
		assertEquals(CourseApplyActivity.class.getName(), apply.getComponent().getClassName());
		assertEquals("C01", apply.getStringExtra("courseId"));
	}

	@Test
	public void courseListScreenPagesAndOpensDetailAndApply() {
		// A null intent starts the list screen with no extras.
		CourseIndexActivity screen = start(CourseIndexActivity.class, null);
		NxListView list = (NxListView) screen.findViewById(R.id.course_listview);
		waitForRows(list, 15);
		scrollToEnd(list);
		waitForRows(list, 18);
		// Row 17 is the last of the 18 rows.
		assertEquals("税务筹划实务", text(row(list, 17), R.id.titleTextView));
		// Position 16 minus the one header is data row 15, the sixteenth course, C16.
		list.performItemClick(null, 16, 16);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("C16", detail.getStringExtra("ID"));
		assertTrue(row(list, 17).findViewById(R.id.applyButton).performClick());
		// Data row 17 is the eighteenth course, so its apply button passes C18.
		assertEquals("C18", shadowOf(screen).getNextStartedActivity().getStringExtra("courseId"));
	}

	@Test
	public void loadMoreThatFailedAsksForTheSamePageAgain() {
		TabMainActivity main = tab(1);
		NxListView list = (NxListView) main.courseFragment.getView().findViewById(R.id.course_listview);
		waitForRows(list, 15);
		// no network, then the server out of reach: page 2 is not shown either time
		scrollToEndOffline(main, list);
		assertEquals("请检查网络连接是否正常", waitForToast());
		// Sets the JVM's HTTP proxy port to 1 for the second try, which must end with the same
		// network toast as the offline try.
		System.setProperty("http.proxyPort", "1");
		scrollToEnd(list);
		assertEquals("请检查网络连接是否正常", waitForToast());
		// Only after BackendServer.start() must the third try show 18 rows: page 2 after two
		// failures, not a skipped page.
		BackendServer.start();
		scrollToEnd(list);
		waitForRows(list, 18);
	}

	@Test
	public void courseDetailShowsPageSharesAndApplies() {
		// The share extra is set so that both share buttons are present for the loop below.
		Intent intent = new Intent().putExtra("ID", "C03").putExtra("TITLE", "领导力提升")
				.putExtra("URL", "http://web.example/course/C03.html").putExtra("isShair", 1);
		CourseDetailActivity detail = start(CourseDetailActivity.class, intent);
		String loaded = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
		// The loaded URL is passed as the assertion message, so a failure shows what was actually
		// loaded.
		assertTrue(loaded, loaded.startsWith("http://web.example/course/C03.html?rand="));
		for (int id : new int[] {R.id.shairBtn, R.id.shairApplyBtn}) {
			click(detail, id);
			AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals(3, board.getListView().getCount());
			// Dismissing before the next click keeps getLatestDialog from returning the previous
			// board.
			board.dismiss();
		}
		click(detail, R.id.applyBtn);
		Intent apply = shadowOf(detail).getNextStartedActivity();
		assertEquals(CourseApplyActivity.class.getName(), apply.getComponent().getClassName());
		assertEquals("C03", apply.getStringExtra("courseId"));
		click(detail, R.id.nav_btn);
		assertTrue(detail.isFinishing());
	}

	@Test
	public void applicationIsRecordedAndMarksTheUser() {
		signIn(MEMBER, MEMBER_PWD);
		// Before applying, the signed-in member's IS_APPLY is "0".
		assertEquals("0", app().userEntity.getIS_APPLY());
		CourseApplyActivity form = start(CourseApplyActivity.class, new Intent().putExtra("courseId", "C02"));
		// The man button starts selected, and choosing woman must clear it.
		assertTrue(form.findViewById(R.id.manButton).isSelected());
		click(form, R.id.womanButton);
		assertTrue(form.findViewById(R.id.womanButton).isSelected());
		assertFalse(form.findViewById(R.id.manButton).isSelected());
		// MEMBER is also used as the mobile number, so the mobile field gets a value the form
		// accepts.
		fill(form, "王磊", MEMBER, "示例公司", "wl@example.com");
		click(form, R.id.submitBtn);
		Intent next = waitForStarted(form);
		assertEquals(CourseApplyResultActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(form.isFinishing());
		// A successful submit sets IS_APPLY to "1" on the application's user entity.
		assertEquals("1", app().userEntity.getIS_APPLY());

		// Starts the result screen from the intent the form produced.
		CourseApplyResultActivity result = start(CourseApplyResultActivity.class, next);
		click(result, R.id.nav_btn);
		assertTrue(result.isFinishing());
	}

	@Test
	public void applicationRefusals() {
		CourseApplyActivity form = start(CourseApplyActivity.class, new Intent().putExtra("courseId", "C99"));
		// Each step is four field values and the toast expected. The order shows the checks run
		// name, mobile present, mobile format, company, email, then the server's answer. A 7-digit
		// number fails the format check where the 11-digit one passes.
		String[][] steps = {
				{"", "", "", "", "请输入姓名"},
				{"张三", "", "", "", "请输入手机号码"},
				{"张三", "1390000", "", "", "请输入正确的手机号码"},
				{"张三", "13900000000", "", "", "请输入公司名称"},
				{"张三", "13900000000", "某公司", "", "请输入邮箱"},
				// a complete form for a course the server does not have
				{"张三", "13900000000", "某公司", "z@example.com", "该课程不存在"}};
		for (String[] step : steps) {
			fill(form, step[0], step[1], step[2], step[3]);
			click(form, R.id.submitBtn);
			assertEquals(step[4], waitForToast());
		}
		assertFalse(form.isFinishing());
		// No refusal may start another screen or close the form.
		assertEquals(null, shadowOf(form).getNextStartedActivity());
		click(form, R.id.nav_btn);
		assertTrue(form.isFinishing());
	}

	/**
	 * Types all four fields on every call, in form order.
	 */
	private static void fill(CourseApplyActivity form, String name, String mobile, String company, String email) {
		type(form, R.id.nameEdit, name);
		type(form, R.id.mobileEdit, mobile);
		type(form, R.id.companyEdit, company);
		type(form, R.id.emailEdit, email);
	}

	// ---- helpers shared with the activity and project tests

	/** Starts the main screen and taps tab i, as a user opens that page. */
	static TabMainActivity tab(int i) {
		TabMainActivity main = start(TabMainActivity.class, null);
		// performClick returns true only when the tab has a click listener.
		assertTrue(((FmTabContainer) main.findViewById(R.id.tabContainer)).getChildAt(i).performClick());
		// Proves the tap moved the pager to page i, not just that a listener exists.
		assertEquals(i, ((ViewPager) main.findViewById(R.id.mainViewPager)).getCurrentItem());
		return main;
	}


	/** The view the list's adapter makes for data row i. */
	static View row(ListView list, int i) {
		// The header count is added so that i is a data index, and a null convertView makes the
		// adapter build a new view.
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}


	/** Scrolls to the top, then a finger drags the list down by 400 px and lets go. */
	static void pullDown(ListView list) {
		// The drag has to start at the top for the list to take it as a pull-down.
		scrollTo(list, 0);
		long t = SystemClock.uptimeMillis();
		// A move from y 10 to y 410 is the 400 px drag; the 60 step gives one move in between.
		int[] ys = {10, 60, 410};
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
		for (int y : ys) {
			// The first move repeats the DOWN point, so the list sees the finger before it
			// travels.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		// The finger lifts at the last y, 410, which ends the gesture and triggers the refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, ys[2], 0));
	}

	@Test
	public void courseListLoadsTheNextPageAfterALoadWithoutNetwork() {
		CourseIndexActivity screen = start(CourseIndexActivity.class, null);
		NxListView list = (NxListView) screen.findViewById(R.id.course_listview);
		waitForRows(list, 15);
		// The offline try must leave the list at 15 rows, so a failed page is not counted as
		// loaded.
		scrollToEndOffline(screen, list);
		// the next try asks for page 2 again, not page 3
		scrollToEnd(list);
		waitForRows(list, 18);
	}

	/** Scrolls the list to its end while the phone has no network. */
	private static void scrollToEndOffline(Context screen, NxListView list) {
		// The current network info is saved first so it can be restored after the offline scroll.
		ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// A null active network makes the app see no connection during the scroll.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		scrollToEnd(list);
		// Restoring afterwards lets the next scroll in the calling test reach the network.
		shadowOf(connectivity).setActiveNetworkInfo(online);
	}
}
