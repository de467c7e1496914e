/*
 * Shows a bottom sheet of photo actions over a dimmed full-screen backdrop and passes taps to
 * abstract callbacks that a subclass supplies. init() inflates the layout, wires every button to
 * one shared listener and sets up the window. show() places the window at the bottom of the
 * activity window and slides the content up, and dismissal slides it back down before the window
 * closes. The listener dismisses first, then calls takePic() or pickPic() by button id, while
 * cancel only dismisses.
 */
package com.allen.jumai.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.allen.jumai.R;

/**
 * 选择对话框
 * 
 */
public abstract class SelectPopupWindow {
	private Button btn_take_photo, btn_pick_photo, btn_cancel;
	private View popView;
	private Context context;
	private PopupWindow popWindow;
	/**
	 * When true, the take-photo button is hidden but still gets the listener.
	 */
	private boolean hide1;

	public SelectPopupWindow(Context context) {
		this.context = context;
		init();
	}

	public SelectPopupWindow(Context context, boolean hide1) {
		this.context = context;
		this.hide1 = hide1;
		init();
	}

	/**
	 * Runs from the constructors after the field initializers, so itemsOnClick is already set when
	 * the buttons are wired.
	 */
	private void init() {
		popView = LayoutInflater.from(context).inflate(
				R.layout.pop_dialog, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popView.setLayoutParams(lp);

		popWindow = new PicPopupWindow(context);
		popWindow.setContentView(popView);

		btn_take_photo = (Button) popView.findViewById(R.id.btn_take_photo);
		if (hide1) {
			btn_take_photo.setVisibility(View.GONE);
		}

		// Measuring with zero specs gives popView a measured height before it is shown; both slide
		// animations use that height as their distance.
		popView.measure(0, 0);
		btn_pick_photo = (Button) popView.findViewById(R.id.btn_pick_photo);
		btn_cancel = (Button) popView.findViewById(R.id.btn_cancel);
		// 取消按钮
		btn_cancel.setOnClickListener(itemsOnClick);
		// 添加照片
		btn_pick_photo.setOnClickListener(itemsOnClick);
		// 拍照
		btn_take_photo.setOnClickListener(itemsOnClick);

		popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popWindow.setFocusable(true);

		// 设置背景
		popWindow.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#000000")));
		// An alpha of 100 out of 255 makes the black backdrop about 39% opaque.
		popWindow.getBackground().setAlpha(100);

		// 设置SelectPicPopupWindow弹出窗体可点击
		popWindow.setFocusable(true);
		// With focus and outside touch on, a tap outside or the back key goes through the
		// overridden dismiss(), so the slide-out still plays.
		popWindow.setOutsideTouchable(true);
	}

	// 实现自定义的PopupWindow
	class PicPopupWindow extends PopupWindow {
		public PicPopupWindow(Context context) {
			super(context);
		}

		@Override
		public void dismiss() {
			// Slides the content down by its measured height over 400 ms; the real dismiss runs
			// only when the animation ends, so the window stays up during it.
			TranslateAnimation outAnimation = new TranslateAnimation(0, 0, 0,
					popView.getMeasuredHeight());
			outAnimation.setDuration(400);
			outAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					PicPopupWindow.super.dismiss();
				}
			});
			popView.startAnimation(outAnimation);
		}
	}
	
	// 弹出框显示的默认位置在底部
	public void show(String vin){

		// context must be an Activity, because the window is anchored to its decor view.
		popWindow.showAtLocation(((Activity) context).getWindow()
				.getDecorView(), Gravity.BOTTOM, 0, 0);
		popWindow.update();
		// Starts one measured height below and moves up to 0, the reverse of the exit slide.
		TranslateAnimation enterAnimation = new TranslateAnimation(0, 0,
				popView.getMeasuredHeight(), 0);
		enterAnimation.setDuration(400);
		popView.startAnimation(enterAnimation);
	}

	// 为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Dismiss runs first, so the window is already animating out while the callback runs.
			popWindow.dismiss();
			switch (v.getId()) {
			// 拍照
			case R.id.btn_take_photo:
				takePic();
				break;
			// 从相册（选照片）
			case R.id.btn_pick_photo:
				pickPic();
				break;
			default:
				break;
			}

		}
	};
	
	public abstract void takePic();

	public abstract void pickPic();

	public abstract void takeVin();
}
