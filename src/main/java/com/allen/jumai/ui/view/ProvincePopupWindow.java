/*
 * Shows a full-screen, semi-transparent black popup with two option buttons and a cancel button,
 * and turns a tap on an option into a call to the subclass's setStr1 or setStr2. The constructor
 * inflates, measures and configures the window once. show slides the content up from the bottom of
 * the activity window, and any button tap slides it back down before the window closes. The
 * context passed in must be an Activity, since show casts it to reach the decor view.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;

import com.allen.jumai.R;

/**
 * 点击屏幕下面弹出选择框
 */
public abstract class ProvincePopupWindow {
    // 上下文
    private Context context;
    // 弹出框
    private PopupWindow popWindow;
    private View popView;
    /**
     * When true, init hides the first option button.
     */
    private boolean hide1;
    private Button btn1, btn2, btn_cancel;

    public ProvincePopupWindow(Context context) {
        this.context = context;
        init();
    }

    /**
     * Passing true hides the first option, leaving the second option and cancel; the flag is set
     * before init because init reads it only once.
     */
    public ProvincePopupWindow(Context context, boolean hide1) {
        this.context = context;
        this.hide1 = hide1;
        init();
    }

    private void init() {
        popView = LayoutInflater.from(context).inflate(R.layout.province_pop_dialog,
                null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        popView.setLayoutParams(lp);

        popWindow = new PicPopupWindow(context);
        popWindow.setContentView(popView);

        btn1 = (Button) popView.findViewById(R.id.btn1);
        if (hide1)
            btn1.setVisibility(View.GONE);
        // The measured height, taken after btn1 may have been hidden, only sets the slide distance
        // of the enter and exit animations, since the window itself fills the screen.
        popView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        btn2 = (Button) popView.findViewById(R.id.btn2);
        btn_cancel = (Button) popView.findViewById(R.id.btn_cancel);
        // 取消按钮
        btn_cancel.setOnClickListener(itemsOnClick);
        // 第一个选项
        btn1.setOnClickListener(itemsOnClick);
        // 第二个选项
        btn2.setOnClickListener(itemsOnClick);
        // 设置弹出窗体的宽
        popWindow.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        popWindow.setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获得焦点
        popWindow.setFocusable(true);
        // 实例化一个黑色的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#000000"));
        // 设置弹出窗体的背景
        popWindow.setBackgroundDrawable(dw);
        //透明度
        popWindow.getBackground().setAlpha(100);
        popWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        // Because the window is focusable and has a background, the back key can close it, and
        // that also goes through the animated dismiss below.
        popWindow.setOutsideTouchable(true); // 设置PopupWindow外部可触摸

    }

    public void show() {
        //显示窗口
        popWindow.showAtLocation(((Activity) context).getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
        popWindow.update();
        TranslateAnimation enterAnimation = new TranslateAnimation(
                0,
                0,
                popView.getMeasuredHeight(),
                0
        );
        enterAnimation.setDuration(400);
        popView.startAnimation(enterAnimation);
    }

    /**
     * 覆写popwindow
     */
    class PicPopupWindow extends PopupWindow {
        public PicPopupWindow(Context context) {
            super(context);
        }

        /**
         * Slides the content down by its measured height over 400 ms and calls the real
         * PopupWindow dismiss only when the slide ends, so the window stays open while it plays.
         */
        @Override
        public void dismiss() {
            TranslateAnimation outAnimation = new TranslateAnimation(
                    0,
                    0,
                    0,
                    popView.getMeasuredHeight());
            outAnimation.setDuration(400);
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    PicPopupWindow.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            popView.startAnimation(outAnimation);
        }
    }

    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // Cancel and both options start the animated close first; the option callbacks then
            // run at once, not after the animation ends.
            popWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn1:
                    setStr1();
                    break;
                case R.id.btn2:
                    setStr2();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Runs when the first option button is tapped, after the close has begun.
     */
    public abstract void setStr1();


    /**
     * Runs when the second option button is tapped, after the close has begun.
     */
    public abstract void setStr2();


}
