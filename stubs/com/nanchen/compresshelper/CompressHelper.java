// Stand-in for CompressHelper (com.nanchen.compresshelper.CompressHelper): writes a smaller copy of
// a picture. compressToFile decodes the file with the largest power-of-two sampling that keeps it
// at least the maximum size, scales it down to fit the maximum width and height, and writes it in
// the chosen format and quality to the destination directory under the file name (with the
// format's extension). When the picture cannot be read or written, the original file is returned.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressHelper {

    private final Context mContext;
    private final float mMaxWidth;
    private final float mMaxHeight;
    private final int mQuality;
    private final Bitmap.CompressFormat mFormat;
    private final String mDestinationDirectoryPath;
    private final String mFileName;

    private CompressHelper(Builder builder) {
        mContext = builder.context;
        mMaxWidth = builder.maxWidth;
        mMaxHeight = builder.maxHeight;
        mQuality = builder.quality;
        mFormat = builder.format;
        mDestinationDirectoryPath = builder.destinationDirectoryPath;
        mFileName = builder.fileName;
    }

    public File compressToFile(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return file;
        }
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= mMaxWidth && bounds.outHeight / (sample * 2) >= mMaxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        float scale = Math.min(1f, Math.min(mMaxWidth / bitmap.getWidth(), mMaxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(mDestinationDirectoryPath != null ? mDestinationDirectoryPath
                : mContext.getCacheDir().getAbsolutePath());
        if (!dir.exists() && !dir.mkdirs()) {
            bitmap.recycle();
            return file;
        }
        String name = mFileName != null ? mFileName : file.getName().replaceFirst("\\.[^.]*$", "");
        File out = new File(dir, name + extension());
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(mFormat, mQuality, stream);
        } catch (IOException e) {
            return file;
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    private String extension() {
        switch (mFormat) {
            case PNG:
                return ".png";
            case JPEG:
                return ".jpg";
            default:
                return ".webp";
        }
    }

    public static class Builder {

        private final Context context;
        private float maxWidth = 720f;
        private float maxHeight = 960f;
        private int quality = 80;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private String destinationDirectoryPath;
        private String fileName;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        /** JPEG or WEBP quality, 0 to 100. */
        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            this.destinationDirectoryPath = path;
            return this;
        }

        /** The output name, without extension. */
        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
