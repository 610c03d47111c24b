/*
 * Runs a landscape camera screen for shooting one car picture and returns the saved file's path to
 * the caller. start passes the picture-slot bean and the list of example pictures. initView
 * matches the slot to an example by "type_id-id" to show its sample image and remember its index.
 * Taking a photo freezes the preview and keeps the captured bytes. Saving writes them as a
 * timestamped JPEG under DCIM/Camera and finishes with the path, while cancelling discards the
 * bytes and resumes the preview.
 */
package com.elvalia.app.uinew.car;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.itheima.roundedimageview.RoundedImageView;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.uinew.car.bean.CarExamplePictureBean;
import com.elvalia.app.uinew.car.bean.CarShootPictureBean;
import com.elvalia.app.uinew.car.dialog.CarShootPictureDialog;
import com.elvalia.app.uinew.car.widget.camera.CameraPreview;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CarShootCameraActivity extends BaseActivity implements View.OnClickListener {

    private CameraPreview mCameraPreview;
    /**
     * Shown while previewing. mConfirmLayout is shown while a shot waits for save or cancel, and
     * the two are always switched together.
     */
    private RelativeLayout mPhotoLayout;
    private RelativeLayout mConfirmLayout;

    private CarShootPictureBean.CarPictureBean mCarPictureBean;
    /**
     * The example pictures for all slots. It is also handed to the example dialog.
     */
    private List<CarExamplePictureBean> mPictureBeanList;

    /**
     * Index of the example that matches this slot. It stays 0 when nothing matches, and the
     * example dialog opens on it.
     */
    private int selectPosition;

    public static void start(Activity activity, CarShootPictureBean.CarPictureBean Bean,
                             List<CarExamplePictureBean> pictureBeanList, int requestCode) {
        Intent intent = new Intent(activity, CarShootCameraActivity.class);
        intent.putExtra("bean", Bean);
        // The list travels as a Serializable extra, so the list passed in must itself be
        // serializable.
        intent.putExtra("mPictureBeanList", (Serializable) pictureBeanList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camre_layout);
        initView();
    }

    private void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //设置横屏
        mCameraPreview = findViewById(R.id.camera_preview);
        mPhotoLayout = findViewById(R.id.ll_photo_layout);
        mConfirmLayout = findViewById(R.id.ll_confirm_layout);
        TextView nameView = findViewById(R.id.tv_name);
        RoundedImageView exampleImage = findViewById(R.id.iv_car_example);
        findViewById(R.id.cancel_button).setOnClickListener(this);
        findViewById(R.id.cancel_save_button).setOnClickListener(this);
        findViewById(R.id.take_photo_button).setOnClickListener(this);
        findViewById(R.id.save_button).setOnClickListener(this);
        findViewById(R.id.rl_example).setOnClickListener(this);

        mPictureBeanList = (List<CarExamplePictureBean>) getIntent().getSerializableExtra("mPictureBeanList");

        mCarPictureBean = (CarShootPictureBean.CarPictureBean) getIntent().getSerializableExtra("bean");
        if (mCarPictureBean != null) {
            nameView.setText(mCarPictureBean.getTitle());
            if (!ListUtil.isNullOrEmpty(mPictureBeanList)) {
                for (int i = 0; i < mPictureBeanList.size(); i++) {
                    CarExamplePictureBean bean = mPictureBeanList.get(i);
                    // Both sides build the same key, for example type 2 and id 5 give "2-5". If
                    // several examples match, the last one sets both the index and the image.
                    if (TextUtils.equals(bean.getType_id() + "-" + bean.getId(),
                            mCarPictureBean.getType_id() + "-" + mCarPictureBean.getId())) {
                        selectPosition = i;
                        GlideUtils.loadImageView(this, bean.getImg(), exampleImage, R.drawable.icon_default_lite);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel_button) {
            finish();
        } else if (id == R.id.rl_example) {
            CarShootPictureDialog carShootPictureDialog =
                    new CarShootPictureDialog(this, mPictureBeanList, selectPosition);
            carShootPictureDialog.show();
        } else if (id == R.id.take_photo_button) {
            // Further taps are ignored until the shot is saved or cancelled, because only those
            // paths clear the flag.
            if (!isTakePhoto) {
                takePhoto();
            }
        } else if (id == R.id.save_button) {
            savePhoto();
        } else if (id == R.id.cancel_save_button) {
            cancelSavePhoto();
        }
    }

    /**
     * Set as soon as a capture is requested, before the picture callback arrives, so a second tap
     * during capture starts nothing.
     */
    private boolean isTakePhoto;

    private void takePhoto() {
        isTakePhoto = true;
        // The callback receives the captured bytes. It disables the preview, swaps to the confirm
        // layout and keeps the bytes for savePhoto.
        mCameraPreview.takePhoto((imageData, camera) -> {
            mCameraPreview.setEnabled(false);
            mPhotoLayout.setVisibility(View.GONE);
            mConfirmLayout.setVisibility(View.VISIBLE);
            this.imageData = imageData;
        });
    }

    /**
     * Bytes of the latest shot. savePhoto writes them to disk and cancelSavePhoto sets them back
     * to null.
     */
    private byte[] imageData;

    private void savePhoto() {
        // Resets the preview and layouts the same way as cancel, before the write and the finish.
        mCameraPreview.setEnabled(true);
        mCameraPreview.addCallback();
        mCameraPreview.startPreview();
        mPhotoLayout.setVisibility(View.VISIBLE);
        mConfirmLayout.setVisibility(View.GONE);
        isTakePhoto = false;
        // The target folder is DCIM/Camera on external storage, created with any missing parent
        // folders.
        String path = Environment.getExternalStorageDirectory().getPath() +
                File.separator + "DCIM" + File.separator + "Camera";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Names look like IMG_<yyyyMMdd>_<HHmmss>.jpg in local time, with one-second resolution.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String filePath = file.getAbsolutePath() + File.separator +
                "IMG_" + simpleDateFormat.format(new Date()) + ".jpg";
        File f = new File(filePath);
        FileOutputStream fos = null;
        boolean written = false;
        try {
            fos = new FileOutputStream(f);
            fos.write(imageData);
            written = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // If the stream never opened, no result is set and the activity still finishes, so the
            // caller gets RESULT_CANCELED with no path.
            if (fos != null) {
                try {
                    // The result is set only when the bytes were written and the stream closed
                    // without error; the activity finishes either way.
                    fos.close();
                    if (written) {
                        Intent intent = new Intent();
                        intent.putExtra("imagePath", filePath);
                        setResult(RESULT_OK, intent);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            finish();
        }
    }

    /**
     * Returns to preview mode and drops the captured bytes so that a new shot can be taken.
     */
    private void cancelSavePhoto() {
        mCameraPreview.setEnabled(true);
        mCameraPreview.addCallback();
        mCameraPreview.startPreview();
        mPhotoLayout.setVisibility(View.VISIBLE);
        mConfirmLayout.setVisibility(View.GONE);
        imageData = null;
        isTakePhoto = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Passes the activity's start and stop on to the preview, so it follows the screen's
        // visible lifetime.
        if (mCameraPreview != null) {
            mCameraPreview.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCameraPreview != null) {
            mCameraPreview.onStop();
        }
    }
}
