/*
 * Drives the profile screen under Robolectric through the AppTestCase helpers. Each test signs in
 * as the student, starts the screen, clicks through it, and checks both the widgets and the record
 * that the backend's student-detail call returns. detail() reads that record fresh each time, so
 * an assertion compares the UI against what the server really stored. The avatar test registers
 * the nested Gallery provider, which serves the file held in its static photo field, so that field
 * must be written before any pick happens. pickThenCrop runs the pick-then-crop chain and hands
 * back the crop intent so the test can feed the crop screen's result back to the profile screen.
 */
package com.allen.jumai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.jumai.AppTestCase;
import com.allen.jumai.R;
import com.allen.jumai.ui.clipimageview.ClipImageActivity;
import com.allen.jumai.ui.jumai.EditInfoActivity;
import com.allen.jumai.ui.jumai.ModifyPasswordActivity;
import com.allen.jumai.ui.jumai.UserInfoActivity;
import com.allen.jumai.ui.view.FmTabContainer;
import com.allen.jumai.utils.PreferenceManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** The profile screen: its rows, field editing, sex, avatar, password and log-out. */
public class UserInfoTest extends AppTestCase {

	@Test
	public void rowsShowTheUserAndOpenTheirEditors() {
		signIn(STUDENT, STUDENT_PWD);
		UserInfoActivity info = start(UserInfoActivity.class, null);
		JsonObject user = detail();
		// Each row holds the detail field, the name of its TextView id, the name of its clickable
		// layout id and the "type" extra the editor must receive. For example, the EMAIL row must
		// open EditInfoActivity with type "9". SEX and MOBILE have null layout and type because
		// they open no editor.
		String[][] rows = {{"NAME", "nameTextView", "nameLayout", "1"}, {"POSITION", "positionTextView", "positionLayout", "2"},
				{"COMPANY_NAME", "companyTextView", "companyLayout", "3"}, {"ADDRESS", "addressTextView", "addressLayout", "4"},
				{"BUSINESS", "businessTextView", "businessLayout", "5"}, {"RESOURCE", "resourceTextView", "resourceLayout", "6"},
				{"NEED", "needTextView", "needLayout", "7"}, {"INDUSTRY", "industryTextView", "industryLayout", "8"},
				{"EMAIL", "emailTextView", "emailLayout", "9"}, {"SEX", "sexTextView", null, null}, {"MOBILE", "mobileTextView", null, null}};
		for (String[] row : rows) {
			// The field name is passed as the assertion message, so a failing row reports which
			// field it was.
			assertEquals(row[0], user.get(row[0]).getAsString(), text(info, id(row[1])));
			if (row[2] != null) {
				click(info, id(row[2]));
				// Each row's click must produce its own started intent before the loop moves on to
				// the next row.
				Intent edit = waitForStarted(info);
				assertEquals(EditInfoActivity.class.getName(), edit.getComponent().getClassName());
				assertEquals(row[0], row[3], edit.getStringExtra("type"));
			}
		}
		click(info, R.id.modifyPwdButton);
		assertEquals(ModifyPasswordActivity.class.getName(), waitForStarted(info).getComponent().getClassName());
	}

	@Test
	public void editedFieldIsSavedAndShownBack() {
		signIn(STUDENT, STUDENT_PWD);
		// Built through a controller rather than start, so the same screen can later be paused and
		// resumed to make it reload.
		ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
		UserInfoActivity info = controller.get();
		click(info, R.id.companyLayout);
		// The editor is started from the very intent the profile screen fired, so it gets the same
		// type extra a real tap would give it.
		EditInfoActivity edit = start(EditInfoActivity.class, waitForStarted(info));
		assertEquals("公司名称", text(edit, R.id.ctitleTextView));
		assertEquals("明远科技有限公司", text(edit, R.id.editText));
		// nothing to save: refused before any request
		type(edit, R.id.editText, "  ");
		click(edit, R.id.saveBtn);
		assertEquals("请输入内容", waitForToast());
		assertFalse(edit.isFinishing());
		// The server value is unchanged, which shows that the blank input was refused before any
		// request was sent.
		assertEquals("明远科技有限公司", detail().get("COMPANY_NAME").getAsString());

		type(edit, R.id.editText, "聚脉科技有限公司");
		click(edit, R.id.saveBtn);
		// Waiting for the editor to finish makes sure the save has returned before detail() asks
		// the server.
		waitForFinish(edit);
		assertEquals("聚脉科技有限公司", detail().get("COMPANY_NAME").getAsString());
		// The profile row shows the new value only after this pause/resume cycle makes the screen
		// reload.
		controller.pause().resume();
		assertEquals("聚脉科技有限公司", text(info, R.id.companyTextView));
	}

	@Test
	public void sexIsChosenOnTheWheelAndSaved() {
		signIn(STUDENT, STUDENT_PWD);
		UserInfoActivity info = start(UserInfoActivity.class, null);
		click(info, R.id.sexLayout);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请选择性别", shadowOf(dialog).getTitle().toString());
		// The wheel's first child holds one TextView per option, in order: index 0 is the first
		// sex and index 1 the second.
		WheelView wheel = (WheelView) shadowOf(dialog).getView().findViewById(R.id.wheel_view_wv);
		ViewGroup items = (ViewGroup) wheel.getChildAt(0);
		TextView man = (TextView) items.getChildAt(0), woman = (TextView) items.getChildAt(1);
		assertEquals("男", man.getText().toString());
		// the stored 男 starts selected
		assertTrue(man.getCurrentTextColor() != woman.getCurrentTextColor());
		int selected = man.getCurrentTextColor();
		assertTrue(woman.performClick());
		// After the click, the second option takes the colour the first one had, so the highlight
		// has moved.
		assertEquals(selected, woman.getCurrentTextColor());
		// The positive button saves. The result is then checked in four places: the toast, the row
		// text, the cached user entity and the server record.
		assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		assertEquals("修改成功", waitForToast());
		assertEquals("女", text(info, R.id.sexTextView));
		assertEquals("女", app().userEntity.getSEX());
		assertEquals("女", detail().get("SEX").getAsString());
	}

