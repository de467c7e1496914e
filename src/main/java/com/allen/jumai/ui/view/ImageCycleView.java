/*
 * Shows one page per image URL in an inner ViewPager, with a row of dots below it.
 * setImageResources rebuilds the dots and installs an adapter that inflates each page and asks the
 * caller's listener to load the image and handle taps. A Runnable that posts itself again moves
 * the pager forward every CYCLE_DELAY ms, and the page listener keeps the highlighted dot in step.
 * Cycling starts through startImageCycle or on attach, and stops on detach.
 */
package com.allen.jumai.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allen.jumai.R;

import java.util.ArrayList;

/**
 * 广告轮播：图片逐页显示，下方圆点标出当前页，每隔几秒翻到下一页，末页之后回到第一页
 */
public class ImageCycleView extends LinearLayout {
	/**
	 * Milliseconds between automatic page turns.
	 */
	private static final int CYCLE_DELAY = 4000;
	private ViewPager pager;
	private LinearLayout circles;
	/**
	 * Starts empty, so the cycle task and the attach hook do nothing until images are set.
	 */
	private ImageView[] dots = new ImageView[0];

	public interface ImageCycleViewListener {
		void displayImage(String imageURL, ImageView imageView);

		void onImageClick(int position, View imageView);
	}

	private Runnable cycleTask = new Runnable() {
		@Override
		public void run() {
			if (dots.length > 0) {
				// With 3 images, page 2 wraps to page 0.
				pager.setCurrentItem((pager.getCurrentItem() + 1) % dots.length);
			}
			// Posts itself again, so turning continues until its callbacks are removed.
			postDelayed(this, CYCLE_DELAY);
		}
	};

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ad_cycle_view, this);
		pager = (ViewPager) findViewById(R.id.adv_pager);
		circles = (LinearLayout) findViewById(R.id.circles);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < dots.length; i++) {
					dots[i].setImageResource(i == position ? R.mipmap.banner_dot_focus : R.mipmap.banner_dot_normal);
				}
			}
		});
	}

	/**
	 * 设置轮播的图片：descList 为各图的标题，urlList 为图片地址，listener 加载图片并处理点按
	 */
	public void setImageResources(final ArrayList<String> descList, final ArrayList<String> urlList,
			final ImageCycleViewListener listener) {
		circles.removeAllViews();
		dots = new ImageView[urlList.size()];
		for (int i = 0; i < dots.length; i++) {
			dots[i] = new ImageView(getContext());
			dots[i].setPadding(4, 0, 4, 0);
			// The first dot starts highlighted to match page 0.
			dots[i].setImageResource(i == 0 ? R.mipmap.banner_dot_focus : R.mipmap.banner_dot_normal);
			circles.addView(dots[i]);
		}
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urlList.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_advert_image, container, false);
				ImageView imageView = (ImageView) view.findViewById(R.id.itemImageView);
				// descList is read at the same index as urlList, so it needs at least as many
				// entries.
				imageView.setContentDescription(descList.get(position));
				listener.displayImage(urlList.get(position), imageView);
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onImageClick(position, v);
					}
				});
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	/**
	 * 开始自动轮播
	 */
	public void startImageCycle() {
		// Removing first leaves only one pending task, so repeated calls do not stack up and speed
		// the cycle.
		removeCallbacks(cycleTask);
		postDelayed(cycleTask, CYCLE_DELAY);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// 列表头滚回界面时继续轮播
		if (dots.length > 0) {
			startImageCycle();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// 离开界面后停止轮播
		removeCallbacks(cycleTask);
		super.onDetachedFromWindow();
	}
}
