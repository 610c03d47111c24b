package com.elvalia.app.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.HashMap;

public class VideoUtils {

    private static final VideoUtils INSTANCE = new VideoUtils();

    private VideoUtils() {
    }

    public static VideoUtils getInstance() {
        return INSTANCE;
    }

    /**
     * A cover for the video at url (a local file or an http(s) address) of width x height pixels,
     * cropped from a frame at its start. When width or height is not known yet (0), the size of
     * the thumbnail kind is used: MediaStore.Video.Thumbnails.MINI_KIND (1) 512 x 384, MICRO_KIND
     * (3) 96 x 96. Null when the video cannot be read.
     */
    public Bitmap getVideoThumbnail(String url, int width, int height, int kind) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (width <= 0 || height <= 0) {
            if (kind == MediaStore.Video.Thumbnails.MICRO_KIND) {
                width = 96;
                height = 96;
            } else {
                width = 512;
                height = 384;
            }
        }
        Bitmap frame;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<>());
            } else {
                retriever.setDataSource(url);
            }
            frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing more to free.
            }
        }
        if (frame == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(frame, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
