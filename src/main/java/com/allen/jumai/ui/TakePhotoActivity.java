/*
 * Shows a live camera preview and saves one captured JPEG to the path passed in the "FILEPATH"
 * extra, then returns RESULT_OK and closes. The surface callback opens the camera once the preview
 * surface exists. It sets the preview rotation from the display rotation, then starts preview and
 * autofocus, and it releases the camera when the surface is destroyed. A capture starts from the
 * take-picture button or the hardware camera key. The shared isTake flag blocks a second capture
 * until a save fails. The picture callback writes the bytes through saveToSDCard, which ends the
 * activity on success.
 */
package com.allen.jumai.ui;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhotoActivity extends BaseActivity {

    private Camera camera;
    private Camera.Parameters parameters = null;
    Bundle bundle = null;
    private Boolean isTake = false;
    /**
     * Set from the launching intent in onCreate and read later by saveToSDCard; a missing extra
     * leaves it null.
     */
    static String filePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.takephoto);
        filePath = this.getIntent().getStringExtra("FILEPATH");
        // Built before the surface callback is registered, so surfaceCreated and the focus button
        // always find it set; a successful focus only clears any one-shot preview callback.
        mAutoFocusCallback = new Camera.AutoFocusCallback() {

            public void onAutoFocus(boolean success, Camera camera) {
                if (success) {
                    camera.setOneShotPreviewCallback(null);
                }
            }
        };

        SurfaceView surfaceView = (SurfaceView) this.findViewById(R.id.surfaceView);

        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.getHolder().setKeepScreenOn(true);
        surfaceView.getHolder().addCallback(new SurfaceCallback());// 为SurfaceView的句柄添加一个回调函数
    }

    private final class MyPictureCallback implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                bundle = new Bundle();
                bundle.putByteArray("bytes", data); // 将图片字节数据保存在bundle当中

                // On success saveToSDCard finishes the activity; startPreview restarts the
                // preview, which stops after a capture.
                saveToSDCard(data); // 保存图片到文件中

                camera.startPreview();

            } catch (Exception e) {
                // Reset so the user can try another capture after a failed save.
                isTake = false;
                e.printStackTrace();
                showMessage("图片保存失败");
            }
        }
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // Any failure here is only logged, so camera can stay null and the button and key
                // handlers then do nothing.
                camera = Camera.open(); // 打开摄像头

                camera.setPreviewDisplay(holder); // 设置用于显示拍照影像的SurfaceHolder对象
                // Rotation comes from getPreviewDegree, e.g. a device held upright (ROTATION_0)
                // gets a 90 degree preview.
                camera.setDisplayOrientation(getPreviewDegree(TakePhotoActivity.this));
                camera.startPreview(); // 开始预览
                camera.autoFocus(mAutoFocusCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releasing here frees the device camera, and clearing the field makes later clicks
            // and key presses ignore the camera.
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }

    public void btnOnclick(View v) {
        // While camera is null every button is ignored, the back button included.
        if (camera != null) {
            switch (v.getId()) {
                case R.id.takepicture:
                    // isTake stays true after a capture starts, so repeated taps cannot queue a
                    // second takePicture.
                    if (!isTake) {
                        camera.takePicture(null, null, new MyPictureCallback());
                        isTake = true;
                    }
                    break;
                case R.id.backButton:
                    finish();
                    break;
                case R.id.takeBgImageView:
                    // Tapping the background view runs autofocus again.
                    camera.autoFocus(mAutoFocusCallback);
                    break;
            }
        }
    }

    public void saveToSDCard(byte[] data) throws IOException {
        // Overwrites whatever is at filePath; write errors propagate to MyPictureCallback, which
        // shows the failure message.
        File jpgFile = new File(filePath);
        FileOutputStream outStream = new FileOutputStream(jpgFile); // 文件输出流
        try {
            outStream.write(data); // 写入文件中
        } finally {
            // Closed in finally so the stream is released even when write throws.
            outStream.close(); // 关闭输出流
        }

        Intent i = new Intent();
        // The result intent carries no data; the caller reads the image from the path it passed
        // in.
        setResult(RESULT_OK, i);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_CAMERA:
                // A repeat count of 0 limits this to the first event of a held key, and isTake
                // stops a second capture.
                if (camera != null && event.getRepeatCount() == 0 && !isTake) {
                    camera.takePicture(null, null, new MyPictureCallback());
                    isTake = true;
                }
                break;
        }
        // Always passed on, so default key handling still runs after a capture starts.
        return super.onKeyDown(keyCode, event);
    }

    private Camera.AutoFocusCallback mAutoFocusCallback;

    /**
     * Maps the display rotation to a clockwise preview angle: ROTATION_90 gives 0, ROTATION_180
     * gives 270, ROTATION_270 gives 180, and any other value leaves 0.
     */
    public static int getPreviewDegree(Activity activity) {
        // 获得手机的方向
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degree = 0;
        // 根据手机的方向计算相机预览画面应该选择的角度
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 90;
                break;
            case Surface.ROTATION_90:
                degree = 0;
                break;
            case Surface.ROTATION_180:
                degree = 270;
                break;
            case Surface.ROTATION_270:
                degree = 180;
                break;
        }
        return degree;
    }
}
