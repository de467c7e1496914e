/*
 * Loads the image at the given path, scaled down to save memory, and shows it. On OK it crops the
 * central square, writes it as JPEG to a file in the cache directory and returns that path with
 * RESULT_OK. Cancel finishes with no result set. Start it with startActivity here so the result
 * reaches the caller's onActivityResult under requestCode.
 */
package com.allen.jumai.ui.clipimageview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.ui.TabMainActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 裁切头像：取图片中间的正方形，裁切后的文件路径放在 crop_image 里返回
 */
public class ClipImageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Decoded once in onCreate; the OK handler crops from it.
     */
    private Bitmap bitmap;

    public static void startActivity(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_layout);
        String path = getIntent().getStringExtra("path");
        // 大图先缩小再载入
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Example: a 3200x2400 photo gives 3200 / 800 = 4, so about 800x600 is decoded. The
        // decoder may round a value such as 3 down to a power of two. Unreadable bounds give -1,
        // so the sample size falls back to 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 800);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);
        // Null when the file is missing or cannot be decoded; the screen closes with no result.
        if (bitmap == null) {
            showMessage("图片加载失败");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.clipImageLayout)).setImageBitmap(bitmap);
        findViewById(R.id.okBtn).setOnClickListener(this);
        findViewById(R.id.cancleBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.okBtn) {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Example: for 800x600, size is 600 and the square starts at x 100, y 0.
            Bitmap clip = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
            // The name comes from TabMainActivity.TMP_PATH, so each crop overwrites the previous
            // file.
            File file = new File(getCacheDir(), TabMainActivity.TMP_PATH);
            try {
                FileOutputStream out = new FileOutputStream(file);
                clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } catch (Exception e) {
                // On a write failure the screen stays open, so the user can try OK again or
                // cancel.
                showMessage("图片保存失败");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("crop_image", file.getPath());
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.cancleBtn) {
            finish();
        }
    }
}
