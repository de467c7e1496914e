/*
 * Shows a full-screen, dimmed popup at the bottom of the activity with take-photo, pick-photo and
 * cancel buttons, and hands the choice to the subclass hooks takePic and pickPic. Both
 * constructors build and wire the window through init. show slides the content up. Any button
 * click first starts the slide-down dismissal, then dispatches.
 */
package com.allen.jumai.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.allen.jumai.R;

/**
 * 该类封装了popupWindow
 */
public abstract class TakePhotoPopupWindow {
	private View popView;
	private PopupWindow popWindow;
	private Button btn_take_photo, btn_pick_photo, btn_cancel;
	private Context context;
	/**
	 * When true, the take-photo button is hidden; it must be set before init runs, and the
	 * one-argument constructor leaves it false.
	 */
	private boolean hide1;

	public TakePhotoPopupWindow(Context context) {
		this.context = context;
		init();
	}

	public TakePhotoPopupWindow(Context context,boolean hide1) {
		this.context = context;
		this.hide1=hide1;
		init();
	}

	private void init() {
		popView = LayoutInflater.from(context).inflate(R.layout.take_pop_dialog, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		popView.setLayoutParams(lp);
		popWindow = new PicPopupWindow(context);
		popWindow.setContentView(popView);
		btn_take_photo = (Button) popView.findViewById(R.id.btn_take_photo);
		if(hide1){
			btn_take_photo.setVisibility(View.GONE);
		}
		// Measuring with unspecified specs gives popView the measured height used as the slide
		// distance in show and dismiss; it runs after the take-photo button may be hidden, so that
		// height leaves the button out.
		popView.measure(0, 0);
		btn_pick_photo = (Button) popView.findViewById(R.id.btn_pick_photo);
		btn_cancel = (Button) popView.findViewById(R.id.btn_cancel);
		// 取消按钮
		btn_cancel.setOnClickListener(itemsOnClick);
		// 相册选择图片
		btn_pick_photo.setOnClickListener(itemsOnClick);
		// 拍照
		btn_take_photo.setOnClickListener(itemsOnClick);
		// 设置宽高
		popWindow.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
		popWindow.setHeight(LinearLayout.LayoutParams.FILL_PARENT);
		popWindow.setFocusable(true);
		popWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
		// Alpha 100 of 255 makes the black backdrop translucent.
		popWindow.getBackground().setAlpha(100);
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);

	}
	class PicPopupWindow extends PopupWindow {

		public PicPopupWindow(Context context) {
			super(context);
		}

		@Override
		public void dismiss() {
			// The real dismissal waits until this 400 ms slide-down has ended.
			TranslateAnimation ta = new TranslateAnimation(0, 0, 0, popView.getMeasuredHeight());
			ta.setDuration(400);
			ta.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {
				}
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					// Calling the superclass dismiss removes the window; calling dismiss on this
					// object would only restart the animation.
					PicPopupWindow.super.dismiss();
				}
			});
			popView.startAnimation(ta);
		}

	}

	/**
	 * 为弹出窗口实现监听类
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			// Cancel matches no case, so it only closes the popup.
			popWindow.dismiss();
			switch (v.getId()) {
			case R.id.btn_take_photo:
				takePic();
				break;
			case R.id.btn_pick_photo:
				pickPic();
				break;
			default:
				break;
			}

		}
	};

	public void show() {
		// 显示窗口
		popWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		popWindow.update();
		// Starts the content offset down by its measured height and moves it to zero, so it slides
		// up from the bottom.
		TranslateAnimation ta = new TranslateAnimation(0, 0, popView.getMeasuredHeight(), 0);
		ta.setDuration(400);
		popView.startAnimation(ta);
	}

	public abstract void pickPic();

	public abstract void takePic();

}
