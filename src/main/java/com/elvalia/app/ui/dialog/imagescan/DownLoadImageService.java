package com.elvalia.app.ui.dialog.imagescan;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;

/**
 * Runnable that downloads an image with Glide and saves it to the device's picture gallery. Run it
 * off the main thread; the callback is called on that thread with the bitmap, or with a failure
 * when the download or the save does not succeed.
 */
public class DownLoadImageService implements Runnable {

    private final Context mContext;
    private final String url;
    private final DownloadImageCallback callback;

    public DownLoadImageService(Context context, String url, DownloadImageCallback callback) {
        this.mContext = context.getApplicationContext();
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        String savedUri = null;
        try {
            bitmap = Glide.with(mContext).asBitmap().load(url).submit().get();
            if (bitmap != null) {
                savedUri = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap,
                        "IMG_" + System.currentTimeMillis(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback == null) {
            return;
        }
        if (bitmap != null && savedUri != null) {
            callback.onDownLoadSuccess(bitmap);
        } else {
            callback.onDownLoadFailed();
        }
    }
}
