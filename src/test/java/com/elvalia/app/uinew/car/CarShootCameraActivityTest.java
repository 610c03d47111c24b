/*
 * Takes a guided picture through the car shoot camera page under Robolectric, then crops a picture
 * on the crop page. The test registers a back-facing camera with ShadowCamera, fires the preview
 * surface's creation callbacks itself, presses take and save, and reads the saved file path from
 * the result intent. The crop part writes a square PNG to the cache directory, gives the crop view
 * a fixed size by measuring and laying it out by hand, confirms, and checks the result's
 * proportions by decoding only the image bounds.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.elvalia.app.R;
import com.elvalia.app.ui.activity.EditNewsActivityTest;
import com.elvalia.app.uinew.car.bean.CarShootPictureBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;

/** A guided shot is taken with the back camera and cropped to the 3:2 frame. */
@RunWith(RobolectricTestRunner.class)
public class CarShootCameraActivityTest {

    @Test
    public void shotIsTakenSavedAndCropped() throws Exception {
        // A signed-in user is set up first, through another test class's helper.
        EditNewsActivityTest.signIn("u7102");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registered before the activity is built, so the camera list is in place when the page
        // starts.
        ShadowCamera.addCameraInfo(0, back);
        CarShootPictureBean.CarPictureBean slot = new CarShootPictureBean.CarPictureBean();
        slot.setTitle("左前45度");
        // Only the title is set on the slot passed in the bean extra.
        CarShootCameraActivity camera = Robolectric.buildActivity(CarShootCameraActivity.class,
                new Intent().putExtra("bean", slot)).setup().get();
        // the system makes the preview surface
        SurfaceView preview = camera.findViewById(R.id.camera_preview);
        // Robolectric's fake holder does not call these by itself, so every registered callback is
        // invoked with the view's holder.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        tapShown(camera.findViewById(R.id.take_photo_button));
        // The confirm layout must be visible after the take, before save is pressed.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.ll_confirm_layout).getVisibility());
        tapShown(camera.findViewById(R.id.save_button));
        // The saved path comes back under the KEY_IMAGE_PATH key of the make-money page; the file
        // must exist on disk and the page must be finishing.
        String shot = shadowOf(camera).getResultIntent().getStringExtra(CarShootMakeMoneyActivity.KEY_IMAGE_PATH);
        assertTrue(new File(shot).exists());
        assertTrue(camera.isFinishing());

        // a 900x900 picture is cropped to the frame's 3:2 proportion
        File picture = new File(camera.getCacheDir(), "car.png");
        // try-with-resources closes the stream, so the PNG is fully written before the crop page
        // reads it.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CarShootCropActivity crop = Robolectric.buildActivity(CarShootCropActivity.class,
                new Intent().putExtra("path", picture.getPath())).setup().get();
        View frame = crop.findViewById(R.id.cropImageView);
        // The view is measured and laid out by hand as 1080 by 1500, since under Robolectric it
        // gets no size from a real screen.
        frame.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 1080, 1500);
        // tv_ok confirms the crop, and the page must answer RESULT_OK.
        tapShown(crop.findViewById(R.id.tv_ok));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String cropped = shadowOf(crop).getResultIntent().getStringExtra(CarShootMakeMoneyActivity.KEY_IMAGE_PATH);
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile fill outWidth and outHeight without loading pixels.
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(cropped, size);
        // Three times the height equal to twice the width means width to height is 3:2. For
        // example, a result 900 wide would have to be 600 high, as 3*600 = 2*900 = 1800.
        assertEquals(3 * size.outHeight, 2 * size.outWidth);
    }
}
