package com.allen.jumai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.allen.jumai.AppTestCase;
import com.allen.jumai.R;
import com.allen.jumai.ui.jumai.ForgetPasswordActivity;
import com.allen.jumai.ui.jumai.ForgetPwdResetActivity;
import com.allen.jumai.ui.jumai.ModifyPasswordActivity;
import com.allen.jumai.utils.EncryptUtil;
import com.allen.jumai.utils.PreferenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.BackendServer;

/** Sign-in, registration, password and web-page screens against the backend stand-in. */
public class AuthTest extends AppTestCase {

	@Test
	public void signInSetsSessionSavesCredentialsAndCloses() {
		LoginActivity login = start(LoginActivity.class, null);
		type(login, R.id.username_text, STUDENT);
		type(login, R.id.password_text, STUDENT_PWD);
		click(login, R.id.login_btn);
		// The success toast is awaited before the session, saved credentials and broadcast are
		// checked.
		assertEquals("登录成功", waitForToast());
		assertTrue(app().isLogin);
		assertEquals(STUDENT, app().userName);
		assertEquals(app().userId, app().userEntity.getUSER_ID());
		assertEquals(STUDENT, PreferenceManager.getString("USERNAME", "USER_NAME"));
		// Only the MD5 of the password is saved, under the USERNAME preferences.
		assertEquals(EncryptUtil.encryptMD5(STUDENT_PWD), PreferenceManager.getString("USERNAME", "PWD"));
		// LOGIN_SUCCESS must be the first broadcast the app sends.
		assertEquals("LOGIN_SUCCESS", shadowOf(app()).getBroadcastIntents().get(0).getAction());
		assertTrue(login.isFinishing());
	}

	@Test
	public void signInRefusals() {
		LoginActivity login = start(LoginActivity.class, null);
		click(login, R.id.login_btn);
		// With both fields empty the user name is reported first, then the missing password.
		assertEquals("请输入用户名", waitForToast());
		type(login, R.id.username_text, STUDENT);
		click(login, R.id.login_btn);
		assertEquals("请输入密码", waitForToast());
		type(login, R.id.password_text, "wrong-password");
		click(login, R.id.login_btn);
		assertEquals(serverMessage("login", "USER_NAME", STUDENT, "PASSWORD", EncryptUtil.encryptMD5("x")),
				waitForToast());
		assertFalse(app().isLogin);
		assertFalse(login.isFinishing());
	}

