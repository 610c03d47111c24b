package com.elvalia.app.ui.widget.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.utils.URLEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class FileUtils {

    /**
     * Percent-encodes the characters of a URL that may not stand in it (Chinese file names, for
     * example) while keeping its structure (: / ? & = ;), using the project's URLEncoder.
     */
    public static String encodeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    /**
     * The file's extension with its dot, e.g. ".jpg" for "a/b/photo.jpg"; "" when the name has
     * none.
     */
    public static String getFileFix(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * The picture as a JPEG of at most targetSize bytes. A file already that small is returned as
     * it is; otherwise the JPEG quality is lowered step by step, then the picture is scaled down,
     * until it fits. The result is written into the app's cache folder. A file that is no picture
     * is returned unchanged.
     */
    public static File compressBmpFileToTargetSize(File file, long targetSize) throws IOException {
        if (file.length() <= targetSize) {
            return file;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return file;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > targetSize) {
            if (quality > 10) {
                quality -= 10;
            } else {
                int width = (int) (bitmap.getWidth() * 0.8f);
                int height = (int) (bitmap.getHeight() * 0.8f);
                if (width < 1 || height < 1) {
                    break;
                }
                Bitmap smaller = Bitmap.createScaledBitmap(bitmap, width, height, true);
                bitmap.recycle();
                bitmap = smaller;
            }
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();

        File dir = new File(BaseApplication.getInstance().getCacheDir(), "compress");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File result = new File(dir, (dot < 0 ? name : name.substring(0, dot)) + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(result)) {
            out.writeTo(fos);
        }
        return result;
    }
}
