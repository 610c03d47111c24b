package com.elvalia.app.ui.dialog.imagescan;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Result of a DownLoadImageService run; called on the download thread.
 */
public interface DownloadImageCallback {

    void onDownLoadSuccess(File file);

    void onDownLoadSuccess(Bitmap bitmap);

    void onDownLoadFailed();
}
