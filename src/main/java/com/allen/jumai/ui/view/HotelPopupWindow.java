/*
 * Shows a bottom sheet of three buttons over the hosting Activity. It slides up on show and slides
 * down before it closes. The constructor inflates the layout and wires every button to one
 * listener. That listener dismisses the window and then calls mapNav or callPhone, which a
 * subclass must implement. The window is a PicPopupWindow, so each close made through dismiss()
 * plays the slide-down first.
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

public abstract class HotelPopupWindow {

	private Button btn_nav, btn_phone, btn_cancel;
	private View popView;
	private Context context;
	private PopupWindow popWindow;
	/**
	 * Shown as the phone button's text; the one-argument constructor leaves it null.
	 */
	private String phone;

	public HotelPopupWindow(Context context) {
		this.context = context;
		init();
	}

	public HotelPopupWindow(Context context, String phone) {
		this.context = context;
		this.phone = phone;
		init();
	}

	private void init() {
		// 创建View
		popView = LayoutInflater.from(context).inflate(R.layout.hotel_pop_dialog, null);
		// 设置View
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popView.setLayoutParams(lp);
		// 创建popupwindow
		popWindow = new PicPopupWindow(context);
		// 设置视图
		popWindow.setContentView(popView);
		// 测量View
		popView.measure(0, 0);

		// The measure(0, 0) call above fills popView's measured height, which show and dismiss use
		// as the slide distance.
		btn_nav = (Button) popView.findViewById(R.id.navButton);
		btn_phone = (Button) popView
				.findViewById(R.id.phoneButton);
		btn_cancel = (Button) popView.findViewById(R.id.btn_cancel);
		btn_phone.setText(phone);
		// 设置按钮监听
		btn_nav.setOnClickListener(itemsOnClick);
		btn_phone.setOnClickListener(itemsOnClick);
		btn_cancel.setOnClickListener(itemsOnClick);
		// 设置PopupWindow相关属性
		popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置获取焦点
		popWindow.setFocusable(true);
		// 设置半透明背景
		popWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
		// Alpha runs from 0 to 255, so 100 leaves the black backdrop about 39% opaque and dims the
		// screen behind the sheet.
		popWindow.getBackground().setAlpha(100);
		// 设置获取焦点
		popWindow.setFocusable(true);
		// 设置点击外部可触摸
		popWindow.setOutsideTouchable(true);

	}

	/**
	 * The context must be an Activity, because its window's decor view anchors the popup at the
	 * bottom. The content then slides up from its measured height to 0 over 400 ms.
	 */
	public void show() {
		// 显示在activity上的位置
		popWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		popWindow.update();
		TranslateAnimation ta = new TranslateAnimation(0, 0, popView.getMeasuredHeight(), 0);
		ta.setDuration(400);
		popView.startAnimation(ta);
	}

	// 关闭时先播放下滑动画再真正关闭
	class PicPopupWindow extends PopupWindow {
		public PicPopupWindow(Context context) {
			super(context);
		}

		@Override
		public void dismiss() {
			// Slides the content down by its measured height and calls the real PopupWindow
			// dismiss only when that animation ends, so the window stays open for those 400 ms.
			TranslateAnimation ta = new TranslateAnimation(0, 0, 0, popView.getMeasuredHeight());
			ta.setDuration(400);
			ta.setAnimationListener(new Animation.AnimationListener() {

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
			popView.startAnimation(ta);
		}
	}

	// 为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every button, cancel included, closes the sheet first; nav and phone then hand off
			// to the subclass.
			popWindow.dismiss();
			switch (v.getId()) {
			case R.id.navButton:
				mapNav();
				break;
			case R.id.phoneButton:
				callPhone();
				break;

			default:
				break;
			}

		}

	};

	public abstract void callPhone();

	public abstract void mapNav();

}
