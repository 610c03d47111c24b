/*
 * Lets the user crop the image at a given path to a 3:2 frame and returns the cropped file's path.
 * onCreate picks the output path once, under the app's external files "crop" folder. OK clips the
 * image, saves the bitmap there and finishes with RESULT_OK and "imagePath". Cancel just finishes.
 */
package com.elvalia.app.uinew.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.uinew.car.widget.crop.ClipImageLayout;
import com.elvalia.app.utils.BitmapUtils;

import java.io.File;

public class CarShootCropActivity extends BaseActivity {

    /**
     * Fixed in onCreate from the current time in milliseconds, for example crop/IMG_<millis>.jpg.
     */
    private String tempCropFilePath;

    public static void start(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, CarShootCropActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_shoot_crop);
        String path = getIntent().getStringExtra("path");
        ClipImageLayout clipImageLayout = findViewById(R.id.cropImageView);
        clipImageLayout.setHorizontalPadding(1);
        clipImageLayout.setProportion(3, 2);//设置等比
        clipImageLayout.setImageDrawable(path);
        tempCropFilePath = getFilePath();
        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.tv_ok).setOnClickListener(view -> {
            Bitmap bitmap = clipImageLayout.clip();
            // When clip yields no bitmap, the screen stays open and no result is set.
            if (bitmap != null){
                BitmapUtils.saveBitmapInSD(tempCropFilePath, bitmap);
                Intent intent = new Intent();
                intent.putExtra("imagePath", tempCropFilePath);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private String getFilePath() {
        String path = getExternalFilesDir(null) + "/crop";
        File file = new File(path);
        // Creates the crop folder unless it already exists as a directory, then builds a name that
        // cannot be reused within the same millisecond.
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return path + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
    }
}
