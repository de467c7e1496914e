/*
 * Drives search: the search home with its advanced and hot pages, the result list, and the keyword
 * screen with its history. pick, drop and choose walk the chooser dialogs. Single-list choosers
 * are tapped once. Two-step choosers open a popup list from their first and second buttons and are
 * then submitted. openDialog waits for a new dialog that is showing and is not a loading dialog,
 * and waitForNoProgress lets the screen's own requests return first. Result screens are started
 * from the captured intents, so both the extras and the backend's filtering get checked.
 */
package com.allen.jumai.ui.jumai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.mobileim.ui.WxChattingActvity;
import com.allen.jumai.AppTestCase;
import com.allen.jumai.R;
import com.allen.jumai.model.renmai.RenmaiEntity;
import com.allen.jumai.utils.EncryptUtil;
import com.allen.jumai.utils.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** The search home, hot keywords, advanced search, keyword history and results against the stand-in. */
public class SearchTest extends AppTestCase {

	@Test
	public void hotKeywordTagSearchesAndResultsOpenAndContact() {
		SearchMainActivity main = start(SearchMainActivity.class, null);
		click(main, R.id.hotButton);
		// The hot button moves the pager to page 1 and swaps which underline is visible.
		assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
		assertEquals(View.VISIBLE, main.findViewById(R.id.hotLine).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.highLine).getVisibility());
		// Taps the fifth of the eight hot tags.
		hotTags(main).getChildAt(4).performClick();
		Intent search = waitForStarted(main);
		assertEquals("教育", search.getStringExtra("keyword"));

