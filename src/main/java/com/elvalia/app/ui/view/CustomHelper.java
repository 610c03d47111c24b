package com.elvalia.app.ui.view;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;

import java.io.File;

/**
 * Starts picking a picture through TakePhoto for an action sheet choice: 1 takes a photo with the
 * camera, 2 picks from the gallery (several at once when the limit is above 1). The result comes
 * back to the TakePhoto's TakeResultListener.
 */
public class CustomHelper {

    private CustomHelper() {
    }

    public static CustomHelper of() {
        return new CustomHelper();
    }

    public void onClick(int which, int limit, TakePhoto takePhoto) {
        if (which == 1) {
            File file = new File(Environment.getExternalStorageDirectory(),
                    "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            takePhoto.onPickFromCapture(Uri.fromFile(file));
        } else if (which == 2) {
            if (limit > 1) {
                takePhoto.onPickMultiple(limit);
            } else {
                takePhoto.onPickFromGallery();
            }
        }
    }
}
