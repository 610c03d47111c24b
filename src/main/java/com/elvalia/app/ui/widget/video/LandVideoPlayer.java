package com.elvalia.app.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvalia.app.R;

import cn.jzvd.JzvdStd;

/**
 * Player of the landscape video page. Besides the standard controls it has a play/pause button
 * at the start of the bottom bar (ivPause, whose picture the page sets from the reported state),
 * a back button and a menu button in the top bar, and the quality choice whenever the video has
 * more than one. Back, menu and state changes go to the OnVideoStateListener.
 */
public class LandVideoPlayer extends JzvdStd {

    public enum State {
        PAUSE,
        PLAYING,
        STOP
    }

    public interface OnVideoStateListener {
        void onBack();

        void onMenu();

        void onState(State state);
    }

    public ImageView ivPause;
    private ImageView mMenuButton;
    private OnVideoStateListener mOnVideoStateListener;

    public LandVideoPlayer(Context context) {
        super(context);
    }

    public LandVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoStateListener(OnVideoStateListener listener) {
        mOnVideoStateListener = listener;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
                getResources().getDisplayMetrics());
        int padding = size / 4;

        ivPause = new ImageView(context);
        ivPause.setPadding(padding, padding, padding, padding);
        ivPause.setImageResource(R.drawable.video_land_pause);
        // Same as the center start button: play, pause or resume.
        ivPause.setOnClickListener(v -> clickStart());
        LinearLayout.LayoutParams pauseParams = new LinearLayout.LayoutParams(size, size);
        pauseParams.gravity = Gravity.CENTER_VERTICAL;
        bottomContainer.addView(ivPause, 0, pauseParams);

        mMenuButton = new ImageView(context);
        mMenuButton.setPadding(padding, padding, padding, padding);
        mMenuButton.setImageResource(R.drawable.ai_more);
        mMenuButton.setOnClickListener(v -> {
            if (mOnVideoStateListener != null) {
                mOnVideoStateListener.onMenu();
            }
        });
        LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(size, size);
        menuParams.gravity = Gravity.CENTER_VERTICAL;
        topContainer.addView(mMenuButton, menuParams);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        // The page has no bar of its own, so back stays on the player.
        backButton.setVisibility(View.VISIBLE);
        if (jzDataSource != null && jzDataSource.urlsMap.size() > 1) {
            clarity.setText(jzDataSource.getCurrentKey().toString());
            clarity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void clickBack() {
        // In full screen, back leaves full screen as usual.
        if (screen == SCREEN_NORMAL && mOnVideoStateListener != null) {
            mOnVideoStateListener.onBack();
        } else {
            super.clickBack();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        report(State.PLAYING);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        report(State.PAUSE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        report(State.STOP);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        report(State.STOP);
    }

    private void report(State state) {
        if (mOnVideoStateListener != null) {
            mOnVideoStateListener.onState(state);
        }
    }
}
