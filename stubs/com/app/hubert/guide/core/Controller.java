// Stand-in for NewbieGuide (com.app.hubert.guide.core.Controller): shows a guide's pages one after
// the other over the activity's content. Each page dims the screen except its highlighted views
// and rectangles, and shows its layout on top. A tap on one of the page's dismiss views, or
// anywhere when the page is cancelable everywhere, goes to the next page; after the last page the
// guide is removed. The listener hears when the guide shows and when it is removed. A guide with a
// label shows once: the label is stored in SharedPreferences when shown, and later show() calls do
// nothing unless alwaysShow is on.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {

    private static final String PREFS = "NewbieGuide";
    private static final int DIM_COLOR = 0xB2000000;

    private final Builder mBuilder;
    private GuideLayout mLayout;
    private int mPageIndex;

    Controller(Builder builder) {
        mBuilder = builder;
    }

    private SharedPreferences prefs() {
        return mBuilder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    void show() {
        Activity activity = mBuilder.activity;
        if (activity == null || activity.isFinishing() || mBuilder.pages.isEmpty() || mLayout != null) {
            return;
        }
        String label = mBuilder.label;
        if (label != null && !mBuilder.alwaysShow && prefs().getBoolean(label, false)) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (label != null) {
            prefs().edit().putBoolean(label, true).apply();
        }
        mLayout = new GuideLayout(activity);
        content.addView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mPageIndex = 0;
        showPage();
        if (mBuilder.listener != null) {
            mBuilder.listener.onShowed(this);
        }
    }

    private void showPage() {
        GuidePage page = mBuilder.pages.get(mPageIndex);
        mLayout.page = page;
        mLayout.removeAllViews();
        View.OnClickListener next = v -> showNextPage();
        mLayout.setOnClickListener(page.isEverywhereCancelable() ? next : null);
        mLayout.setClickable(true);
        if (page.getLayoutRes() != 0) {
            View view = LayoutInflater.from(mLayout.getContext()).inflate(page.getLayoutRes(), mLayout, false);
            mLayout.addView(view);
            for (int id : page.getClickToDismissIds()) {
                View target = view.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(next);
                }
            }
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
            }
        }
        mLayout.invalidate();
    }

    private void showNextPage() {
        if (mLayout == null) {
            return;
        }
        if (mPageIndex + 1 < mBuilder.pages.size()) {
            mPageIndex++;
            showPage();
        } else {
            remove();
        }
    }

    /** Takes the guide off the screen. */
    public void remove() {
        if (mLayout == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mLayout.getParent();
        if (parent != null) {
            parent.removeView(mLayout);
        }
        mLayout = null;
        if (mBuilder.listener != null) {
            mBuilder.listener.onRemoved(this);
        }
    }

    /** The dimmed layer with holes over the page's highlights. */
    @SuppressLint("ViewConstructor")
    private static class GuideLayout extends FrameLayout {

        GuidePage page;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            mPaint.setColor(DIM_COLOR);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (page != null) {
                int[] own = new int[2];
                getLocationOnScreen(own);
                for (View view : page.getHighLightViews()) {
                    int[] loc = new int[2];
                    view.getLocationOnScreen(loc);
                    path.addRect(loc[0] - own[0], loc[1] - own[1], loc[0] - own[0] + view.getWidth(),
                            loc[1] - own[1] + view.getHeight(), Path.Direction.CW);
                }
                for (RectF rect : page.getHighLightRects()) {
                    RectF r = new RectF(rect);
                    r.offset(-own[0], -own[1]);
                    path.addRect(r, Path.Direction.CW);
                }
            }
            canvas.drawPath(path, mPaint);
        }
    }
}
