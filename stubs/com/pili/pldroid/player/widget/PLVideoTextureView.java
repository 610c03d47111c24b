// Stand-in for PLDroidPlayer's video view (com.pili.pldroid.player.widget.PLVideoTextureView).
// The player's native decoder is not available here, so this is a plain empty FrameLayout that
// keeps the video address and never plays.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PLVideoTextureView extends FrameLayout {
    private Uri mVideoUri;
    private int mDisplayAspectRatio;
    private View mBufferingIndicator;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoURI(Uri uri) {
        mVideoUri = uri;
    }

    public void setDisplayAspectRatio(int ratio) {
        mDisplayAspectRatio = ratio;
    }

    public void setBufferingIndicator(View view) {
        mBufferingIndicator = view;
    }

    public void start() {
    }

    public void pause() {
    }

    public boolean isPlaying() {
        return false;
    }
}
