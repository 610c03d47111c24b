// Stand-in for NewbieGuide (com.app.hubert.guide.model.GuidePage): one page of a guide: the views
// and screen rectangles left undimmed, the layout shown over them with the ids of its views that
// go to the next page, and whether a tap anywhere does so too (the default).
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    private final List<View> mHighLightViews = new ArrayList<>();
    private final List<RectF> mHighLightRects = new ArrayList<>();
    private int mLayoutRes;
    private int[] mClickToDismissIds = new int[0];
    private boolean mEverywhereCancelable = true;
    private OnLayoutInflatedListener mOnLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        if (view != null) {
            mHighLightViews.add(view);
        }
        return this;
    }

    /** A rectangle in screen coordinates. */
    public GuidePage addHighLight(RectF rect) {
        if (rect != null) {
            mHighLightRects.add(rect);
        }
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes, int... clickToDismissIds) {
        mLayoutRes = layoutRes;
        mClickToDismissIds = clickToDismissIds == null ? new int[0] : clickToDismissIds;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        mEverywhereCancelable = cancelable;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        mOnLayoutInflatedListener = listener;
        return this;
    }

    public List<View> getHighLightViews() {
        return mHighLightViews;
    }

    public List<RectF> getHighLightRects() {
        return mHighLightRects;
    }

    public int getLayoutRes() {
        return mLayoutRes;
    }

    public int[] getClickToDismissIds() {
        return mClickToDismissIds;
    }

    public boolean isEverywhereCancelable() {
        return mEverywhereCancelable;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return mOnLayoutInflatedListener;
    }
}