	@Test
	public void avatarIsCroppedUploadedAndSavedAndACancelledCropChangesNothing() throws Exception {
		signIn(STUDENT, STUDENT_PWD);
		UserInfoActivity info = start(UserInfoActivity.class, null);
		String before = detail().get("IMAGE_URL").getAsString();
		// The photo field must be set before the provider is queried, because query() reads it on
		// every call.
		Gallery.photo = new File(info.getCacheDir(), "photo.png");
		InputStream in = BackendServer.class.getResourceAsStream("placeholder.png");
		FileOutputStream out = new FileOutputStream(Gallery.photo);
		byte[] buf = new byte[4096];
		// read returns -1 at end of stream, so the loop stops once nothing more is read.
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		out.close();
		Robolectric.buildContentProvider(Gallery.class).create("media");

		Intent crop = pickThenCrop(info);
		ClipImageActivity clip = start(ClipImageActivity.class, crop);
		click(clip, R.id.cancleBtn);
		assertTrue(clip.isFinishing());
		// The toast count is recorded so the test can show that a cancelled crop raises no toast
		// at all.
		int toasts = ShadowToast.shownToastCount();
		// The crop screen's result code and intent are handed back by hand to the profile screen's
		// result handling, with crop as the request intent.
		shadowOf(info).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
		idle();
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(before, app().userEntity.getUSER_IMAGE());
		assertEquals(before, detail().get("IMAGE_URL").getAsString());

		crop = pickThenCrop(info);
		clip = start(ClipImageActivity.class, crop);
		click(clip, R.id.okBtn);
		assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
		// The crop_image extra names the file the crop screen wrote; a non-zero length proves an
		// image was actually saved.
		assertTrue(new File(shadowOf(clip).getResultIntent().getStringExtra("crop_image")).length() > 0);
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
		assertEquals("修改成功", waitForToast());
		String image = app().userEntity.getUSER_IMAGE();
		// The URL is passed as the message, so a failure shows the value the app actually stored.
		assertTrue(image, image.startsWith("http://img.example/upload/"));
		assertEquals(image, detail().get("IMAGE_URL").getAsString());
	}

	@Test
	public void logOutSignsOutBackOnTheMainScreen() {
		signIn(STUDENT, STUDENT_PWD);
		TabMainActivity main = start(TabMainActivity.class, null);
		((FmTabContainer) main.findViewById(R.id.tabContainer)).getChildAt(4).performClick();
		UserInfoActivity info = start(UserInfoActivity.class, null);
		click(info, R.id.logoutButton);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确认退出登录？", shadowOf(dialog).getMessage().toString());
		// The confirm label sits on the negative button, so the negative button is the one clicked
		// to confirm.
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(app().isLogin);
		assertNull(app().userEntity);
		// After log-out, the saved credential entry reads back empty.
		assertEquals("", PreferenceManager.getString("USERNAME", "PWD"));
		assertEquals(TabMainActivity.class.getName(), waitForStarted(info).getComponent().getClassName());
		// Logging out returns the main screen's pager to its first page.
		assertEquals(0, ((ViewPager) main.findViewById(R.id.mainViewPager)).getCurrentItem());
	}

	/** Taps the avatar, picks a picture from the gallery and returns the crop request. */
	private static Intent pickThenCrop(UserInfoActivity info) throws Exception {
		click(info, R.id.userImageLayout);
		// The avatar tap opens a popup window tracked by the application shadow; its pick-photo
		// button starts the picker.
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
		Intent pick = waitForStarted(info);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Returns a gallery URI to the screen. The screen resolves it through the Gallery
		// provider's DATA column, and the path it finds becomes the crop intent's "path" extra,
		// which is checked below.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = waitForStarted(info);
		assertEquals(ClipImageActivity.class.getName(), crop.getComponent().getClassName());
		assertEquals(Gallery.photo.getPath(), crop.getStringExtra("path"));
		return crop;
	}

	/** The device's gallery: one picture, its file path in the DATA column. */
	public static class Gallery extends ContentProvider {
		/**
		 * Shared between the test, which writes the file, and the provider instance Robolectric
		 * creates, which reports its path.
		 */
		static File photo;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// uri, projection, selection and sort are all ignored: every query returns one row
			// with the single DATA column.
			MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
			cursor.addRow(new Object[]{photo.getPath()});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Reports the same type for any URI.
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Nothing can be written: insert returns null, and delete and update below report zero
			// rows.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static JsonObject detail() {
		// Fetches the detail record through UserCenterTest.result for student 1001, the record the
		// STUDENT sign-in edits.
		return UserCenterTest.result("get_student_detail", "STU_ID", "1001").getAsJsonObject();
	}

	private static int id(String name) {
		// Looks up the R.id value at runtime from an id name, so the row table can hold plain
		// strings. getIdentifier gives 0 for a name it does not find.
		return app().getResources().getIdentifier(name, "id", "com.allen.jumai");
	}


	/**
	 * Polls until the activity reports that it is finishing.
	 */
	private static void waitForFinish(final Activity activity) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}
}
