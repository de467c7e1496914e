/*
 * Drives the bottom popups a screen subclasses, and the camera picker, under Robolectric. Each
 * test builds a bare activity and shows a popup whose anonymous overrides record into calls. It
 * then presses a button through tap, which finds the latest popup from the application shadow,
 * clicks the view by id and runs the main looper until the closing slide ends. The second test
 * hands a camera result to a new getter to show that the output path survives a re-created
 * activity.
 */
package com.allen.jumai.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.allen.jumai.AppTestCase;
import com.allen.jumai.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The bottom popups that a screen subclasses: photo source, state and two-choice. */
public class PopupWindowTest extends AppTestCase {

	/**
	 * Records callback names in the order they fire; JUnit makes a new test instance per method,
	 * so each test starts with an empty list.
	 */
	private final List<String> calls = new ArrayList<String>();

	@Test
	public void buttonsReachTheirCallbacksAndCancelCloses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TakePhotoPopupWindow take = new TakePhotoPopupWindow(activity) {
			@Override
			public void pickPic() {
				calls.add("pick");
			}

			@Override
			public void takePic() {
				calls.add("take");
			}
		};
		take.show();
		tap(R.id.btn_pick_photo);
		StatePopupWindow state = new StatePopupWindow(activity) {
			@Override
			public void changeState(String code) {
				calls.add("state " + code);
			}
		};
		state.show();
		tap(R.id.failState);
		ProvincePopupWindow province = new ProvincePopupWindow(activity) {
			@Override
			public void setStr1() {
				calls.add("1");
			}

			@Override
			public void setStr2() {
				calls.add("2");
			}
		};
		province.show();
		tap(R.id.btn2);
		// Each chosen button fires exactly one callback, and failState reports the code 4, as the
		// expected list shows.
		assertEquals(Arrays.asList("pick", "state 4", "2"), calls);

		take.show();
		tap(R.id.btn_cancel);
		state.show();
		tap(R.id.btn_cancel);
		province.show();
		tap(R.id.btn_cancel);
		// Cancel closes each popup, which tap checks, without adding to calls, so the size stays
		// at the three entries from before.
		assertEquals(3, calls.size());
	}

	@Test
	public void cameraPathOutlivesTheActivity() {
		CameraHost first = Robolectric.buildActivity(CameraHost.class).setup().get();
		new PictureGetter(first) {
			@Override
			public void onSuccess(String path) {
			}
		}.show();
		tap(R.id.btn_take_photo);
		// CameraHost kept the camera intent instead of launching it, so the output Uri is read
		// from its extras to compare with what the second getter reports.
		Uri out = first.camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// the activity is re-created while the camera is in front; its new getter takes the result
		Activity second = Robolectric.buildActivity(Activity.class).setup().get();
		new PictureGetter(second) {
			@Override
			public void onSuccess(String path) {
				calls.add(path);
			}
		}.doOnPath(1, Activity.RESULT_OK, null);
		assertEquals(Arrays.asList(out.getPath()), calls);
	}

	/** A screen whose camera request reaches no camera app. */
	public static class CameraHost extends Activity {
		Intent camera;

		@Override
		public void startActivityForResult(Intent intent, int requestCode) {
			// Keeps the intent instead of starting an activity, so no camera app is needed and the
			// test can read EXTRA_OUTPUT.
			camera = intent;
		}
	}

	/** Taps the button on the showing popup and lets its closing slide end. */
	private static void tap(int id) {
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertTrue(popup.getContentView().findViewById(id).performClick());
		// The main looper is paused, so it is advanced 500 ms for the closing slide to finish and
		// isShowing to turn false.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertFalse(popup.isShowing());
	}
}
