// Stand-in for TakePhoto (com.jph.takephoto.model.TResult): the pictures a take or pick returned.
package com.jph.takephoto.model;

import java.util.ArrayList;
import java.util.List;

public class TResult {

    private final List<TImage> mImages;

    private TResult(List<TImage> images) {
        mImages = images == null ? new ArrayList<TImage>() : images;
    }

    public static TResult of(List<TImage> images) {
        return new TResult(images);
    }

    /** The first picture, or null when there is none. */
    public TImage getImage() {
        return mImages.isEmpty() ? null : mImages.get(0);
    }
}