	@Test
	public void registerWithCodeThenPasswordSignsIn() {
		String phone = "13900000009";
		RegistActivity regist = start(RegistActivity.class, null);
		type(regist, R.id.username_text, phone);
		click(regist, R.id.codeButton);
		assertEquals("短信验证码已发送至您的手机", waitForToast());
		// The code button is disabled once a code is sent.
		assertFalse(regist.findViewById(R.id.codeButton).isEnabled());
		type(regist, R.id.code_text, "0000000");
		click(regist, R.id.regist_btn);
		// TYPE "1" marks registration codes; forgotten-password codes use "2".
		assertEquals(serverMessage("check_code", "USER_NAME", phone, "CHECK_CODE", "bad", "TYPE", "1"), waitForToast());
		type(regist, R.id.code_text, BackendServer.codeFor(phone, "1"));
		click(regist, R.id.regist_btn);
		// A correct code starts the second step, carrying the phone as "mobile".
		Intent next = waitForStarted(regist);
		assertEquals(phone, next.getStringExtra("mobile"));

		RegistSecActivity sec = start(RegistSecActivity.class, next);
		type(sec, R.id.pwdEdit, "12345");
		click(sec, R.id.submitButton);
		// Five characters fail the 6 to 16 length rule before the match check.
		assertEquals("密码需为6-16位", waitForToast());
		type(sec, R.id.pwdEdit, "abcdef");
		type(sec, R.id.conPwdEdit, "abcdeg");
		click(sec, R.id.submitButton);
		assertEquals("两次输入密码须一致", waitForToast());
		type(sec, R.id.conPwdEdit, "abcdef");
		click(sec, R.id.submitButton);
		// Submitting a valid password signs the new user in without the login screen.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return app().isLogin;
			}
		});
		assertEquals(phone, app().userName);
		assertTrue(sec.isFinishing());
	}

	@Test
	public void forgottenPasswordIsResetAndWorks() {
		ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, null);
		type(forget, R.id.mobileEdit, MEMBER);
		click(forget, R.id.codeButton);
		assertEquals("验证码已发送至您的手机", waitForToast());
		type(forget, R.id.codeEdit, BackendServer.codeFor(MEMBER, "2"));
		click(forget, R.id.submitButton);
		Intent next = waitForStarted(forget);

		ForgetPwdResetActivity reset = start(ForgetPwdResetActivity.class, next);
		type(reset, R.id.pwdEdit, "newpass1");
		type(reset, R.id.conPwdEdit, "newpass1");
		click(reset, R.id.submitButton);
		assertEquals("密码重置成功", waitForToast());
		signIn(MEMBER, "newpass1");
		assertTrue(app().isLogin);
	}

	@Test
	public void changePassword() {
		signIn(STUDENT, STUDENT_PWD);
		ModifyPasswordActivity modify = start(ModifyPasswordActivity.class, null);
		type(modify, R.id.oldPwdEdit, "not-mine");
		type(modify, R.id.pwdEdit, "changed1");
		type(modify, R.id.conPwdEdit, "changed1");
		click(modify, R.id.submitButton);
		assertEquals(serverMessage("edit_pwd", "USER_ID", app().userId, "OLD_PWD", "x", "NEW_PWD", "y"),
				waitForToast());
		// Only the old password is retyped; the new ones stay in their fields.
		type(modify, R.id.oldPwdEdit, STUDENT_PWD);
		click(modify, R.id.submitButton);
		assertEquals("密码修改成功", waitForToast());
		// A direct login call with the MD5 of the new password succeeds with code "0".
		assertTrue(BackendServer.call("login", form("USER_NAME", STUDENT, "PASSWORD",
				EncryptUtil.encryptMD5("changed1"))).contains("\"RESPCODE\":\"0\""));
	}

	@Test
	public void webPageShowsTitleLoadsUrlAndShares() {
		Intent intent = new Intent().putExtra("TITLE", "课程介绍").putExtra("URL", "http://app.example/page.html")
				.putExtra("isShair", 1).putExtra("TYPE", "3");
		AdWebActivity web = start(AdWebActivity.class, intent);
		assertEquals("课程介绍", ((TextView) web.findViewById(R.id.titleTextView)).getText().toString());
		String loaded = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
		// The page URL is loaded with a random query parameter appended.
		assertTrue(loaded, loaded.startsWith("http://app.example/page.html?random="));
		Button share = (Button) web.findViewById(R.id.shairBtn);
		assertEquals(View.VISIBLE, share.getVisibility());
		share.performClick();
		AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(board.isShowing());
		// The share board offers three entries.
		assertEquals(3, board.getListView().getCount());

		AdWebActivity plain = start(AdWebActivity.class, new Intent().putExtra("TITLE", "t").putExtra("URL", "http://a"));
		// Without isShair the share button stays INVISIBLE.
		assertEquals(View.INVISIBLE, plain.findViewById(R.id.shairBtn).getVisibility());
	}


	/** The message the stand-in gives for a refused call, as the screen should show it. */
	private static String serverMessage(String name, String... pairs) {
		String reply = BackendServer.call(name, form(pairs));
		// Fails the test if the call was accepted with RESPCODE "0".
		assertFalse(reply, reply.contains("\"RESPCODE\":\"0\""));
		// Keeps only the RESPMSG value: {"RESPCODE":"1","RESPMSG":"abc"} gives abc; a reply
		// without RESPMSG comes back whole.
		return reply.replaceAll(".*\"RESPMSG\":\"([^\"]*)\".*", "$1");
	}
}
