/*
 * Checks the 我的 tab against data read from BackendServer through result(), which parses a call's
 * JSON answer and takes its RESULT member. For a course student the counters, the calendar of
 * years and months, and the current month's course cards are compared field by field. Clicking a
 * card, its map, a hotel popup, another month or a shortcut must start the right screen. For a
 * member who is not a student, the profile fields from get_student_detail show instead of the user
 * centre. openMe, waitForCards, allMonths, months and latestPopup find the views these checks need
 * inside the tab's view tree.
 */
package com.allen.jumai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allen.jumai.AppTestCase;
import com.allen.jumai.R;
import com.allen.jumai.ui.jumai.ContactListActivity;
import com.allen.jumai.ui.jumai.MessageListActivity;
import com.allen.jumai.ui.jumai.MyRenmaiListActivity;
import com.allen.jumai.ui.jumai.UserInfoActivity;
import com.allen.jumai.ui.view.FmTabContainer;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** The 我的 tab: a course student's counters, calendar and course cards; another user's profile. */
public class UserCenterTest extends AppTestCase {

	@Test
	public void studentSeesCountersCalendarAndThisMonthsCourses() {
		signIn(STUDENT, STUDENT_PWD);
		View me = openMe();
		JsonObject count = result("get_usercenter_count", "USER_ID", "1001").getAsJsonObject();
		// The test waits on the message count, then reads the other counters directly once that
		// one is shown.
		waitForText(me, R.id.msgNumTextView, count.get("MSG_COUNT").getAsString());
		assertEquals(count.get("COURSE_COUNT").getAsString(), text(me, R.id.courseNumTextView));
		assertEquals(count.get("CONTACT_COUNT").getAsString(), text(me, R.id.contactNumTextView));
		assertEquals(count.get("RENMAI_COUNT").getAsString(), text(me, R.id.renmaiNumTextView));
		assertEquals(View.VISIBLE, me.findViewById(R.id.usercenterLayout).getVisibility());
		assertEquals(View.GONE, me.findViewById(R.id.userNocenterLayout).getVisibility());
		assertEquals("陈明 总经理", text(me, R.id.nameTextView));

		// the calendar: the years newest first, each with its months; this month is selected
		String thisMonth = YearMonth.now().toString();
		JsonArray dated = result("get_user_course_date_new", "USER_ID", "1001").getAsJsonArray();
		// A reverse-ordered TreeSet puts the newest year first and merges the years that repeat.
		TreeSet<String> years = new TreeSet<String>(Collections.<String>reverseOrder());
		for (JsonElement month : dated) {
			years.add(month.getAsString().substring(0, 4));
		}
		List<String> expected = new ArrayList<String>(), shown = new ArrayList<String>();
		for (String year : years) {
			expected.add(year + "年");
			for (JsonElement month : dated) {
				if (month.getAsString().startsWith(year)) {
					// substring(5) takes the month digits, and parseInt drops a leading zero, so
					// "07" becomes "7月". A star marks the current month.
					expected.add(Integer.parseInt(month.getAsString().substring(5)) + "月"
							+ (month.getAsString().equals(thisMonth) ? "*" : ""));
				}
			}
		}
		ViewGroup dates = (ViewGroup) me.findViewById(R.id.dateLayout);
		for (int i = 0; i < dates.getChildCount(); i++) {
			View child = dates.getChildAt(i);
			// TextView children are the year headers; other children are month groups, whose
			// selected buttons get a star.
			if (child instanceof TextView) {
				shown.add(((TextView) child).getText().toString());
			} else {
				for (Button month : months(child)) {
					shown.add(month.getText() + (month.isSelected() ? "*" : ""));
				}
			}
		}
		// Whole lists are compared, so order, count and the selection mark all have to match.
		assertEquals(expected, shown);

		// this month's course cards
		JsonArray courses = result("get_user_course_detail_new", "USER_ID", "1001", "DATE", thisMonth).getAsJsonArray();
		ViewGroup cards = waitForCards(me, courses);
		for (int i = 0; i < courses.size(); i++) {
			JsonObject course = courses.get(i).getAsJsonObject();
			View card = cards.getChildAt(i);
			// The card joins DATE and TIME with two spaces.
			assertEquals(course.get("DATE").getAsString() + "  " + course.get("TIME").getAsString(), text(card, R.id.dateTextView));
			assertEquals(course.get("CONTENT").getAsString(), text(card, R.id.contentTextView));
			assertEquals(course.get("ADDRESS").getAsString(), text(card, R.id.addressTextView));
			MapView map = (MapView) card.findViewById(R.id.bmapView);
			assertEquals(course.get("LAT").getAsDouble(), map.getMap().getMapStatus().target.latitude, 1e-9);
			int hotels = course.getAsJsonArray("HOTELS").size();
			assertEquals(hotels, ((GridView) card.findViewById(R.id.hotelGridView)).getAdapter().getCount());
			// The hotel section is hidden when a course has no hotels.
			assertEquals(hotels > 0 ? View.VISIBLE : View.GONE, card.findViewById(R.id.hotelLayout).getVisibility());
		}
	}

