package com.elvalia.app.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * Player of the portrait video pages, where the video already fills the screen: the standard
 * player without the full-screen button.
 */
public class PorVideoPlayer extends JzvdStd {

    public PorVideoPlayer(Context context) {
        super(context);
    }

    public PorVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        fullscreenButton.setVisibility(View.GONE);
    }
}
