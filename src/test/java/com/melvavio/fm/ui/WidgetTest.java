/*
 * Runs the app's custom widgets, side menu and password keyboard under Robolectric on a fresh
 * Activity. Each test builds a view from attributes made by attrs(), gives it an exact size with
 * layout(), then drives it by clicks, touches or state changes. It inspects the drawables, the
 * text drawn, or the listener calls that result. drawnText() records what a view paints by
 * overriding every text-drawing call of a Canvas.
 */
package com.melvavio.fm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvavio.flowMobile.R;
import com.melvavio.fm.app.FmAttributeValues;
import com.melvavio.fm.ui.complex.keyboard.HTPwdKeyBoard;
import com.melvavio.fm.ui.complex.keyboard.PwdKeyBoardView;
import com.melvavio.fm.ui.model.SideChildItem;
import com.melvavio.fm.ui.view.FmExpandableListView;
import com.melvavio.fm.ui.widget.FmImageButton;
import com.melvavio.fm.ui.widget.FmRadioButton;
import com.melvavio.fm.ui.widget.FmToggleButton;
import com.melvavio.fm.ui.widget.HTSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The widgets, the side menu and the password keyboard. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	private Activity activity;

	@Before
	public void setUp() {
		// setup() runs the Activity through create, start and resume, so views built from it and
		// the keyboard popup have a live window.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Pairs alternate an Integer attribute id and its String value. An odd count throws
	 * ArrayIndexOutOfBoundsException, and swapped types throw ClassCastException.
	 */
	private static AttributeSet attrs(Object... pairs) {
		AttributeSetBuilder b = Robolectric.buildAttributeSet();
		for (int i = 0; i < pairs.length; i += 2) {
			b.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
		}
		return b.build();
	}

	private static void layout(View v, int w, int h) {
		// EXACTLY specs ask for w by h. A view that overrides onMeasure can still report another
		// size, as the image radio button below measures 30 by 20 inside a 300 by 60 request.
		v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
	}

	/** the text a view draws */
	private static String drawnText(View v) {
		// Text is appended in draw order, so a view that draws several strings yields them
		// concatenated.
		final StringBuilder text = new StringBuilder();
		// The 400 by 200 bitmap only gives the canvas a target. Nothing reads its pixels.
		v.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String t, float x, float y, Paint p) {
				text.append(t);
			}

			@Override
			public void drawText(String t, int s, int e, float x, float y, Paint p) {
				// The String and CharSequence forms take start and end indices. The char[] forms
				// take offset and count, matching StringBuilder's append(char[], int, int).
				text.append(t, s, e);
			}

			@Override
			public void drawText(char[] t, int i, int n, float x, float y, Paint p) {
				text.append(t, i, n);
			}

			@Override
			public void drawText(CharSequence t, int s, int e, float x, float y, Paint p) {
				text.append(t, s, e);
			}

			@Override
			public void drawTextRun(char[] t, int i, int n, int ci, int cn, float x, float y, boolean rtl, Paint p) {
				text.append(t, i, n);
			}

			@Override
			public void drawTextRun(CharSequence t, int s, int e, int cs, int ce, float x, float y, boolean rtl, Paint p) {
				text.append(t, s, e);
			}
		});
		return text.toString();
	}

	private static MotionEvent touch(int action, float x, long time) {
		// Down time 0, y fixed at 30 (inside the 60-pixel height), no meta state. Only x and event
		// time vary.
		return MotionEvent.obtain(0, time, action, x, 30, 0);
	}

	@Test
	public void switchDrawsItsStateTextAndTogglesByTapAndDrag() {
		HTSwitch sw = new HTSwitch(activity, attrs(R.attr.textOn, "开", R.attr.textOff, "关", R.attr.cornerStyle, "small"));
		new FrameLayout(activity).addView(sw);
		layout(sw, 200, 60);
		// Unchecked, the switch draws only its off text.
		assertEquals("关", drawnText(sw));
		assertEquals(FmAttributeValues.SMALL_CORNER_RADIUS_DP, ((GradientDrawable) sw.getTrackDrawable()).getCornerRadius(), 0.01);
		sw.performClick();
		assertTrue(sw.isChecked());
		assertEquals("开", drawnText(sw));

		// a slow drag of the thumb from the right end to the left half turns it off
		long t = SystemClock.uptimeMillis();
		// Events 500 to 1000 ms apart make the gesture slow. x moves 150, 90, 20 on a 200-wide
		// switch, ending left of the centre at 100.
		sw.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 150, t));
		sw.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 90, t + 500));
		sw.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, t + 1000));
		sw.onTouchEvent(touch(MotionEvent.ACTION_UP, 20, t + 2000));
		assertFalse(sw.isChecked());
		assertEquals("关", drawnText(sw));
		// a disabled switch still shows its thumb
		sw.setEnabled(false);
		// Even in the disabled state, the thumb's state drawable still resolves to a current
		// drawable.
		assertNotNull(sw.getThumbDrawable().getCurrent());
	}

	@Test
	public void switchKeepsAThumbOrTrackGivenToIt() {
		HTSwitch sw = new HTSwitch(activity, attrs(R.attr.track, "@drawable/ht_side_arrow"));
		Drawable thumb = new ColorDrawable(Color.RED);
		sw.setThumbDrawable(thumb);
		layout(sw, 200, 60);
		// A second layout at a new width checks that resizing does not replace the thumb set in
		// code or the track from the attribute.
		layout(sw, 240, 60);
		assertSame(thumb, sw.getThumbDrawable());
		assertTrue(sw.getTrackDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void toggleButtonDrawsTrackAndThumbForItsStateAndCorner() {
		String[] styles = { "none", "small", "rounded" };
		// Expected radius per style, in the same order as styles. The "rounded" value 30 equals
		// half of the 60-pixel height used at layout.
		float[] radius = { 0, FmAttributeValues.SMALL_CORNER_RADIUS_DP, 30 };
		for (int i = 0; i < styles.length; i++) {
			FmToggleButton b = new FmToggleButton(activity, attrs(R.attr.cornerStyle, styles[i]));
			layout(b, 200, 60);
			// getCurrent resolves the unchecked state's layer list. Layer 0 is the track whose
			// radius is checked.
			LayerDrawable off = (LayerDrawable) b.getBackground().getCurrent();
			// styles[i] is the failure message, naming the corner style that broke.
			assertEquals(styles[i], radius[i], ((GradientDrawable) off.getDrawable(0)).getCornerRadius(), 0.01);
			b.performClick();
			assertTrue(b.isChecked());
			LayerDrawable on = (LayerDrawable) b.getBackground().getCurrent();
			// Once checked, layer 0 of the current state is a ShapeDrawable painted in
			// PRIMARY_COLOR.
			assertEquals(FmAttributeValues.PRIMARY_COLOR, ((ShapeDrawable) on.getDrawable(0)).getPaint().getColor());
			// The toggle shows no text in any of the three styles.
			assertEquals("", b.getText().toString());
		}
	}

	@Test
	public void radioButtonDrawsADotOrATickOrImagesAtTheirSize() {
		// a view themed in its layout gets a wrapped context
		FmRadioButton dot = new FmRadioButton(new ContextThemeWrapper(activity, android.R.style.Theme_Material_Light), attrs(R.attr.checkStyle, "dot"));
		FmRadioButton tick = new FmRadioButton(activity, attrs(R.attr.checkStyle, "tick"));
		// An image-style radio button whose checked drawable is sized 30 by 20 pixels by
		// attributes.
		FmRadioButton image = new FmRadioButton(activity, attrs(R.attr.checkedDrawable, "@drawable/ht_keyboard_delete",
				R.attr.drawableWidth, "30px", R.attr.drawableHeight, "20px"));
		for (FmRadioButton b : new FmRadioButton[] { dot, tick, image }) {
			layout(b, 300, 60);
			b.performClick();
			assertTrue(b.isChecked());
		}
		// The dot style puts an InsetDrawable in layer 1, while the tick style puts a
		// BitmapDrawable there.
		assertTrue(((LayerDrawable) dot.getButtonDrawable().getCurrent()).getDrawable(1) instanceof InsetDrawable);
		assertTrue(((LayerDrawable) tick.getButtonDrawable().getCurrent()).getDrawable(1) instanceof BitmapDrawable);
		assertEquals(30, image.getMeasuredWidth());
		assertEquals(20, image.getMeasuredHeight());
		// The checked drawable's intrinsic width follows the drawableWidth attribute, not the
		// resource's own size.
		assertEquals(30, image.getButtonDrawable().getCurrent().getIntrinsicWidth());
	}

	@Test
	public void imageButtonShadesItsStatesUnlessGivenABackground() {
		FmImageButton b = new FmImageButton(activity, attrs(R.attr.cornerStyle, "rounded"));
		layout(b, 100, 50);
		// The background is fetched once. getCurrent then follows the pressed state set
		// afterwards.
		Drawable bg = b.getBackground();
		assertEquals(FmAttributeValues.PRIMARY_COLOR, ((ShapeDrawable) ((LayerDrawable) bg.getCurrent()).getDrawable(0)).getPaint().getColor());
		b.setPressed(true);
		assertEquals(FmAttributeValues.STATED_COLOR, ((ShapeDrawable) ((LayerDrawable) bg.getCurrent()).getDrawable(0)).getPaint().getColor());

		// An explicit android:background replaces the generated state background with the
		// resource's bitmap.
		FmImageButton own = new FmImageButton(activity, attrs(android.R.attr.background, "@drawable/ht_side_arrow"));
		layout(own, 100, 50);
		assertTrue(own.getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void sideMenuShowsGroupsAddedAnyTimeAndReportsChildClicks() {
		FmExpandableListView menu = new FmExpandableListView(activity);
		int icon = R.drawable.ht_side_arrow;
		// Groups are indexed 0, 1, 2 in the order added, across both notifyDataSetChanged calls.
		menu.createItems(icon, "账户", Arrays.asList(new SideChildItem("c1", "资料"), new SideChildItem("c2", "密码")));
		menu.notifyDataSetChanged();
		menu.createItems(icon, "关于", new ArrayList<SideChildItem>());
		menu.createItems(icon, "设置", Arrays.asList(new SideChildItem("s1", "通知")));
		menu.notifyDataSetChanged();
		final List<String> clicks = new ArrayList<String>();
		menu.setOnMItemClickedListener(new FmExpandableListView.OnMItemClickedListener() {
			@Override
			public void onMItemClicked(android.widget.AdapterView<?> parent, View view, int groupId, long childId) {
				clicks.add(groupId + "/" + childId + "/" + view.getTag());
			}
		});
		// Only group 2 is expanded. The rows are groups 0, 1, 2 plus its single child, giving 4
		// rows, while group 0's two children stay hidden.
		menu.expandGroup(2);
		layout(menu, 480, 800);
		assertEquals(4, menu.getChildCount());
		assertEquals("通知", ((TextView) menu.getChildAt(3).findViewById(R.id.text)).getText().toString());
		// A group with an empty child list hides its arrow, and a group with children shows it.
		assertEquals(View.GONE, menu.getChildAt(1).findViewById(R.id.arrow).getVisibility());
		assertEquals(View.VISIBLE, menu.getChildAt(0).findViewById(R.id.arrow).getVisibility());
		// The expanded group's row is white, and the collapsed group 0 is not.
		assertEquals(Color.WHITE, ((ColorDrawable) menu.getChildAt(2).getBackground()).getColor());
		assertNotEquals(Color.WHITE, ((ColorDrawable) menu.getChildAt(0).getBackground()).getColor());
		// Clicking row 3 reports group 2, child index 0, and the child's id "s1" as the row view's
		// tag.
		menu.performItemClick(menu.getChildAt(3), 3, menu.getItemIdAtPosition(3));
		assertEquals(Arrays.asList("2/0/s1"), clicks);
		// redrawn, the expanded group's arrow still points up
		menu.notifyDataSetChanged();
		layout(menu, 480, 800);
		assertEquals(180, menu.getChildAt(2).findViewById(R.id.arrow).getRotation(), 0.01);
	}

	/**
	 * Ten digit keys. Their labels sorted must read 0 to 9, so btn11 carries one of the digits.
	 */
	private static final int[] DIGITS = { R.id.btn01, R.id.btn02, R.id.btn03, R.id.btn04, R.id.btn05, R.id.btn06, R.id.btn07,
			R.id.btn08, R.id.btn09, R.id.btn11 };

	/**
	 * Labels are read in fixed id order, so the string shows the current arrangement of the keys.
	 */
	private static String faces(View keys) {
		StringBuilder s = new StringBuilder();
		for (int id : DIGITS) {
			s.append(((Button) keys.findViewById(id)).getText());
		}
		return s.toString();
	}

	/**
	 * Keys are found by label because positions shuffle. A character with no matching key presses
	 * nothing.
	 */
	private static void press(View keys, String digits) {
		for (char c : digits.toCharArray()) {
			for (int id : DIGITS) {
				Button b = (Button) keys.findViewById(id);
				if (b.getText().toString().equals(String.valueOf(c))) {
					b.performClick();
				}
			}
		}
	}

	@Test
	public void passwordKeyboardShufflesMasksAndConfirmsSixDigits() {
		LinearLayout root = new LinearLayout(activity);
		EditText pwd = new EditText(activity);
		root.addView(pwd);
		activity.setContentView(root);
		HTPwdKeyBoard kb = new HTPwdKeyBoard(activity);
		final List<String> confirmed = new ArrayList<String>();
		kb.setConfirmListener(new PwdKeyBoardView.OnConfirmClickListener() {
			@Override
			public void onConfirmed(String p) {
				confirmed.add(p);
			}
		});
		kb.popUp(root, pwd, Gravity.BOTTOM);
		assertTrue(kb.isShowing());
		View keys = kb.getContentView();
		String order = faces(keys);
		char[] sorted = order.toCharArray();
		Arrays.sort(sorted);
		assertEquals("0123456789", new String(sorted));
		HashSet<String> orders = new HashSet<String>();
		// Six samples out of 10! possible orders must not all match, which shows each reset
		// reshuffles the keys.
		for (int i = 0; i < 5; i++) {
			kb.resetEditText();
			orders.add(faces(keys));
		}
		assertTrue(orders.size() > 1);

		// Seven digits show seven mask dots, so the field itself accepts more than six.
		press(keys, "1234567");
		assertEquals("●●●●●●●", pwd.getText().toString());
		keys.findViewById(R.id.btnDelete).performClick();
		press(keys, "89");
		// Seven typed, one deleted and two added gives eight dots, yet only the first six digits,
		// 123456, reach the confirm listener, and confirming closes the popup.
		assertEquals("●●●●●●●●", pwd.getText().toString());
		keys.findViewById(R.id.btnConfirm).performClick();
		assertEquals(Arrays.asList("123456"), confirmed);
		assertFalse(kb.isShowing());
	}
}
