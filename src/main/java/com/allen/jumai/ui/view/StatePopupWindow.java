/*
 * Shows a bottom sheet of state filter buttons over a dimmed full-screen backdrop and turns each
 * tap into a code string for the abstract changeState(). init() inflates the layout, wires the
 * five state buttons and cancel to one shared listener, and sets up a full-screen focusable
 * window. show() anchors it to the bottom of the activity's decor view and slides the content up;
 * dismiss() slides it down before the window closes. The listener always dismisses before calling
 * changeState().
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
public abstract class StatePopupWindow {
	private Button allBtn,successBtn,backBtn,noRecordBtn,failBtn,cancelBtn;
	private View popView;
	private Context context;
	private PopupWindow popWindow;
	private boolean hide1;

	public StatePopupWindow(Context context) {
		this.context = context;
		init();
	}

	public StatePopupWindow(Context context, boolean hide1) {
		this.context = context;
		this.hide1 = hide1;
		init();
	}

	/**
	 * Runs after the field initializers, so itemsOnClick is already set when the buttons are wired
	 * below.
	 */
	private void init() {
		popView = LayoutInflater.from(context).inflate(
				R.layout.state_pop_dialog, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popView.setLayoutParams(lp);

		popWindow = new PicPopupWindow(context);
		popWindow.setContentView(popView);

		//allState
		allBtn = (Button) popView.findViewById(R.id.allState);

		// Measuring with zero specs gives popView the height that both slide animations travel.
		popView.measure(0, 0);
		successBtn = (Button) popView.findViewById(R.id.successState);
		backBtn = (Button) popView.findViewById(R.id.backState);
		noRecordBtn = (Button) popView.findViewById(R.id.noRecordState);
		failBtn = (Button) popView.findViewById(R.id.failState);
		cancelBtn = (Button) popView.findViewById(R.id.btn_cancel);
		// 为各状态按钮和取消按钮设置监听
		allBtn.setOnClickListener(itemsOnClick);
		successBtn.setOnClickListener(itemsOnClick);
		backBtn.setOnClickListener(itemsOnClick);
		noRecordBtn.setOnClickListener(itemsOnClick);
		failBtn.setOnClickListener(itemsOnClick);
		cancelBtn.setOnClickListener(itemsOnClick);

		popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popWindow.setFocusable(true);

		// 设置背景
		popWindow.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#000000")));
		// An alpha of 100 out of 255 leaves the black backdrop about 39% opaque.
		popWindow.getBackground().setAlpha(100);

		// 设置SelectPicPopupWindow弹出窗体可点击
		popWindow.setFocusable(true);
		// Focus and outside touch let a tap outside or the back key close the sheet through the
		// animated dismiss().
		popWindow.setOutsideTouchable(true);
	}

	// 实现自定义的PopupWindow
	class PicPopupWindow extends PopupWindow {
		public PicPopupWindow(Context context) {
			super(context);
		}

		@Override
		public void dismiss() {
			// Slides the sheet down by its measured height over 400 ms and only then calls the
			// real dismiss, so the window stays up until the slide ends.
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
	public void show(){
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
			// Dismiss runs first, so the sheet is already sliding out when changeState() is
			// called.
			popWindow.dismiss();
			switch (v.getId()) {
			// The "all" button sends an empty string, each other state button sends its own fixed
			// code, and cancel falls to default and only dismisses.
			case R.id.allState:
				changeState("");
				break;
			case R.id.successState:
				changeState("3");
				break;
			case R.id.backState:
				changeState("2");
				break;
			case R.id.noRecordState:
				changeState("5");
				break;
			case R.id.failState:
				changeState("4");
				break;
			default:
				break;
			}

		}
	};
	
	/**
	 * Gets the code of the tapped state button, or an empty string for "all"; cancel never calls
	 * it.
	 */
	public abstract void changeState(String state);
}
