package com.allen.jumai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.allen.jumai.app.MainApplication;
import com.allen.jumai.ui.LoginActivity;
import com.allen.jumai.ui.view.NxListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Base of the app's tests: the backend stand-in runs, re-seeded, for every test, and the helpers
 * wait for the app's background calls the way a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	/** seed users of the backend stand-in */
	protected static final String STUDENT = "13800000001";
	protected static final String STUDENT_PWD = "123456";
	protected static final String MEMBER = "13800000002";
	protected static final String MEMBER_PWD = "654321";

	/**
	 * The toast count at the last click or read. waitForToast accepts only toasts shown after it.
	 */
	private static int toastsBeforeClick;

	@Before
	public void startBackend() {
		// The field is static, so it is reset here or it would carry the previous test's count.
		toastsBeforeClick = 0;
		BackendServer.start();
		// Reset after start, so every test begins with the seed users and data, whatever earlier
		// tests changed.
		BackendServer.reset();
	}

	protected static MainApplication app() {
		return MainApplication.getInstance();
	}

	/** Runs the main looper until the condition holds (the server's reply has arrived), 10 s at most. */
	protected static void waitFor(Callable<Boolean> condition) {
		// A 10000 ms wall-clock deadline with 20 ms pauses gives about 500 tries at most.
		long end = System.currentTimeMillis() + 10000;
		try {
			while (true) {
				idle();
				if (condition.call()) {
					return;
				}
				// The AssertionError is an Error, so it passes the catch below unwrapped. Only
				// exceptions from the condition or the sleep are wrapped.
				assertTrue("timed out waiting", System.currentTimeMillis() < end);
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Runs what the main looper has queued. */
	protected static void idle() {
		// Replies from background threads are posted to the main looper and only run when it is
		// idled here.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	protected static void waitForText(final View parent, final int id, final String text) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(text(parent, id));
			}
		});
	}

	protected static void waitForText(Activity activity, int id, String text) {
		waitForText(activity.getWindow().getDecorView(), id, text);
	}

	/** Waits until the list shows n data rows. */
	protected static void waitForRows(final AdapterView<?> list, final int n) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				int rows = list.getCount();
				if (list instanceof ListView) {
					// ListView counts header and footer rows in getCount, so they are taken off.
					rows -= ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount();
				}
				return rows == n;
			}
		});
	}

	/** Scrolls the list to the position and lays it out there. */
	protected static void scrollTo(ListView list, int position) {
		list.setSelection(position);
		idle();
	}

	/** Brings the list's last row into view and lets the scroll come to rest there. */
	protected static void scrollToEnd(NxListView list) {
		scrollTo(list, list.getCount() - 1);
		// Reports the scroll as ended, as a settling fling would, so the list's own scroll
		// handling runs.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	protected static Map<String, String> form(String... pairs) {
		Map<String, String> map = new HashMap<String, String>();
		// Arguments are key, value pairs. An odd count throws on the last key, and a repeated key
		// keeps its later value.
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}

	/** Waits for a toast shown since the last click, and returns its text. */
	protected static String waitForToast() {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.shownToastCount() > toastsBeforeClick;
			}
		});
		// Moves the mark, so the next call waits for yet another toast.
		toastsBeforeClick = ShadowToast.shownToastCount();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits until the activity starts another screen, and returns its intent. */
	protected static Intent waitForStarted(final Activity activity) {
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// getNextStartedActivity consumes the intent, so it is kept here for the return.
				started[0] = shadowOf(activity).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup runs create, start, resume and visible, so the screen is live when returned.
		ActivityController<T> controller = Robolectric.buildActivity(cls,
				intent == null ? new Intent() : intent).setup();
		return controller.get();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		// The mark is taken before the click, so a toast the click shows at once still counts.
		toastsBeforeClick = ShadowToast.shownToastCount();
		View view = activity.findViewById(id);
		// performClick returns false when no click listener is set, which fails the test.
		assertTrue(view.performClick());
	}

	/** Signs in through the login screen, as a user does. */
	protected static void signIn(String user, String pwd) {
		LoginActivity login = start(LoginActivity.class, null);
		type(login, R.id.username_text, user);
		type(login, R.id.password_text, pwd);
		click(login, R.id.login_btn);
		// Waits only on the session flag. The login toast is left unread until the next click
		// moves the mark.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return app().isLogin;
			}
		});
	}
}
