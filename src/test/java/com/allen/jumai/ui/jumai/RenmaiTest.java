/*
 * Drives the contacts screens: the home tab with its list, adverts and keyword strip, student
 * detail, my collected contacts, the lettered address book, the talk list and messages. Each test
 * starts activities through the AppTestCase helpers and waits for backend responses to fill the
 * lists. It then simulates input with raw MotionEvents from the drag, tap and touch helpers. Some
 * tests seed backend state directly with BackendServer.call before the screen loads, so that row
 * counts are known in advance. List positions in the assertions count a header at position 0, so
 * the first data row is at position 1.
 */
package com.allen.jumai.ui.jumai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.mobileim.ui.WxChattingActvity;
import com.allen.jumai.AppTestCase;
import com.allen.jumai.R;
import com.allen.jumai.model.contact.ContactEntity;
import com.allen.jumai.model.renmai.RenmaiEntity;
import com.allen.jumai.ui.AdWebActivity;
import com.allen.jumai.ui.LoginActivity;
import com.allen.jumai.ui.TabMainActivity;
import com.allen.jumai.ui.view.NxListView;
import com.allen.jumai.utils.EncryptUtil;

import org.junit.Test;

import java.util.concurrent.Callable;

import backend.BackendServer;

/** The 人脉 tab, student detail, my contacts, address book and messages against the stand-in. */
public class RenmaiTest extends AppTestCase {

	@Test
	public void homeTabLoadsAndPagesOnPullUp() {
		TabMainActivity host = homeTab();
		final ListView list = (ListView) host.findViewById(R.id.listview);
		waitForRows(list, 15);
		// The advert pager holds three pages and the keyword strip holds eight keywords.
		assertEquals(3, ((ViewPager) host.findViewById(R.id.adv_pager)).getAdapter().getCount());
		assertEquals(8, ((ViewGroup) host.findViewById(R.id.keywordListView)).getChildCount());
		// The go-top button stays hidden until the list has been scrolled down.
		assertEquals(View.INVISIBLE, host.findViewById(R.id.goTopButton).getVisibility());

		// the user scrolls to the end and pulls up: page 2 (6 more recommended students) is appended
		list.setSelection(list.getCount() - 1);
		idle();
		// Moving the finger from y 400 up to 100 is the pull-up gesture.
		drag(host.findViewById(R.id.main_pull_refresh_view), 400, 100);
		waitForRows(list, 21);
		assertEquals(View.VISIBLE, host.findViewById(R.id.goTopButton).getVisibility());
		// A scrollY of 0 shows that the pull view has snapped back after loading.
		assertEquals(0, host.findViewById(R.id.main_pull_refresh_view).getScrollY());
		// a sign-in starts again from page 1
		signIn(STUDENT, STUDENT_PWD);
		waitForRows(list, 15);
	}