	@Test
	public void cardsHotelsMonthsAndShortcutsOpenTheirScreens() {
		signIn(STUDENT, STUDENT_PWD);
		View me = openMe();
		String thisMonth = YearMonth.now().toString();
		JsonArray courses = result("get_user_course_detail_new", "USER_ID", "1001", "DATE", thisMonth).getAsJsonArray();
		JsonObject course = courses.get(0).getAsJsonObject();
		View card = waitForCards(me, courses).getChildAt(0);
		// The tab's views are inflated in the main activity, so started intents are read from it.
		TabMainActivity main = (TabMainActivity) me.getContext();

		card.findViewById(R.id.courseLayout).performClick();
		Intent page = waitForStarted(main);
		assertEquals(AdWebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(course.get("TITLE").getAsString(), page.getStringExtra("TITLE"));
		assertEquals(course.get("URL").getAsString(), page.getStringExtra("URL"));

		card.findViewById(R.id.mapLayout).performClick();
		Intent map = waitForStarted(main);
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(course.get("LAT").getAsString(), map.getStringExtra("LAT"));
		assertEquals(course.get("LNG").getAsString(), map.getStringExtra("LNG"));
		assertEquals(course.get("ADDRESS").getAsString(), map.getStringExtra("ADDRESS"));
		// Tapping the map view itself must also open MapActivity with the same coordinates.
		card.findViewById(R.id.bmapView).performClick();
		assertEquals(course.get("LNG").getAsString(), waitForStarted(main).getStringExtra("LNG"));

		// a hotel: the popup navigates to it or calls it
		JsonObject hotel = course.getAsJsonArray("HOTELS").get(0).getAsJsonObject();
		GridView grid = (GridView) card.findViewById(R.id.hotelGridView);
		// Tapping item 0 shows the popup for the first hotel.
		grid.performItemClick(null, 0, 0);
		View popup = latestPopup();
		assertEquals(hotel.get("TELEPHONE").getAsString(), text(popup, R.id.phoneButton));
		popup.findViewById(R.id.navButton).performClick();
		map = waitForStarted(main);
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(hotel.get("LAT").getAsString(), map.getStringExtra("LAT"));
		assertEquals(hotel.get("LNG").getAsString(), map.getStringExtra("LNG"));
		// The hotel is tapped again so a fresh popup offers the phone button.
		grid.performItemClick(null, 0, 0);
		latestPopup().findViewById(R.id.phoneButton).performClick();
		Intent call = waitForStarted(main);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call intent dials the hotel's TELEPHONE through a tel: URI.
		assertEquals("tel:" + hotel.get("TELEPHONE").getAsString(), call.getDataString());

		// another month's button shows that month's courses
		String next = YearMonth.now().plusMonths(1).toString();
		JsonArray nextCourses = result("get_user_course_detail_new", "USER_ID", "1001", "DATE", next).getAsJsonArray();
		for (Button month : allMonths(me)) {
			// Month buttons are tagged with their yyyy-MM string, so the tag picks next month's
			// button.
			if (next.equals(month.getTag())) {
				month.performClick();
			}
		}
		waitForCards(me, nextCourses);

		assertOpens(me, R.id.contactLayout, ContactListActivity.class);
		assertOpens(me, R.id.renmaiLayout, MyRenmaiListActivity.class);
		assertOpens(me, R.id.messageLayout, MessageListActivity.class);
		assertOpens(me, R.id.more_btn, UserInfoActivity.class);
	}

	@Test
	public void otherUserSeesProfileFromStudentDetail() {
		signIn(MEMBER, MEMBER_PWD);
		View me = openMe();
		// Waiting on the name makes sure the profile has loaded before its fields are read.
		waitForText(me, R.id.nonameTextView, "王磊 创始人");
		assertEquals(View.GONE, me.findViewById(R.id.usercenterLayout).getVisibility());
		assertEquals(View.VISIBLE, me.findViewById(R.id.userNocenterLayout).getVisibility());
		JsonObject detail = result("get_student_detail", "STU_ID", "1002").getAsJsonObject();
		String[][] shown = {{"COMPANY_NAME", "nocompanyTextView"}, {"INDUSTRY", "industryTextView"},
				{"ADDRESS", "noaddressTextView"}, {"MOBILE", "mobileTextView"}, {"EMAIL", "emailTextView"},
				{"SEX", "sexTextView"}};
		for (String[] field : shown) {
			// Resolves each id name at runtime from the app package, so the table can hold view
			// names as strings.
			int id = me.getResources().getIdentifier(field[1], "id", "com.allen.jumai");
			// The field name is the assertion message, so a failure names the field.
			assertEquals(field[0], detail.get(field[0]).getAsString(), text(me, id));
		}
		assertOpens(me, R.id.nomoreButton, UserInfoActivity.class);
		assertOpens(me, R.id.myRenmaiLayout, MyRenmaiListActivity.class);
	}

	/** Starts the main screen and taps 我的; returns the user centre's view. */
	private static View openMe() {
		TabMainActivity main = start(TabMainActivity.class, null);
		((FmTabContainer) main.findViewById(R.id.tabContainer)).getChildAt(4).performClick();
		// The parent holds both usercenterLayout and userNocenterLayout, so either tests can
		// search from it.
		return (View) main.findViewById(R.id.usercenterLayout).getParent();
	}

	private static void assertOpens(View me, int id, Class<?> screen) {
		assertTrue(me.findViewById(id).performClick());
		assertEquals(screen.getName(), waitForStarted((TabMainActivity) me.getContext()).getComponent().getClassName());
	}

	/** Waits until the cards are the given courses (by title). */
	private static ViewGroup waitForCards(View me, final JsonArray courses) {
		// The cards are the direct children of rightScrollView, in course order.
		final ViewGroup cards = (ViewGroup) me.findViewById(R.id.rightScrollView);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Both the count and each title in order must match before the wait ends.
				if (cards.getChildCount() != courses.size()) {
					return false;
				}
				for (int i = 0; i < courses.size(); i++) {
					if (!title(courses.get(i)).equals(text(cards.getChildAt(i), R.id.titleTextView))) {
						return false;
					}
				}
				return true;
			}
		});
		// Once the cards match, the right panel must be visible.
		assertEquals(View.VISIBLE, me.findViewById(R.id.rightLayout).getVisibility());
		return cards;
	}

	private static String title(JsonElement course) {
		return course.getAsJsonObject().get("TITLE").getAsString();
	}

	private static List<Button> allMonths(View me) {
		List<Button> all = new ArrayList<Button>();
		ViewGroup dates = (ViewGroup) me.findViewById(R.id.dateLayout);
		for (int i = 0; i < dates.getChildCount(); i++) {
			all.addAll(months(dates.getChildAt(i)));
		}
		return all;
	}

	/**
	 * Only LinearLayout groups hold month buttons; a year TextView gives an empty list.
	 */
	private static List<Button> months(View group) {
		List<Button> months = new ArrayList<Button>();
		if (group instanceof LinearLayout) {
			for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
				if (((ViewGroup) group).getChildAt(i) instanceof Button) {
					months.add((Button) ((ViewGroup) group).getChildAt(i));
				}
			}
		}
		return months;
	}

	private static View latestPopup() {
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		// The latest popup has to be showing, not one that was dismissed earlier.
		assertTrue(popup.isShowing());
		return popup.getContentView();
	}



	/** The server stand-in's RESULT for a call, to compare the screen with. */
	static JsonElement result(String call, String... pairs) {
		// Parses the JSON string returned by BackendServer.call and returns only its RESULT
		// member.
		return JsonParser.parseString(BackendServer.call(call, form(pairs))).getAsJsonObject().get("RESULT");
	}
}
