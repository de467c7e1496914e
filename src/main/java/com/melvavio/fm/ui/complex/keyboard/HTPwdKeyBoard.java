/*
 * Shows the password keypad view as a popup window tied to an anchor view and a target EditText.
 * The constructor measures the keypad once so its natural height fixes the popup height. popUp
 * binds the field, reshuffles and clears the keypad, hides the system soft keyboard and scrolls
 * the anchor so the field stays above the popup. A confirm press on the keypad calls back through
 * the hide listener to refocus the field and dismiss, and every dismissal resets the anchor's
 * scroll.
 */
package com.melvavio.fm.ui.complex.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.melvavio.flowMobile.R;
import com.melvavio.fm.util.common.SystemUtil;
import com.melvavio.fm.util.text.EditTextUtil;

public class HTPwdKeyBoard extends PopupWindow {
    private final String tag = this.getClass().getSimpleName();
    private Context context;
    private PwdKeyBoardView keyBoardView;

    private EditText targetEditText;
    private View  anchorView;

    public HTPwdKeyBoard(Context context) {
        super(context);
        this.context = context;
        keyBoardView = new PwdKeyBoardView(this.context);
        keyBoardView.setHideListener(new PwdKeyBoardView.OnHideRequestListener() {
            @Override
            public void onHideRequested() {
                // Runs on a confirm press before the confirm listener, so focus returns to the
                // field and the popup is gone before the password is handed on.
                EditTextUtil.requestFocus(targetEditText);
                HTPwdKeyBoard.this.remove();
            }
        });

        setContentView(keyBoardView);
        // 设置键盘自己的尺寸
        keyBoardView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // An unconstrained measure gives the keypad's natural height, and popUp reuses this
        // measured height for its overlap check.
        setHeight(keyBoardView.getMeasuredHeight());
        // 设置键盘可获得焦点
        setFocusable(true);
        // 设置透明背景
        setBackgroundDrawable(new BitmapDrawable());
        // 设置外部不可触摸
        setOutsideTouchable(false);
        // 设置弹出动画
        setAnimationStyle(R.style.PopupAnimation);
    }

    public void popUp(View anchorView, EditText targetEditText, int gravity) {
        popUp(anchorView, targetEditText, gravity, 0, 0);
    }

    public void popUp(View anchorView, EditText targetEditText, int gravity, int xoff, int yoff) {
        this.anchorView = anchorView;
        this.targetEditText = targetEditText;

        // The popup is narrowed by the horizontal offset, so a nonzero xoff makes it smaller than
        // the anchor's measured width.
        setWidth(anchorView.getMeasuredWidth() - xoff);
        keyBoardView.setEditText(targetEditText);
        keyBoardView.resetData();
        // The cast requires the context passed to the constructor to be an Activity; any other
        // context throws ClassCastException here.
        SystemUtil.hideKeyBoard((Activity) context);
        update();
        showAtLocation(anchorView, gravity, xoff, yoff);

        //----calculate position of the password text box in relation with the display screen
        Rect r = new Rect();
        // r.bottom is the lowest visible screen y in the window, which is compared with the
        // field's window position below.
        anchorView.getWindowVisibleDisplayFrame(r);
        Log.i(tag, "rect.bottom:"+r.bottom);
        int[] location = new int[2];
        targetEditText.getLocationInWindow(location);
        int y = location[1];
        int popViewHeight = keyBoardView.getMeasuredHeight();
        // This is the lowest y the field's bottom can reach without being covered by the
        // keyboard. It relies on the view having been measured in the constructor.
        int invisibleHeight = r.bottom - popViewHeight;
        Log.i(tag, "y:"+y);
        Log.i(tag, "invisibleHeight:"+invisibleHeight);
        // Example: with r.bottom 1920 and keypad height 600, invisibleHeight is 1320; a field at y
        // 1300 and 80 high ends at 1380, so the anchor scrolls to 80*2+(1300-1320)=140.
        if(y + targetEditText.getMeasuredHeight() > invisibleHeight){
            anchorView.scrollTo(0, targetEditText.getMeasuredHeight() * 2 + (y - invisibleHeight));
        } else {
            anchorView.scrollTo(0, 0);
        }
    }

    /**
     * Guarding with isShowing makes repeated calls harmless.
     */
    public void remove() {
        if (isShowing()) {
            dismiss();
        }
    }
    
    @Override
    public void dismiss() {
        // Any path that closes the popup undoes the scroll applied in popUp.
        super.dismiss();
        if (anchorView != null) {
            anchorView.scrollTo(0, 0);
        }
    }


    public void setConfirmListener(PwdKeyBoardView.OnConfirmClickListener confirmListener) {
        keyBoardView.setOnConfirmClickListener(confirmListener);
    }

    /**
     * Reshuffles the digit keys and discards the entered digits and the field text.
     */
    public void resetEditText() {
        keyBoardView.resetData();
    }
}