	@Test
	public void homeTabOpensDetailAdvertSearchAndKeyword() {
		TabMainActivity host = homeTab();
		ListView list = (ListView) host.findViewById(R.id.listview);
		waitForRows(list, 15);
		// the first row under the header is the first student
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertEquals("1001", waitForStarted(host).getStringExtra("stuId"));

		// the second advert's image opens its page
		ViewPager pager = (ViewPager) host.findViewById(R.id.adv_pager);
		pager.setCurrentItem(1);
		idle();
		// The pager keeps several pages as children, and they are not in item order, so the advert
		// is found by its content description rather than by child index.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View image = pager.getChildAt(i).findViewById(R.id.itemImageView);
			if ("年度校友大会".equals(image.getContentDescription())) {
				image.performClick();
			}
		}
		Intent web = waitForStarted(host);
		assertEquals(AdWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("年度校友大会", web.getStringExtra("TITLE"));
		assertEquals("http://web.example/advert/2.html", web.getStringExtra("URL"));

		host.findViewById(R.id.keywordLayout).performClick();
		assertEquals(SearchMainActivity.class.getName(), waitForStarted(host).getComponent().getClassName());

		// a tap on the third keyword of the strip searches it
		View strip = host.findViewById(R.id.keywordListView);
		View third = ((ViewGroup) strip).getChildAt(2);
		// The coordinates are relative to the strip: 5 px right of the third child's left edge and
		// 5 px from the top. The strip's own touch handling turns that point into the third
		// keyword.
		tap(strip, third.getLeft() + 5, 5);
		Intent search = waitForStarted(host);
		assertEquals(SearchResultListActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("房地产", search.getStringExtra("keyword"));
	}

	@Test
	public void detailShowsStudentAndCollectsIntoMyContacts() {
		// No sign-in comes before this start, so the screen opens signed out.
		RenmaiDetailActivity detail = start(RenmaiDetailActivity.class, new Intent().putExtra("stuId", "1004"));
		waitForText(detail, R.id.nameTextView, "白雪松 总经理");
		assertEquals("松雪投资", text(detail, R.id.companyTextView));
		assertEquals("总裁研修班三期", text(detail, R.id.clsTextView));
		assertEquals("金融", text(detail, R.id.industryTextView));
		assertEquals("股权投资", text(detail, R.id.businessTextView));
		assertEquals("优质项目", text(detail, R.id.needTextView));
		// Signed out, the mobile button shows the message drawable. After signIn, the already open
		// screen switches it to the call drawable.
		assertEquals(R.drawable.big_message, background(detail, R.id.mobileButton));
		// signed out, collecting asks for a sign-in first
		click(detail, R.id.collect_btn);
		assertEquals(LoginActivity.class.getName(), waitForStarted(detail).getComponent().getClassName());

		signIn(STUDENT, STUDENT_PWD);
		assertEquals(R.drawable.call_btn, background(detail, R.id.mobileButton));
		click(detail, R.id.collect_btn);
		assertEquals("收藏成功", waitForToast());
		// A second collect of the same student is refused with the already-collected toast.
		click(detail, R.id.collect_btn);
		assertEquals("您已收藏过该人脉", waitForToast());
		MyRenmaiListActivity mine = start(MyRenmaiListActivity.class, null);
		ListView list = (ListView) mine.findViewById(R.id.msg_listview);
		// The list holds the three seeded contacts plus the one just collected. Position 1, right
		// after the header, is the newest.
		waitForRows(list, 4);
		assertEquals("白雪松", ((RenmaiEntity) list.getItemAtPosition(1)).getNAME());
	}

	@Test
	public void myContactsPageAndDeleteTheSelected() {
		signIn(STUDENT, STUDENT_PWD);
		// every other student collected too: 24 contacts, two pages
		for (String id : new String[] {"1003", "1004", "1005", "1006", "1007", "1008", "1009", "1010", "1012", "1013",
				"1014", "1015", "1016", "1018", "1019", "1021", "1022", "1023", "1024", "1025", "1026"}) {
			// Collects directly through the backend for user 1001. These 21, plus the three
			// seeded, make 24 contacts, which is more than one page of 15.
			BackendServer.call("collect_student", form("USER_ID", "1001", "STUDENT_ID", id));
		}
		MyRenmaiListActivity mine = start(MyRenmaiListActivity.class, null);
		final NxListView list = (NxListView) mine.findViewById(R.id.msg_listview);
		waitForRows(list, 15);
		// each row gets its own avatar from the server
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (int i = 0; i < list.getChildCount(); i++) {
					ImageView avatar = (ImageView) list.getChildAt(i).findViewById(R.id.stuImageView);
					// An avatar still showing the default drawable has not finished loading, so
					// the wait goes on until none is left.
					if (avatar != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() == R.drawable.user_default) {
						return false;
					}
				}
				return true;
			}
		});
		list.setSelection(list.getCount() - 1);
		idle();
		// Reporting an IDLE scroll state while at the bottom is what makes the list load its
		// second page.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitForRows(list, 24);
		// newest first: the seed's three contacts come last
		assertEquals("1011", ((RenmaiEntity) list.getItemAtPosition(24)).getSTU_ID());

		click(mine, R.id.editBtn);
		assertEquals("取消", text(mine, R.id.editBtn));
		// In edit mode, deleting with nothing ticked only shows a toast.
		click(mine, R.id.del_btn);
		assertEquals("请选择删除项目", waitForToast());
		// Scrolling to the end lays out rows 23 and 24, which checkBoxOf can reach only while they
		// are visible.
		list.setSelection(list.getCount() - 1);
		idle();
		// ticks the last two rows (1017 and 1011)
		checkBoxOf(list, 23).performClick();
		checkBoxOf(list, 24).performClick();
		idle();
		// A ticked row's check box shows the radio_sel drawable.
		assertEquals(R.drawable.radio_sel, shadowOf(checkBoxOf(list, 24).getDrawable()).getCreatedFromResId());
		click(mine, R.id.del_btn);
		// Two deleted leaves 22, and the screen leaves edit mode and hides the delete button.
		waitForRows(list, 22);
		assertEquals("编辑", text(mine, R.id.editBtn));
		assertEquals(View.GONE, mine.findViewById(R.id.del_btn).getVisibility());
		// Asks the server directly with a page size of 30, so every remaining contact comes back
		// at once. 1020 was not ticked and must remain.
		String left = BackendServer.call("get_my_renmai_list", form("USER_ID", "1001", "PAGE_SIZE", "30"));
		assertTrue(left, left.contains("\"1020\"") && !left.contains("\"1017\"") && !left.contains("\"1011\""));
	}

	@Test
	public void detailContactButtonsFollowSignInAndState() {
		RenmaiDetailActivity detail = start(RenmaiDetailActivity.class, new Intent().putExtra("stuId", "1017"));
		waitForText(detail, R.id.nameTextView, "任远 技术总监");
		// signed out: both ask for a sign-in
		click(detail, R.id.mobileButton);
		assertEquals(LoginActivity.class.getName(), waitForStarted(detail).getComponent().getClassName());
		click(detail, R.id.emailButton);
		assertEquals(LoginActivity.class.getName(), waitForStarted(detail).getComponent().getClassName());
		// a registered user who is not a student chats over IM and may not mail
		signIn(MEMBER, MEMBER_PWD);
		click(detail, R.id.mobileButton);
		Intent chat = waitForStarted(detail);
		assertEquals(WxChattingActvity.class.getName(), chat.getComponent().getClassName());
		// The chat peer's user id is the MD5 of the student's phone number.
		assertEquals(EncryptUtil.encryptMD5("13900001017"), chat.getStringExtra(WxChattingActvity.EXTRA_USER_ID));
		click(detail, R.id.emailButton);
		assertEquals("抱歉，身份不符，请报名参加培训课程成为学员用户。", waitForToast());
		// a student calls and mails
		app().isLogin = false;
		signIn(STUDENT, STUDENT_PWD);
		click(detail, R.id.mobileButton);
		Intent call = waitForStarted(detail);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// A student gets a direct dial of the phone number, and a mailto link for the email button
		// below.
		assertEquals("tel:13900001017", call.getDataString());
		click(detail, R.id.emailButton);
		assertEquals("mailto:u1017@mail.example", waitForStarted(detail).getDataString());
	}

	@Test
	public void addressBookGroupsClassmatesUnderLettersAndJumps() {
		signIn(STUDENT, STUDENT_PWD);
		ContactListActivity book = start(ContactListActivity.class, null);
		ListView list = (ListView) book.findViewById(R.id.listView);
		// the ten classmates of 总裁研修班三期, each under its own letter A..L
		waitForRows(list, 20);
		assertEquals("A", name(list, 0));
		assertEquals("艾华", name(list, 1));
		assertEquals("C", name(list, 4));
		assertEquals("曹雪", name(list, 5));
		assertEquals("L", name(list, 18));
		// touching D (4th of the 10 letters) on the side bar shows it and jumps to its header
		idle();
		View bar = ((ViewGroup) book.findViewById(R.id.contactLayout)).getChildAt(0);
		// Touching at 3.5/10 of the bar's height puts the finger in the middle of the fourth of
		// ten equal slots. For example, a 500 px bar gives y 175, which falls inside the 150–200
		// slot, the letter D.
		touch(bar, MotionEvent.ACTION_DOWN, bar.getHeight() * 3.5f / 10);
		assertEquals("D", text(book, R.id.dialogTextView));
		assertEquals(View.VISIBLE, book.findViewById(R.id.dialogTextView).getVisibility());
		idle();
		// Each letter header is followed by one contact, so A sits at 0, C at 4 and D's header at
		// 6.
		assertEquals(6, list.getFirstVisiblePosition());
		touch(bar, MotionEvent.ACTION_UP, bar.getHeight() * 3.5f / 10);
		// Lifting the finger hides the letter overlay again.
		assertEquals(View.INVISIBLE, book.findViewById(R.id.dialogTextView).getVisibility());
		// a tap on the letter header D starts nothing; one on the contact under it opens the student
		list.performItemClick(list.getChildAt(0), 6, 0);
		assertEquals(null, shadowOf(book).getNextStartedActivity());
		list.performItemClick(list.getChildAt(1), 7, 0);
		assertEquals("1005", waitForStarted(book).getStringExtra("stuId"));
		click(book, R.id.searchButton);
		assertEquals(SearchMainActivity.class.getName(), waitForStarted(book).getComponent().getClassName());

		// the talk list, which nothing starts, lists the same
		ImTalkListActivity talk = start(ImTalkListActivity.class, null);
		ListView talks = (ListView) talk.findViewById(R.id.listView);
		waitForRows(talks, 20);
		// Position 3 in the talk list opens the same student that row 3 in the address book would.
		talks.performItemClick(talks.getChildAt(3), 3, 0);
		assertEquals("1004", waitForStarted(talk).getStringExtra("stuId"));
	}

	@Test
	public void messagesListAndOpenTheirPage() {
		signIn(STUDENT, STUDENT_PWD);
		MessageListActivity messages = start(MessageListActivity.class, null);
		ListView list = (ListView) messages.findViewById(R.id.msg_listview);
		// five for everyone and eleven for this user, the newest first, 15 a page
		waitForRows(list, 15);
		// A second page brings the total to 16. The list is then scrolled back to the top so that
		// child 1 is position 1 again.
		scrollToEnd((NxListView) list);
		waitForRows(list, 16);
		scrollTo(list, 0);
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent web = waitForStarted(messages);
		assertEquals(AdWebActivity.class.getName(), web.getComponent().getClassName());
		// Position 1 is the newest message, whose page is message 6.
		assertEquals("课程提醒", web.getStringExtra("TITLE"));
		assertEquals("http://web.example/message/6.html", web.getStringExtra("URL"));
	}

	/** The main screen, whose first tab is 人脉. */
	private static TabMainActivity homeTab() {
		return start(TabMainActivity.class, null);
	}

	/** A finger goes down at y = from, moves to y = to and lets go. */
	static void drag(View view, int from, int to) {
		// All events share one timestamp, used for both the down time and the event time.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		// An intermediate move a tenth of the way along comes first. For a drag from 400 to 100,
		// that is y 370, then y 100.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, from + (to - from) / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, to, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, to, 0));
	}

	static void tap(View view, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// A tap is a down and an up at the same point with no move in between.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}



	static ImageButton checkBoxOf(ListView list, int position) {
		// Turns an adapter position into a child index by subtracting the first visible position,
		// so the row must be on screen.
		return (ImageButton) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.checkBox);
	}


	static int background(Activity activity, int id) {
		// Returns the resource id the view's background drawable was created from.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}



	static String name(ListView list, int position) {
		// Letter header rows are ContactEntity items too, and their NAME is the letter.
		return ((ContactEntity) list.getItemAtPosition(position)).getNAME();
	}

	static void touch(View view, int action, float y) {
		long t = SystemClock.uptimeMillis();
		// x is fixed at 5 because only the y position matters to the side bar.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, y, 0));
	}
}