		signIn(MEMBER, MEMBER_PWD);
		SearchResultListActivity results = start(SearchResultListActivity.class, search);
		ListView list = (ListView) results.findViewById(R.id.msg_listview);
		// 艾华 and 潘越 work in 教育
		waitForRows(list, 2);
		idle();
		// The message icon on the second row opens a chat whose peer id is the MD5 of that
		// student's phone number.
		list.getChildAt(1).findViewById(R.id.messageImageView).performClick();
		assertEquals(EncryptUtil.encryptMD5("13900001015"),
				waitForStarted(results).getStringExtra(WxChattingActvity.EXTRA_USER_ID));
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("1003", waitForStarted(results).getStringExtra("stuId"));
	}

	@Test
	public void advancedSearchFiltersByEveryChoice() {
		SearchMainActivity main = start(SearchMainActivity.class, null);
		// Waits for the screen's own requests to finish, so the chooser data is present and a
		// loading dialog cannot be taken for a chooser.
		waitForNoProgress();
		pick(main, R.id.areaLayout, "广东", "深圳");
		assertEquals("深圳", text(main, R.id.areaText));
		pick(main, R.id.classLayout, "总裁研修班", "三期");
		assertEquals("总裁研修班三期", text(main, R.id.classText));
		// Industry and position use single-list choosers, so no second value is given.
		pick(main, R.id.industryLayout, "制造业", null);
		pick(main, R.id.positionLayout, "董事长", null);
		assertEquals("董事长", text(main, R.id.positionText));
		click(main, R.id.searchButton);
		Intent search = waitForStarted(main);
		// Two-step choices travel as "first|second".
		assertEquals("广东|深圳", search.getStringExtra("area"));
		assertEquals("总裁研修班|三期", search.getStringExtra("cls"));
		assertEquals("制造业", search.getStringExtra("industry"));

		SearchResultListActivity results = start(SearchResultListActivity.class, search);
		ListView list = (ListView) results.findViewById(R.id.msg_listview);
		waitForRows(list, 1);
		// Only one student matches every filter together.
		assertEquals("1005", ((RenmaiEntity) list.getItemAtPosition(0)).getSTU_ID());
	}

	@Test
	public void advancedSearchDefaultsToAllAndPickersGoInOrder() {
		SearchMainActivity main = start(SearchMainActivity.class, null);
		waitForNoProgress();
		// nothing chosen: every label reads 全部 and everyone is found
		click(main, R.id.searchButton);
		Intent all = waitForStarted(main);
		// With nothing chosen, every extra is the all value and the search returns all 25
		// students.
		assertEquals("全部", all.getStringExtra("area"));
		assertEquals("全部", all.getStringExtra("cls"));
		assertEquals("全部", all.getStringExtra("position"));
		ListView list = (ListView) start(SearchResultListActivity.class, all).findViewById(R.id.msg_listview);
		waitForRows(list, 25);

		// a city or class needs its province or course first
		Dialog area = openDialog(main, R.id.areaLayout);
		// The class dialog reuses the same button ids, so cityButton there is the class step.
		area.findViewById(R.id.cityButton).performClick();
		assertEquals("请选择省份", waitForToast());
		// Cancelling discards the half-finished choice.
		area.cancel();
		Dialog cls = openDialog(main, R.id.classLayout);
		cls.findViewById(R.id.cityButton).performClick();
		assertEquals("请选择课程", waitForToast());
		cls.cancel();

		// a province alone searches the whole province
		pick(main, R.id.areaLayout, "广东", null);
		assertEquals("广东", text(main, R.id.areaText));
		click(main, R.id.searchButton);
		Intent province = waitForStarted(main);
		// A province alone is sent with an empty second part, as in "广东|", and matches four
		// students.
		assertEquals("广东|", province.getStringExtra("area"));
		list = (ListView) start(SearchResultListActivity.class, province).findViewById(R.id.msg_listview);
		waitForRows(list, 4);
	}

	@Test
	public void anotherCourseOrProvinceDropsTheClassOrCity() {
		SearchMainActivity main = start(SearchMainActivity.class, null);
		Dialog cls = openDialog(main, R.id.classLayout);
		drop(cls, R.id.provinceButton, "总裁研修班");
		drop(cls, R.id.cityButton, "三期");
		drop(cls, R.id.provinceButton, "金融投资班");
		// Choosing another course resets the class button to its prompt.
		assertEquals("请选择班级", text(cls.getWindow().getDecorView(), R.id.cityButton));
		cls.findViewById(R.id.submitButton).performClick();
		Dialog area = openDialog(main, R.id.areaLayout);
		drop(area, R.id.provinceButton, "广东");
		drop(area, R.id.cityButton, "深圳");
		drop(area, R.id.provinceButton, "浙江");
		area.findViewById(R.id.submitButton).performClick();
		click(main, R.id.searchButton);
		Intent search = waitForStarted(main);
		// Both the dropped class and the dropped city leave an empty second part after the "|".
		assertEquals("金融投资班|", search.getStringExtra("cls"));
		assertEquals("浙江|", search.getStringExtra("area"));
	}

	@Test
	public void bothPagesWorkAfterTheScreenIsRecreated() {
		// as after a turn: the system re-creates both pages through their empty constructors
		SearchMainActivity main = Robolectric.buildActivity(SearchMainActivity.class).setup().recreate().get();
		hotTags(main).getChildAt(4).performClick();
		assertEquals("教育", waitForStarted(main).getStringExtra("keyword"));
		waitForNoProgress();
		pick(main, R.id.positionLayout, "董事长", null);
		click(main, R.id.searchButton);
		assertEquals("董事长", waitForStarted(main).getStringExtra("position"));
	}

	@Test
	public void keywordSearchKeepsAndClearsHistory() {
		SearchMainActivity main = start(SearchMainActivity.class, null);
		click(main, R.id.keywordLayout);
		ActivityController<SearchKeywordActivity> controller =
				Robolectric.buildActivity(SearchKeywordActivity.class, waitForStarted(main)).setup();
		SearchKeywordActivity keyword = controller.get();
		EditText edit = (EditText) keyword.findViewById(R.id.keyEditText);
		// the keyboard's action key sends the field's IME action
		int action = edit.getImeOptions() & EditorInfo.IME_MASK_ACTION;
		// With an empty field, the action only shows a toast.
		edit.onEditorAction(action);
		assertEquals("请输入搜索关键词", waitForToast());
		edit.setText("互联网");
		edit.onEditorAction(action);
		assertEquals("互联网", waitForStarted(keyword).getStringExtra("keyword"));
		edit.setText("金融");
		edit.onEditorAction(action);
		assertEquals("金融", waitForStarted(keyword).getStringExtra("keyword"));

		// back from the results: the history, newest first, with the clearing footer
		controller.pause().resume();
		ListView list = (ListView) keyword.findViewById(R.id.keywordListView);
		// One is subtracted for the clearing footer.
		assertEquals(2, list.getAdapter().getCount() - 1);
		assertEquals("金融", list.getItemAtPosition(0));
		// Position 1 is the older keyword. The view passed is null and the id is 1.
		list.performItemClick(null, 1, 1);
		assertEquals("互联网", waitForStarted(keyword).getStringExtra("keyword"));
		// The footer clears the saved history, which reads back empty.
		shadowOf(list).getFooterViews().get(0).performClick();
		assertEquals("", PreferenceManager.getString("USERNAME", "KEYWORD_HISTORY"));
		controller.pause().resume();
		// After clearing, the count is 0, so the footer is gone along with the history.
		assertEquals(0, list.getCount());
	}

	/** Opens a chooser and picks the first value, then (for the two-step ones) the second, and submits. */
	private static void pick(SearchMainActivity main, int layout, String first, String second) {
		Dialog dialog = openDialog(main, layout);
		// Only two-step dialogs have a provinceButton. A single-list chooser is done by tapping
		// its item, with no submit press.
		if (dialog.findViewById(R.id.provinceButton) == null) {
			choose((ListView) dialog.findViewById(R.id.listView), first);
			return;
		}
		drop(dialog, R.id.provinceButton, first);
		if (second != null) {
			drop(dialog, R.id.cityButton, second);
		}
		dialog.findViewById(R.id.submitButton).performClick();
	}

	/** Opens a two-step chooser's drop-down and taps the value. */
	private static void drop(Dialog dialog, int button, String value) {
		dialog.findViewById(button).performClick();
		// The values appear in the latest popup window tracked by the application shadow.
		choose(popupList(), value);
	}

	/** The hot keyword tags, once the eight have arrived. */
	private static ViewGroup hotTags(SearchMainActivity main) {
		final ViewGroup tags = (ViewGroup) main.findViewById(R.id.tagView);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Ready once all eight tags have been added.
				return tags.getChildCount() == 8;
			}
		});
		return tags;
	}

	private static Dialog openDialog(SearchMainActivity main, int layout) {
		// The previous dialog is remembered so the wait below can tell when a new one appears.
		final Dialog before = ShadowDialog.getLatestDialog();
		main.findViewById(layout).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				// A dialog with a tipTextView is a loading dialog and is skipped.
				return d != before && d.isShowing() && d.findViewById(R.id.tipTextView) == null;
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	private static ListView popupList() {
		return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.listView);
	}

	private static void choose(ListView list, String text) {
		for (int i = 0; i < list.getCount(); i++) {
			if (text.equals(list.getItemAtPosition(i))) {
				// Clicks with a null view and the position used as id. assertTrue fails if the
				// list has no click listener.
				assertTrue(list.performItemClick(null, i, i));
				return;
			}
		}
		// Fails if the list does not contain the value.
		throw new AssertionError(text + " not offered");
	}

	/** Waits until no loading dialog is up (the screen's own calls have come back). */
	private static void waitForNoProgress() {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Any dialog still showing counts as loading in progress.
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					if (d.isShowing()) {
						return false;
					}
				}
				return true;
			}
		});
	}
}
