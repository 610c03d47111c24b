// Stand-in for TakePhoto (com.jph.takephoto.model.TImage): one picture that was taken or picked,
// by its file path.
package com.jph.takephoto.model;

public class TImage {

    private final String mOriginalPath;

    private TImage(String originalPath) {
        mOriginalPath = originalPath;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getOriginalPath() {
        return mOriginalPath;
    }
}
