/*
 * Offers a bottom sheet with take-photo, pick-from-gallery and cancel options, starts the camera
 * or gallery through the host activity, and passes the chosen image's file path to the subclass
 * through onSuccess. The constructor builds and measures the popup once. show slides it up, and a
 * button tap slides it down and then starts the matching activity for result. The host activity
 * must forward its onActivityResult arguments to doOnPath, which tells the two flows apart by
 * request code. A camera result rebuilds the path from the stored temp name, while a gallery
 * result resolves the returned content URI to a file path with a MediaStore query.
 */
package com.allen.jumai.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allen.jumai.R;
import com.allen.jumai.app.Global;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 快捷获取图片
 */
public abstract class PictureGetter {
    private final String TAG = getClass().getSimpleName();
    /**
     * Directory on external storage where camera shots are written; goTakePic creates it when
     * absent, and doOnPath builds the returned path by appending the temp name to it.
     */
    public static final String SAVEDIR = Environment
            .getExternalStorageDirectory().getPath() + "/carMajordomo" + "/image/cache";

    // 打开图片的参数
    private final int REQUEST_CODE_TAKE_PIC = 1;
    /**
     * These codes tell the two launched activities apart when their results come back through
     * doOnPath; they must differ from each other and from any other request codes the host
     * activity forwards here.
     */
    private final int REQUEST_CODE_PICK_PIC = 2;

    // 图片
    private File fileTemp;
    /**
     * Holds the name of the pending camera file; doOnPath rebuilds the path from it, so it must
     * survive until the camera result returns. Static, so that it outlives an activity that is
     * re-created while the camera is in front.
     */
    private static String mTempImageName;

    // 上下文
    private Activity mActivity;

    // 弹出框
    private PopupWindow popWindow;
    private View popView;
    private TextView btn_take_photo, btn_pick_photo, btn_cancel;
    //是否隐藏拍照按钮
    private boolean hide1;

    /**
     * hide1 keeps its default of false, so all three buttons are shown.
     */
    public PictureGetter(Activity activity) {
        mActivity = activity;
        init();
    }

    /**
     * Passing true hides the take-photo button, leaving gallery and cancel; the flag is set before
     * init because init reads it only once.
     */
    public PictureGetter(Activity activity, boolean hide1) {
        mActivity = activity;
        this.hide1 = hide1;
        init();
    }

    private void init() {
        popView = LayoutInflater.from(mActivity).inflate(R.layout.pop_dialog,
                null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        popView.setLayoutParams(lp);

        popWindow = new PicPopupWindow(mActivity);
        popWindow.setContentView(popView);

        btn_take_photo = (TextView) popView.findViewById(R.id.btn_take_photo);
        if (hide1)
            btn_take_photo.setVisibility(View.GONE);
        // Measuring after the take-photo button may have gone to GONE keeps it out of the measured
        // height, which sizes the window and sets the slide distance of both animations.
        popView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        btn_pick_photo = (TextView) popView.findViewById(R.id.btn_pick_photo);
        btn_cancel = (TextView) popView.findViewById(R.id.btn_cancel);
        // 取消按钮
        btn_cancel.setOnClickListener(itemsOnClick);
        // 唤起相册
        btn_pick_photo.setOnClickListener(itemsOnClick);
        // 唤起相机
        btn_take_photo.setOnClickListener(itemsOnClick);
        // 设置弹出窗体的宽
        popWindow.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        popWindow.setHeight(popView.getMeasuredHeight());
        // 设置弹出窗体可获得焦点
        popWindow.setFocusable(true);
        // 实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        // 设置弹出窗体的背景
        popWindow.setBackgroundDrawable(dw);
        popWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        popWindow.setOutsideTouchable(true); // 设置PopupWindow外部可触摸

    }

    public void show() {
        //显示窗口
        popWindow.showAtLocation(mActivity.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
        popWindow.update();
        // The content starts one measured height below its final place and slides up to it over
        // 400 ms, after the window is anchored to the bottom of the decor view.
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
     * 回调图片的路径
     *
     * @param path
     */
    public abstract void onSuccess(String path);

    /**
     * 覆写popwindow
     */
    class PicPopupWindow extends PopupWindow {
        public PicPopupWindow(Context context) {
            super(context);
        }

        /**
         * The real dismissal waits until the 400 ms slide-down ends, so the content visibly leaves
         * first; super.dismiss in onAnimationEnd is what removes the window.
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
            // Every tap, cancel included, starts the animated close first; the camera or gallery
            // is then launched at once, without waiting for the animation to end.
            popWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    goTakePic();
                    break;
                case R.id.btn_pick_photo:
                    goPickPic();
                    break;
                default:
                    break;
            }

        }
    };

    private void goPickPic() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQUEST_CODE_PICK_PIC);
    }

    private void goTakePic() {
        // The temp name is stored before the intent is sent because the camera reply carries only
        // a result code, and doOnPath rebuilds the file path from this name alone.
        mTempImageName = "";
        File saveDirFile = new File(SAVEDIR);
        if (!saveDirFile.exists()) {
            saveDirFile.mkdirs();
        }
        //图片命名方式
        mTempImageName = Global.getImageUploadName();
        // The camera app is asked through EXTRA_OUTPUT to write the photo to this file URI, so on
        // RESULT_OK the image is expected at SAVEDIR/name.
        fileTemp = new File(SAVEDIR + "/" + mTempImageName);
        Log.e(TAG, "fileTemp:" + fileTemp.getPath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileTemp));
        mActivity.startActivityForResult(intent, REQUEST_CODE_TAKE_PIC);
    }

    /**
     * 响应动作
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void doOnPath(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a result code other than RESULT_OK such as a cancelled camera
        // or picker, falls through without a call to onSuccess.
        if (requestCode == REQUEST_CODE_TAKE_PIC && resultCode == Activity.RESULT_OK) {
            onSuccess(SAVEDIR + "/" + mTempImageName);
        } else if (requestCode == REQUEST_CODE_PICK_PIC
                && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // The gallery returns a content URI rather than a path, so the DATA column in the
            // first row of a query on that URI supplies the file path.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = mActivity.getContentResolver().query(uri,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String pickedPath = cursor.getString(columnIndex);
            onSuccess(pickedPath);
            cursor.close();
        }
    }

    public static String getImageName() {
        // The pattern joins two-digit month, day, hour on the 12-hour clock, minute and second,
        // giving ten digits before the .jpg extension.
        return getDate("MMddhhmmss") + ".jpg";
    }

    public static String getDate(String format) {
        // Formats the current time with the given pattern in the default locale and time zone.
        SimpleDateFormat formatBuilder = new SimpleDateFormat(format);
        return formatBuilder.format(new Date());
    }


}
