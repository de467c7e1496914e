/*
 * Checks PhotoPreviewActivity and TakePhotoActivity. The preview pages through the imageUrls extra
 * from currentIndex, shows a 1-based position out of the total, saves the current picture into
 * MediaStore and hides saving when type is 1. The camera screen ignores its buttons until its
 * surface exists, then writes the picture to the FILEPATH file, returns RESULT_OK and finishes.
 */
package com.allen.jumai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.allen.jumai.AppTestCase;
import com.allen.jumai.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** The photo preview and camera screens. */
public class PhotoTest extends AppTestCase {

	@Test
	public void previewPagesFromTheGivenIndexAndSaves() throws Exception {
		// Copies placeholder.png into the cache dir byte by byte, so the third entry is a file
		// path rather than a URL.
		File local = new File(app().getCacheDir(), "local.png");
		InputStream in = BackendServer.class.getResourceAsStream("placeholder.png");
		FileOutputStream out = new FileOutputStream(local);
		for (int b; (b = in.read()) >= 0; ) {
			out.write(b);
		}
		out.close();
		ArrayList<String> urls = new ArrayList<String>(Arrays.asList("http://img.example/a.png",
				"http://img.example/b.png", local.getPath()));
		// Index 1 is the second picture, so the labels read 2 of 3.
		Intent intent = new Intent().putStringArrayListExtra("imageUrls", urls).putExtra("currentIndex", 1);
		PhotoPreviewActivity preview = start(PhotoPreviewActivity.class, intent);
		ViewPager pager = (ViewPager) preview.findViewById(R.id.viewPager);
		assertEquals(1, pager.getCurrentItem());
		assertLabels(preview, "2", "3");
		// waitForImages compares with ==, so exactly one page, no more and no fewer, must have a
		// drawable.
		waitForImages(pager, 1);
		pager.setCurrentItem(2); // a swipe to the local picture, next to the loaded one
		assertLabels(preview, "3", "3");
		waitForImages(pager, 2);

		click(preview, R.id.saveButton);
		assertEquals("保存成功", waitForToast());
		// Saving must insert into the external images table.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(preview.getContentResolver()).getInsertStatements().get(0).getUri());
		click(preview, R.id.back);
		assertTrue(preview.isFinishing());

		// opened at the first picture with saving turned off
		PhotoPreviewActivity first = start(PhotoPreviewActivity.class,
				intent.putExtra("currentIndex", 0).putExtra("type", 1));
		assertLabels(first, "1", "3");
		waitForImages((ViewPager) first.findViewById(R.id.viewPager), 1);
		// With type 1 the save button is gone.
		assertEquals(View.GONE, first.findViewById(R.id.saveButton).getVisibility());
	}

	@Test
	public void cameraPreviewTakesThePictureIntoTheGivenFile() {
		File shot = new File(app().getCacheDir(), "shot.jpg");
		TakePhotoActivity camera = start(TakePhotoActivity.class, new Intent().putExtra("FILEPATH", shot.getPath()));
		// the buttons do nothing until the preview is open
		click(camera, R.id.backButton);
		assertFalse(camera.isFinishing());
		SurfaceView surface = (SurfaceView) camera.findViewById(R.id.surfaceView);
		// Calling surfaceCreated on every registered callback stands for the surface appearing,
		// which opens the preview.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		click(camera, R.id.takeBgImageView);
		// takeBgImageView writes nothing; only the takepicture button saves.
		assertFalse(shot.exists());
		click(camera, R.id.takepicture);
		assertTrue(shot.exists());
		// The picture was written to the FILEPATH file, and the activity reports RESULT_OK and
		// finishes.
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		assertTrue(camera.isFinishing());
		// the camera key then takes no second picture
		assertTrue(shot.delete());
		camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA));
		assertFalse(shot.exists());
	}

	private static void assertLabels(Activity preview, String current, String total) {
		// Both labels are read from the decor view, so the whole window is searched.
		assertEquals(current, text(preview.getWindow().getDecorView(), R.id.currentIndex));
		assertEquals(total, text(preview.getWindow().getDecorView(), R.id.totalIndex));
	}

	/** Waits until n of the pager's pages show their pictures. */
	private static void waitForImages(final ViewPager pager, final int n) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Counts the pager's current children that have a drawable; each child is cast to
				// ImageView.
				int shown = 0;
				for (int c = 0; c < pager.getChildCount(); c++) {
					if (((ImageView) pager.getChildAt(c)).getDrawable() != null) {
						shown++;
					}
				}
				return shown == n;
			}
		});
	}
}
