package com.allen.jumai.ui;

import static com.allen.jumai.ui.CourseTest.pullDown;
import static com.allen.jumai.ui.CourseTest.row;
import static com.allen.jumai.ui.CourseTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.allen.jumai.AppTestCase;
import com.allen.jumai.R;
import com.allen.jumai.ui.jumai.ActivityDetailActivity;
import com.allen.jumai.ui.jumai.InvestProjectDetailActivity;
import com.allen.jumai.ui.jumai.RenmainIndexFragment;
import com.allen.jumai.ui.jumai.UsercenterFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.LocalDate;
import java.util.concurrent.Callable;

/** The activity and investment-project tabs and their detail screens against the stand-in. */
public class ActivityProjectTest extends AppTestCase {

	@Before
	public void touchMode() {
		// JUnit runs this after the base class's backend setup, so touch mode is already set when
		// each test builds its first screen.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
	}

	@Test
	public void activityTabSwitchesStatesAndOpensPages() {
		TabMainActivity main = tab(3);
		Fragment index = main.activityFragment;
		View host = index.getView();
		// Page 0 of the activity tab holds the recent activities and page 1 the past ones; page()
		// waits until each page exists.
		ListView recent = page(index, R.id.activity_listview, 0);
		ListView past = page(index, R.id.activity_listview, 1);
		waitForRows(recent, 4);
		waitForRows(past, 2);
		View first = row(recent, 0);
		assertEquals("年度校友大会", text(first, R.id.titleTextView));
		assertEquals("时间：" + LocalDate.now().plusDays(12), text(first, R.id.dateText));
		assertEquals("地点：北京国际会议中心", text(first, R.id.addressText));
		assertEquals("报名中", text(first, R.id.typeText));
		assertEquals("已结束", text(row(past, 0), R.id.typeText));
		pullDown(recent);
		// A pull-down refresh still leaves four rows, so reloading replaces the list rather than
		// adding to it.
		waitForRows(recent, 4);

		ViewPager pager = (ViewPager) host.findViewById(R.id.viewPager);
		assertTabs(host, pager, 0, R.id.jiqiBtn, R.id.wangBtn);
		// Clicking the second tab button moves the pager to page 1 and moves the selection to that
		// button.
		assertTrue(host.findViewById(R.id.wangBtn).performClick());
		assertTabs(host, pager, 1, R.id.wangBtn, R.id.jiqiBtn);
		assertEquals(View.VISIBLE, host.findViewById(R.id.wangText).getVisibility());
		// jiqiText becomes INVISIBLE rather than GONE while page 1 is shown, so it keeps its
		// space.
		assertEquals(View.INVISIBLE, host.findViewById(R.id.jiqiText).getVisibility());
		pager.setCurrentItem(0); // a swipe back
		// Setting the item in code, as a swipe does, must update the buttons just as a click does.
		assertTabs(host, pager, 0, R.id.jiqiBtn, R.id.wangBtn);
		assertEquals(View.VISIBLE, host.findViewById(R.id.jiqiText).getVisibility());

		// Position 2 is the last of the two past rows, one after position 1, which opens A05 in
		// the recreation test.
		past.performItemClick(null, 2, 2);
		// getNextStartedActivity takes the intent the click queued, so each later call sees only
		// newer starts.
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(AdWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("读书分享会", web.getStringExtra("TITLE"));
		assertEquals("http://web.example/activity/A06.html", web.getStringExtra("URL"));
		// Activity pages carry TYPE "3", project pages TYPE "2".
		assertEquals("3", web.getStringExtra("TYPE"));
		AdWebActivity page = start(AdWebActivity.class, web);
		// Opening the page from that very intent shows its share button.
		assertEquals(View.VISIBLE, page.findViewById(R.id.shairBtn).getVisibility());
	}

	@Test
	public void projectTabListsOngoingAndFinishedAndOpensPages() {
		TabMainActivity main = tab(2);
		Fragment index = main.investFragment;
		View host = index.getView();
		// Both project pages use the course_listview id: page 0 ongoing, page 1 finished.
		ListView ongoing = page(index, R.id.course_listview, 0);
		ListView finished = page(index, R.id.course_listview, 1);
		waitForRows(ongoing, 4);
		waitForRows(finished, 2);
		assertEquals("智慧物流平台A轮融资", text(row(ongoing, 0), R.id.titleTextView));
		assertEquals("跨境电商供应链", text(row(finished, 1), R.id.titleTextView));

		ViewPager pager = (ViewPager) host.findViewById(R.id.viewPager);
		assertTabs(host, pager, 0, R.id.ingButton, R.id.finishButton);
		assertTrue(host.findViewById(R.id.finishButton).performClick());
		assertTabs(host, pager, 1, R.id.finishButton, R.id.ingButton);
		assertTrue(host.findViewById(R.id.ingButton).performClick());
		assertTabs(host, pager, 0, R.id.ingButton, R.id.finishButton);
		pager.setCurrentItem(1); // a swipe
		assertTabs(host, pager, 1, R.id.finishButton, R.id.ingButton);

		// Position 3 of the four ongoing rows opens P03, with sharing switched on through isShair
		// 1.
		ongoing.performItemClick(null, 3, 3);
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(AdWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("医疗器械国产化", web.getStringExtra("TITLE"));
		assertEquals("http://web.example/project/P03.html", web.getStringExtra("URL"));
		assertEquals("2", web.getStringExtra("TYPE"));
		assertEquals(1, web.getIntExtra("isShair", 0));
	}

	@Test
	public void tabsWorkAfterTheMainScreenIsRecreated() {
		signIn(STUDENT, STUDENT_PWD);
		// as after a turn: the system re-creates the tab pages through their empty constructors
		TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().recreate().get();
		// The lists come from the restored pages, so the clicks below prove their adapters and
		// listeners were set up again.
		ListView past = page(tabPage(main, 3), R.id.activity_listview, 1);
		ListView finished = page(tabPage(main, 2), R.id.course_listview, 1);
		waitForRows(page(tabPage(main, 3), R.id.activity_listview, 0), 4);
		waitForRows(past, 2);
		waitForRows(page(tabPage(main, 2), R.id.course_listview, 0), 4);
		waitForRows(finished, 2);
		past.performItemClick(null, 1, 1);
		assertEquals("http://web.example/activity/A05.html", shadowOf(main).getNextStartedActivity().getStringExtra("URL"));
		finished.performItemClick(null, 1, 1);
		assertEquals("http://web.example/project/P05.html", shadowOf(main).getNextStartedActivity().getStringExtra("URL"));
		ListView courses = (ListView) tabPage(main, 1).getView().findViewById(R.id.course_listview);
		// The course tab, page 1 of the main pager, shows fifteen courses; position 1 opens course
		// C01.
		waitForRows(courses, 15);
		courses.performItemClick(null, 1, 1);
		assertEquals("C01", shadowOf(main).getNextStartedActivity().getStringExtra("ID"));
		// the first screen's pages let go of their login receivers
		int receivers = 0;
		for (BroadcastReceiver receiver : shadowOf(app()).getReceiversForIntent(new Intent("LOGIN_SUCCESS"))) {
			if (receiver instanceof RenmainIndexFragment.MessageReceiver || receiver instanceof UsercenterFragment.MessageReceiver) {
				receivers++;
			}
		}
		// Only the live screen's two pages should answer LOGIN_SUCCESS; a receiver left by a
		// destroyed page would push the count past two.
		assertEquals(2, receivers);
	}

	@Test
	public void detailScreensShowActivityAndProject() {
		ActivityDetailActivity activity = start(ActivityDetailActivity.class,
				new Intent().putExtra("activityId", "A02"));
		// The text arrives with the server's reply, so the title is awaited before the other
		// fields are read.
		waitForText(activity, R.id.titleTextView, "投资项目路演");
		assertEquals("活动详情", text(activity.getWindow().getDecorView(), R.id.ctitleTextView));
		assertEquals("活动介绍", text(activity.getWindow().getDecorView(), R.id.tipTextView));
		assertEquals("十个优质项目现场路演。", text(activity.getWindow().getDecorView(), R.id.introTextView));
		waitForImage(activity);
		// The navigation button finishes the detail screen.
		click(activity, R.id.nav_btn);
		assertTrue(activity.isFinishing());

		InvestProjectDetailActivity project = start(InvestProjectDetailActivity.class,
				new Intent().putExtra("projectId", "P05"));
		waitForText(project, R.id.titleTextView, "光伏电站建设");
		assertEquals("投资项目详情", text(project.getWindow().getDecorView(), R.id.ctitleTextView));
		assertEquals("投资项目介绍", text(project.getWindow().getDecorView(), R.id.tipTextView));
		assertEquals("已完成融资。", text(project.getWindow().getDecorView(), R.id.introTextView));
		waitForImage(project);

		// ids the server does not have: its message, and the screen stays empty
		ActivityDetailActivity missing = start(ActivityDetailActivity.class, new Intent().putExtra("activityId", "A99"));
		// waitForToast counts from the last click or toast, so this waits for a new toast, and the
		// wait below needs yet another.
		assertEquals("该活动不存在", waitForToast());
		// A missing record leaves the title empty.
		assertEquals("", text(missing.getWindow().getDecorView(), R.id.titleTextView));
		start(InvestProjectDetailActivity.class, new Intent().putExtra("projectId", "P99"));
		assertEquals("该项目不存在", waitForToast());
	}

	/** Page i of the main screen, as its pager holds it. */
	private static Fragment tabPage(TabMainActivity main, int i) {
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so a page
		// restored after recreation is found the same way.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mainViewPager + ":" + i);
	}

	/** The list on page i of the tab's pager. */
	private static ListView page(final Fragment index, int listId, int i) {
		// Tab pages live in the tab fragment's child manager under the inner pager's id.
		final String tag = "android:switcher:" + R.id.viewPager + ":" + i;
		// The pager adds its pages on the main looper, so the lookup is retried until the page
		// exists.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return index.getChildFragmentManager().findFragmentByTag(tag) != null;
			}
		});
		return (ListView) index.getChildFragmentManager().findFragmentByTag(tag).getView().findViewById(listId);
	}

	private static void assertTabs(View host, ViewPager pager, int item, int selected, int other) {
		// Checks the pager position and that, of the two buttons, only the expected one is
		// selected.
		assertEquals(item, pager.getCurrentItem());
		assertTrue(host.findViewById(selected).isSelected());
		assertFalse(host.findViewById(other).isSelected());
	}


	private static void waitForImage(final Activity activity) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// A drawable appears once the detail image has loaded.
				return ((ImageView) activity.findViewById(R.id.imageView)).getDrawable() != null;
			}
		});
	}
}
