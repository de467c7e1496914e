/*
 * Shows a swipeable, zoomable list of image paths passed in the launching Intent, with a page
 * counter and an optional button that saves the image to the gallery. onCreate reads the extras,
 * then initViewPager builds one ZoomImageView per path and hands that list to ViewPagerAdapter.
 * The page listener fills those same views by loading the selected path through Picasso, either
 * directly from a URL or from a local File via doneImage's background compression. currentIndex,
 * written by the listener and read by onClick, tells the save button which path to store in
 * MediaStore.
 */
package com.allen.jumai.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.ui.view.ZoomImageView;
import com.allen.jumai.utils.ImageUtils;
import com.allen.jumai.utils.ValueUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewActivity extends BaseActivity implements
		View.OnClickListener {

	private final String TAG = PhotoPreviewActivity.class.getSimpleName();

	@InjectView(R.id.viewPager)
	ViewPager viewPager;
	@InjectView(R.id.totalIndex)
	TextView tv_totalIndex;
	@InjectView(R.id.saveButton)
	ImageButton saveButton;
	@InjectView(R.id.currentIndex)
	TextView tv_currentIndex;
	@InjectView(R.id.back)
	ImageView iv_back;
	private List<ImageView> views;
	private ArrayList<String> imageUrls = new ArrayList<String>();

	/**
	 * Starts from the "currentIndex" extra and is then overwritten on each page selection.
	 */
	private int currentIndex = -1;
	private int totalIndex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photot_preview_activity);
		ButterKnife.inject(this);

		saveButton.setOnClickListener(this);
		// An extra "type" of 1 hides the save button; any other value, or no extra, keeps it
		// visible.
		if(getIntent().getIntExtra("type", 0)==1){
			saveButton.setVisibility(View.GONE);
		}
		currentIndex = getIntent().getIntExtra("currentIndex", -1);
		// This replaces the empty list created at the field; if the launcher sends no "imageUrls",
		// the size call on the next line throws NullPointerException.
		imageUrls = getIntent().getStringArrayListExtra("imageUrls");
		tv_totalIndex.setText(String.valueOf(imageUrls.size()));
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initViewPager();
	}

	private void initViewPager() {
		createImageViews(imageUrls.size());
		ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(views);
		viewPager.setAdapter(viewPagerAdapter);
		viewPager.setOnPageChangeListener(onPageChangeListener);
		// ViewPager calls onPageSelected only when setCurrentItem changes the page, and the pager
		// already sits on page 0 after setAdapter. Page 0 is therefore loaded by hand here, while
		// any other index reaches the listener through setCurrentItem.
		if (currentIndex == 0) {
			onPageChangeListener.onPageSelected(0);
		}
		viewPager.setCurrentItem(currentIndex);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 初始化控件
	 */
	private void createImageViews(int photoSize) {
		// One view per path, created up front; index i in this list always matches index i in
		// imageUrls, and a view gets its bitmap only when its page is selected.
		views = new ArrayList<ImageView>();
		for (int i = 0; i < photoSize; i++) {
			ZoomImageView imageView = new ZoomImageView(this);
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			imageView.setLayoutParams(mParams);
			// MATRIX leaves image placement to the view's image matrix instead of a fixed fit.
			imageView.setScaleType(ImageView.ScaleType.MATRIX);
			imageView.setMaxZoom(4.0f);
			views.add(imageView);

		}

	}

	/**
	 * Page 改变监听器
	 */
	ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(final int position) {
			// Each success or error path below hides this indicator again; for local files,
			// doneImage's callbacks do it.
			showProgress("正在加载");
			// 图片路径为远程的
			final String photo = imageUrls.get(position);
			// A random "r" parameter is appended to remote paths, joined with "&" when a query
			// already exists, e.g. "a.jpg?x=1" becomes "a.jpg?x=1&r=0.73". The URL therefore
			// differs on every selection, and a copy cached under an earlier URL is not reused.
			if (photo.startsWith("http:") || photo.startsWith("https:")) {
				Picasso.with(PhotoPreviewActivity.this)
						.load(photo + (photo.contains("?") ? "&" : "?") + "r=" + Math.random())
						.fetch(new Target() {
							@Override
							public void onSuccess(Bitmap bitmap) {
								
								views.get(position).setImageBitmap(bitmap);

								hideProgress();
							}

							@Override
							public void onError() {
								hideProgress();
							}
						});
			} else {
				// 图片路径为本地的
				Picasso.with(PhotoPreviewActivity.this)
						.load(new File(photo))
						.fetch(new Target() {
							@Override
							public void onSuccess(Bitmap bitmap) {
								// Local files are recompressed by ImageUtils.compImage before
								// display; remote bitmaps are shown exactly as fetched.
								doneImage(bitmap, position);
							}

							@Override
							public void onError() {
								hideProgress();
							}
						});
			}

			// This is set before the load finishes, so the counter and the save target follow the
			// page at once. The counter is 1-based, so position 0 shows 1.
			currentIndex = position;
			tv_currentIndex.setText(String.valueOf(position + 1));
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		public void onPageScrollStateChanged(int state) {
		}
	};

	/**
	 * ViewPage适配器
	 */
	class ViewPagerAdapter extends PagerAdapter {

		/**
		 * Holds the same list instance the activity builds and the page listener fills.
		 */
		private List<ImageView> views;

		public ViewPagerAdapter(List<ImageView> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the ImageView itself, as returned by instantiateItem, so an
			// identity check is enough.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Views are reused from the list rather than created per page, and destroyItem only
			// detaches them, so a page keeps its bitmap when it comes back into range.
			container.addView(views.get(position), 0);
			return views.get(position);
		}

	}

	/**
	 * Runs compImage off the UI thread and puts the result on the view at position. If the result
	 * is empty, it shows a failure message instead; onFinally also hides the progress indicator.
	 */
	public void doneImage(final Bitmap bitmap, final int position) {
		SafeAsyncTask parseJsonDoLoginTask = new SafeAsyncTask() {
			@Override
			public Object call() throws Exception {
				return ImageUtils.compImage(bitmap);
			}

			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
			}

			@Override
			protected void onSuccess(Object result) throws Exception {
				super.onSuccess(result);
				if (ValueUtil.isNotEmpty(result)) {
					Bitmap bitmap = (Bitmap) result;
					views.get(position).setImageBitmap(bitmap);
					hideProgress();
				} else {
					showMessage("查询失败，请重试");
				}
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
				super.onException(e);
				hideProgress();
			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				hideProgress();
			}
		};
		parseJsonDoLoginTask.execute();
	}

	private Bitmap getRevisedBitmap(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.saveButton:
			// Saves the path of the page last recorded by the listener. This check requires "//"
			// after the scheme, unlike the "http:" test used when loading pages.
			final String photo = imageUrls.get(currentIndex);
			if (photo.startsWith("http://") || photo.startsWith("https://")) {
				Picasso.with(PhotoPreviewActivity.this).load(photo)
						.fetch(new Target() {
							@Override
							public void onSuccess(Bitmap bitmap) {
								// Writes the bitmap into the device's image store with a null
								// title and a null description.
								MediaStore.Images.Media.insertImage(
										getContentResolver(), bitmap, null,
										null);
								showMessage("保存成功");
								hideProgress();
							}

							@Override
							public void onError() {
								hideProgress();
							}
						});
			} else {
				Picasso.with(PhotoPreviewActivity.this)
						.load(new File(photo))
						.fetch(new Target() {
							@Override
							public void onSuccess(Bitmap bitmap) {
								MediaStore.Images.Media.insertImage(
										getContentResolver(), bitmap, null,
										null);
								showMessage("保存成功");
								hideProgress();
							}

							@Override
							public void onError() {
								hideProgress();
							}
						});
			}

			break;
		}
	}
}
