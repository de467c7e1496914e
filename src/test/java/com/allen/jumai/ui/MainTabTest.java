/*
 * Exercises the main screen's tab bar of five TextViews over a ViewPager. Tapping tabs 0 to 3
 * moves the pager and recolours only the tapped tab, while tab 4 opens LoginActivity until a user
 * is signed in. Other tests send the CHANGE_TAB and message broadcasts to the activity and check
 * the page or started AdWebActivity. They also check the toast after one Back press and call
 * autoLogin with credentials saved in preferences.
 */
package com.allen.jumai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.allen.jumai.AppTestCase;
import com.allen.jumai.R;
import com.allen.jumai.ui.view.FmTabContainer;
import com.allen.jumai.utils.EncryptUtil;
import com.allen.jumai.utils.PreferenceManager;

import org.junit.Test;

import java.util.concurrent.Callable;

/** The main screen: its five tabs, the sign-in gate of 我的, Back, its broadcasts and its auto-login. */
public class MainTabTest extends AppTestCase {

	@Test
	public void tabsSwitchPagesAndMeAsksForSignIn() {
		TabMainActivity main = start(TabMainActivity.class, null);
		ViewPager pager = (ViewPager) main.findViewById(R.id.mainViewPager);
		// Only tabs 0 to 3 are looped, because tab 4 needs a signed-in user.
		for (int tab = 0; tab < 4; tab++) {
			assertEquals(true, tab(main, tab).performClick());
			assertEquals(tab, pager.getCurrentItem());
			assertSelected(main, tab);
		}
		// 我的 while signed out: the sign-in screen, the page stays
		tab(main, 4).performClick();
		assertEquals(LoginActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
		// When signed out, tapping 我的 leaves the pager and colours on the last page tapped, 3.
		assertEquals(3, pager.getCurrentItem());
		assertSelected(main, 3);

		signIn(STUDENT, STUDENT_PWD);
		// After signIn the same tap switches to page 4 and opens no login screen.
		tab(main, 4).performClick();
		assertEquals(4, pager.getCurrentItem());
		assertSelected(main, 4);
	}

	@Test
	public void backOnceAsksForASecondBack() {
		TabMainActivity main = start(TabMainActivity.class, null);
		// A single key-down only; the activity must stay open and show the toast.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", waitForToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void broadcastsChangeTabAndOpenPushedPage() {
		TabMainActivity main = start(TabMainActivity.class, null);
		ViewPager pager = (ViewPager) main.findViewById(R.id.mainViewPager);
		main.sendBroadcast(new Intent("CHANGE_TAB").putExtra("position", 3));
		idle();
		assertEquals(3, pager.getCurrentItem());
		assertSelected(main, 3);
		// without a position: the first tab
		main.sendBroadcast(new Intent("CHANGE_TAB"));
		idle();
		assertEquals(0, pager.getCurrentItem());

		// A push message with orderId 88 must open AdWebActivity on a URL built from that id,
		// titled with the t extra.
		main.sendBroadcast(new Intent(TabMainActivity.MESSAGE_RECEIVED_ACTION).putExtra("type", "push")
				.putExtra("orderId", "88").putExtra("t", "开课通知"));
		Intent page = waitForStarted(main);
		assertEquals(AdWebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://app.push-host.example//data/attachment/html/push/88.html", page.getStringExtra("URL"));
		assertEquals("开课通知", page.getStringExtra("TITLE"));
	}

	@Test
	public void autoLoginSignsInWithSavedCredentials() {
		PreferenceManager.saveString("USERNAME", "USER_NAME", STUDENT);
		// The password is stored as its MD5 digest, as EncryptUtil produces it.
		PreferenceManager.saveString("USERNAME", "PWD", EncryptUtil.encryptMD5(STUDENT_PWD));
		TabMainActivity main = start(TabMainActivity.class, null);
		main.autoLogin(null, null);
		// autoLogin finishes asynchronously, so the test polls app().isLogin until it becomes
		// true.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return app().isLogin;
			}
		});
		assertEquals("1001", app().userId);
	}

	private static TextView tab(TabMainActivity main, int position) {
		return (TextView) ((FmTabContainer) main.findViewById(R.id.tabContainer)).getChildAt(position);
	}

	/** Only the given tab shows the selected colour. */
	private static void assertSelected(TabMainActivity main, int position) {
		// The skipper colour marks the selected tab.
		int sel = main.getResources().getColor(R.color.skipper);
		for (int i = 0; i < 5; i++) {
			// Exactly one of the five tabs may have that colour; the message names the tab that
			// fails.
			assertEquals("tab " + i, i == position, tab(main, i).getCurrentTextColor() == sel);
		}
	}
}
