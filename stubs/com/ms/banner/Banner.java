// Stand-in for Banner (com.ms.banner.Banner): a carousel of pages in a ViewPager built in code.
// setPages gives the data and the holder that makes each page's view; start() shows the first
// page and, with auto play, turns to the next page every delay (through a Handler), pausing while
// a finger is down and while the banner is off the window. With loop on (and more than one page)
// the pages repeat without end in both directions. The page change listener hears the data
// index (0 to size - 1) of each page. Style 0, the only one used here, draws no indicator of its
// own.
package com.ms.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    /** Pages each way around the start in loop mode. */
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager mPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mData = new ArrayList<>();
    private BannerViewHolder<Object> mHolder;
    private boolean mAutoPlay = true;
    private boolean mLoop = true;
    private int mDelayTime = 2000;
    private boolean mStarted;
    private ViewPager.OnPageChangeListener mListener;

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = mPager.getCurrentItem() + 1;
                mPager.setCurrentItem(next >= adapter.getCount() ? 0 : next, next < adapter.getCount());
            }
            schedule();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mListener != null && !mData.isEmpty()) {
                    mListener.onPageScrolled(toIndex(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mListener != null && !mData.isEmpty()) {
                    mListener.onPageSelected(toIndex(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener != null) {
                    mListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Kept for the API: style 0 draws no indicator, and the app draws its own. */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setLoop(boolean loop) {
        mLoop = loop;
        return this;
    }

    /** Time in ms each page stays before auto play turns it. */
    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> Banner setPages(List<T> data, BannerViewHolder<T> holder) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mHolder = (BannerViewHolder<Object>) holder;
        return this;
    }

    public Banner start() {
        boolean looping = looping();
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return looping ? mData.size() * LOOP_ROUNDS * 2 : mData.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                int index = toIndex(position);
                View view = mHolder.createView(getContext(), index, mData.get(index));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (looping) {
            mPager.setCurrentItem(mData.size() * LOOP_ROUNDS, false);
        }
        mStarted = true;
        schedule();
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    private boolean looping() {
        return mLoop && mData.size() > 1;
    }

    private int toIndex(int position) {
        return mData.isEmpty() ? 0 : position % mData.size();
    }

    private void schedule() {
        mHandler.removeCallbacks(mTurnPage);
        if (mStarted && mAutoPlay && mData.size() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mTurnPage, mDelayTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mTurnPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }
}
