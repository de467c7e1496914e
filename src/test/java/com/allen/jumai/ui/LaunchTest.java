package com.allen.jumai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.jumai.AppTestCase;
import com.allen.jumai.R;
import com.allen.jumai.utils.EncryptUtil;
import com.allen.jumai.utils.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The app's start, as the launcher does it: the MAIN/LAUNCHER intent, the 2 s splash, then the
 * guide on a first start or the main screen after. Prints each screen it reaches (the start command).
 */
public class LaunchTest extends AppTestCase {

	@Test
	public void firstStartShowsGuideThenMainScreen() {
		Activity welcome = launch();
		Intent next = afterSplash(welcome);
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		GuideActivity guide = show(start(GuideActivity.class, next));
		// the user swipes page by page to the last one, whose button opens the main screen
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		// Four pages, 0 to 3, reached one at a time as swipes would.
		for (int page = 1; page < 4; page++) {
			pager.setCurrentItem(page);
		}
		// Printed again so the last page appears before its button is tapped.
		show(guide);
		click(guide, R.id.startAppButton);
		next = waitForStarted(guide);
		assertEquals(TabMainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(guide.isFinishing());
		show(start(TabMainActivity.class, next));
	}

	@Test
	public void guideKeepsItsPageWhenThePhoneTurns() {
		// setup() runs create, start and resume; recreate() rebuilds it from saved state as a
		// rotation does.
		ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
		ViewPager pager = (ViewPager) guide.get().findViewById(R.id.viewpager);
		for (int page = 1; page < 4; page++) {
			pager.setCurrentItem(page);
		}
		// the rebuilt pager comes back on its page in one jump from the first
		pager = (ViewPager) guide.recreate().get().findViewById(R.id.viewpager);
		// 3 is the last page.
		assertEquals(3, pager.getCurrentItem());
	}

	@Test
	public void laterStartSignsInWithSavedCredentialsOnTheWay() {
		// IS_SHOW "0" makes this a later start, so the splash opens the main screen, not the
		// guide. The password is stored as its MD5.
		PreferenceManager.saveString("USERNAME", "IS_SHOW", "0");
		PreferenceManager.saveString("USERNAME", "USER_NAME", STUDENT);
		PreferenceManager.saveString("USERNAME", "PWD", EncryptUtil.encryptMD5(STUDENT_PWD));
		Activity welcome = launch();
		// Sign-in finishes while the splash is still up, before the 2 s pass.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return app().isLogin;
			}
		});
		assertEquals(STUDENT, app().userName);
		assertEquals("1001", app().userId);
		Intent next = afterSplash(welcome);
		assertEquals(TabMainActivity.class.getName(), next.getComponent().getClassName());
		show(start(TabMainActivity.class, next));
	}

	/** Fires the manifest's launcher intent. */
	private Activity launch() {
		// The intent is resolved from the manifest, so this fails if another activity becomes the
		// launcher.
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
		return show(Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get());
	}

	/** Lets the splash's 2 s pass and returns the screen it opens. */
	private static Intent afterSplash(Activity welcome) {
		// Nothing may open before the 2 s are over.
		assertEquals(null, shadowOf(welcome).getNextStartedActivity());
		// Advances the main looper's clock by 2 s, which runs the splash's delayed step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(welcome.isFinishing());
		return waitForStarted(welcome);
	}

	/** Prints the screen: its name and the texts that are on screen. */
	private static <T extends Activity> T show(T activity) {
		// Pending layout and posted work run first, so the texts are the ones on screen.
		idle();
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("[screen] " + activity.getClass().getSimpleName() + " " + texts);
		return activity;
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view, or one with no visible area, is skipped along with its children.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		// A non-empty text wins; otherwise the content description is used.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view.getContentDescription() != null) {
			texts.add(view.getContentDescription().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
