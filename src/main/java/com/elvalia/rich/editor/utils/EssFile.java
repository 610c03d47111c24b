/*
 * Wraps a file path and sorts the file by its extension, the text after the last dot in lower
 * case, into still images and GIFs.
 */
package com.elvalia.rich.editor.utils;

import java.io.File;
import java.util.Locale;

/**
 * A picked file, told apart by its extension.
 */
public class EssFile {

    private final File mFile;
    private final String mExtension;

    public EssFile(String path) {
        mFile = new File(path);
        String name = mFile.getName();
        int dot = name.lastIndexOf('.');
        // For example, "photo.JPG" gives "jpg", while a name without a dot such as "notes" gives
        // an empty extension, so isImage and isGif both return false; Locale.US keeps the
        // lower-casing independent of the device language.
        mExtension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    public String getAbsolutePath() {
        return mFile.getAbsolutePath();
    }

    /**
     * A still image (GIFs are reported by isGif instead).
     */
    public boolean isImage() {
        switch (mExtension) {
            case "jpg":
            case "jpeg":
            case "png":
            case "bmp":
            case "webp":
            case "heic":
            case "heif":
                return true;
            default:
                return false;
        }
    }

    public boolean isGif() {
        return "gif".equals(mExtension);
    }
}
