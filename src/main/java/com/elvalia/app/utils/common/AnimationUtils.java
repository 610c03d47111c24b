package com.elvalia.app.utils.common;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {
    /**
     * 从控件所在位置移动
     */
    public static Animation shakeAnimation(int counts){
        // Shifts right by at most 10 pixels and back; CycleInterpolator(counts) repeats that swing
        // counts times within the one second.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;


    }

    /**
     * Fades a shown view out and removes it from the layout, or brings a hidden view back and
     * fades it in.
     */
    public static void showHide(final View view) {
        view.animate().cancel();
        if (view.getVisibility() == View.VISIBLE) {
            view.animate().alpha(0f).setDuration(300).withEndAction(() -> view.setVisibility(View.GONE)).start();
        } else {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(300).start();
        }
    }
}
