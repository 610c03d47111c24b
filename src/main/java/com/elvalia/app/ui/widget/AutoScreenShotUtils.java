/*
 * Produces one long image of a RecyclerView's content by driving it with synthetic touch events
 * and stitching screen captures together. setRecyclerView and setContainer must be called before
 * autoScroll. autoScroll scrolls the list to the top, starts a drag, and after 3 s moves the
 * finger up a few pixels every 10 ms, capturing the container at each full container height
 * scrolled. The shared isScreenShots flag, cleared by the scroll listener at the bottom, stops
 * that loop. The last partial screen is cropped, header and footer views are added, and the result
 * is saved, compressed to JPEG and reported through Listener.
 */
package com.elvalia.app.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nanchen.compresshelper.CompressHelper;
import com.elvalia.app.R;
import com.elvalia.app.utils.ImageUtils;
import com.elvalia.app.utils.common.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AutoScreenShotUtils extends LinearLayout {
    /**
     * The constructor's Context is cast to Activity in init, so this view must be created with an
     * Activity.
     */
    private Activity context;
    private RelativeLayout llTopView;
    private RelativeLayout llBottomView;
    private View rootView;
    private int widthTop = 0;
    private int heightTop = 0;
    private int widthBottom = 0;
    private int heightBottom = 0;
    private ViewGroup container;
    private RecyclerView mRecyclerView;
    /**
     * Screen-sized captures from one autoScroll run; cleared when a run starts and recycled as
     * they are drawn into the final image.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * True while the capture loop should keep dragging; the scroll listener sets it false once the
     * list cannot scroll further down, which ends the loop on its next tick.
     */
    public boolean isScreenShots = true;
    private Listener listener;
    /**
     * Width from ScreenUtils.getScreenWidth, used as the target width for the header and footer
     * images and as the default compression width limit.
     */
    private int longPictureWidth;


    public AutoScreenShotUtils(Context context) {
        super(context);
        init(context);
    }

    public AutoScreenShotUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoScreenShotUtils(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before autoScroll, which uses mRecyclerView without a check.
     */
    public void setRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //RecyclerView不能再向下滑动
                if (!recyclerView.canScrollVertically(1)) {
                    isScreenShots = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //RecyclerView不能再向下滑动
                if (!recyclerView.canScrollVertically(1)) {
                    isScreenShots = false;
                }
            }
        });
    }

    /**
     * Each capture draws this view, and its height is the scroll distance per capture, so it must
     * be set and laid out before autoScroll.
     */
    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setScreenShots(boolean screenShots) {
        isScreenShots = screenShots;
    }

    private void init(Context context) {
        this.context = (Activity) context;
        this.longPictureWidth = ScreenUtils.getScreenWidth(context);
        // Header and footer come from a separately inflated layout that is never attached to a
        // window, so they are measured and laid out by hand here to get sizes they can be drawn
        // at.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_draw_long_picture, null);
        llTopView = rootView.findViewById(R.id.llTopView);
        llBottomView = rootView.findViewById(R.id.llBottomView);

        //获取TopView实际尺寸
        layoutView(llTopView);
        layoutView(llBottomView);
        widthTop = llTopView.getMeasuredWidth();
        heightTop = llTopView.getMeasuredHeight();
        //获取BottomView实际尺寸
        widthBottom = llBottomView.getMeasuredWidth();
        heightBottom = llBottomView.getMeasuredHeight();


    }

    private void layoutView(View view) {
        //动态设置
        int width = ScreenUtils.getScreenWidth(this.context);
        int height = ScreenUtils.getScreenHeight(this.context);

        //指定确切大小
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        //最大尺寸
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST);

        // The height bound (1 << 29) - 1 = 536,870,911 px is effectively unlimited, so measure
        // reports the view's full content height; the second layout then fixes the view to exactly
        // that measured size.
        view.layout(0, 0, width, height);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /*
     * 先添加 topView 的图片
     * 添加 父类滚动的一屏屏截图
     * 最后添加 BottomView 图片
     *
     */
    private Bitmap getLinearLayoutBitmap(View view, int width, int height) {

        // RGB_565 uses half the memory of ARGB_8888 but has no alpha; the drawn view is then
        // passed to ImageUtils.resizeImage with longPictureWidth and the same height.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return ImageUtils.resizeImage(bitmap, longPictureWidth, height);
    }

    //自动滚动
    public void autoScroll() {
        bitmaps.clear();
        this.isScreenShots = true;

        // Scrolls up one list height at a time until the top is reached, so the first capture
        // shows the first items.
        while (mRecyclerView.canScrollVertically(-1)) {
            //RecyclerView能向上滚动
            mRecyclerView.scrollBy(0, -mRecyclerView.getMeasuredHeight());
        }
        //设置滚动行为
        MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                mRecyclerView.getWidth() / 2, mRecyclerView.getHeight() / 2, 0);

        // 模拟向下滑动
        mRecyclerView.dispatchTouchEvent(motionEvent);
        // Moving the synthetic finger up by the touch slop makes the RecyclerView begin a drag, so
        // later moves scroll the list along with the finger.
        motionEvent.setAction(MotionEvent.ACTION_MOVE);
        motionEvent.setLocation(motionEvent.getX(), motionEvent.getY() - ViewConfiguration.get(mRecyclerView.getContext()).getScaledTouchSlop());
        mRecyclerView.dispatchTouchEvent(motionEvent);
        // Drag distance is measured from here, e.g. a list 2000 px tall with a touch slop of 24
        // gives startScrollY = 1000 - 24 = 976.
        int startScrollY = (int) motionEvent.getY();

        // After the first 3 s delay the runnable re-posts itself every 10 ms. Each tick captures
        // if a full container height has been scrolled and then moves the finger up; once
        // isScreenShots is false, it captures the remainder and assembles the image instead of
        // re-posting.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isScreenShots) {
                    drawIfNeeded(startScrollY, (int) motionEvent.getY());
                    drawRemainAndAssemble(startScrollY, (int) motionEvent.getY());
                } else {
                    drawIfNeeded(startScrollY, (int) motionEvent.getY());
                    motionEvent.setAction(MotionEvent.ACTION_MOVE);

                    // yDiff is the drag distance after a default 5 px step. If that step would
                    // overshoot a multiple of the container height by 1 to 4 px, the step is
                    // shortened to land on it exactly, so drawIfNeeded does not skip a capture.
                    // E.g. height 1000 and distance 998 give yDiff 1003, offsetDiff 3, offset 2,
                    // and a new distance of 1000.
                    int yDiff = startScrollY - (int) motionEvent.getY() + 5;
                    int offsetDiff = yDiff % container.getHeight();
                    int offset;
                    if (offsetDiff > 0 && offsetDiff < 5) {
                        offset = 5 - offsetDiff;
                    } else {
                        offset = 5;
                    }
                    motionEvent.setLocation((int) motionEvent.getX(), (int) motionEvent.getY() - offset);
                    mRecyclerView.dispatchTouchEvent(motionEvent);
                    mRecyclerView.postDelayed(this, 10);
                }
            }
        }, 3000);
    }

    /**
     * Captures only when the drag distance is an exact multiple of the container height, including
     * 0 on the first tick, so the captures are consecutive non-overlapping screens.
     */
    private void drawIfNeeded(int startScrollY, int endY) {
        //每滚动满一屏截取一张
        int yDiff = startScrollY - endY;
        if (yDiff % container.getHeight() == 0) {
            Bitmap b = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.RGB_565);
            Canvas c = new Canvas();
            c.setBitmap(b);
            container.draw(c);
            this.bitmaps.add(b);
        }
    }

    /**
     * remain is the distance scrolled since the last full capture, and that new content sits at
     * the bottom of the container, so only the bottom remain rows of a fresh capture are kept.
     * E.g. height 1000 and distance 2300 give captures at 0, 1000 and 2000 plus a 300 px strip.
     */
    private void drawRemainAndAssemble(int startScrollY, int endY) {
        int remain = (startScrollY - endY) % container.getHeight();
        if (remain != 0) {
            Bitmap b = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.RGB_565);
            Canvas c = new Canvas();
            c.setBitmap(b);
            container.draw(c);
            Bitmap sub = Bitmap.createBitmap(b, 0, container.getHeight() - remain, container.getWidth(), remain);
            this.bitmaps.add(sub);
        }
        // The final height is the sum of the capture heights plus the header and footer heights,
        // drawn top to bottom in that order.
        int totalHeight = 0;
        for (Bitmap b : this.bitmaps) {
            totalHeight += b.getHeight();
        }

        //生成最终的图片
        Bitmap finalBitmap = Bitmap.createBitmap(container.getWidth(), totalHeight + heightTop + heightBottom, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(finalBitmap);
        Bitmap topBitmap = getLinearLayoutBitmap(llTopView, widthTop, heightTop);
        c.drawBitmap(topBitmap, 0, 0, null);
        int drawY = heightTop;
        for (Bitmap b : this.bitmaps) {
            c.drawBitmap(b, 0, drawY, null);
            drawY += b.getHeight();
            // After this loop, bitmaps holds only recycled bitmaps until the next autoScroll
            // clears it.
            b.recycle();
        }
        Bitmap bottomBitmap = getLinearLayoutBitmap(llBottomView, widthBottom, heightBottom);
        c.drawBitmap(bottomBitmap, 0, heightTop + totalHeight, null);
        try {
            String imagePath = ImageUtils.saveBitmapBackPath(finalBitmap);
            float imageRatio = ImageUtils.getImageRatio(imagePath);
            int maxWidth;
            // Tall images get smaller width limits: a ratio of 10 or more caps the width at 750,
            // and a ratio from 5 up to 10 caps it at 900. The ratio is the one
            // ImageUtils.getImageRatio returns.
            if (imageRatio >= 10) {
                maxWidth = 750;
            } else if (imageRatio >= 5 && imageRatio < 10) {
                maxWidth = 900;
            } else {
                maxWidth = longPictureWidth;
            }
            try {
                // Compresses to JPEG at quality 80 with no height limit, under
                // Pictures/longPicture with a time-stamped name; onSuccess receives the compressed
                // file's path, not the first saved one.
                File compressFile = new CompressHelper.Builder(context).setMaxWidth(maxWidth).setMaxHeight(Integer.MAX_VALUE).setQuality(80).setFileName("picture_" + System.currentTimeMillis()).setCompressFormat(Bitmap.CompressFormat.JPEG).setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/longPicture/").build().compressToFile(new File(imagePath));
                imagePath = compressFile.getAbsolutePath();
            } catch (OutOfMemoryError e) {
                // On OutOfMemoryError the compression is retried at half the width limit and
                // quality 50, e.g. 750 becomes 375.
                File compressFile = new CompressHelper.Builder(context).setMaxWidth(maxWidth / 2).setMaxHeight(Integer.MAX_VALUE).setQuality(50).setFileName("picture_" + System.currentTimeMillis()).setCompressFormat(Bitmap.CompressFormat.JPEG).setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/longPicture/").build().compressToFile(new File(imagePath));
                imagePath = compressFile.getAbsolutePath();
            }

            if (listener != null) {
                listener.onSuccess(imagePath);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFail();
            }
        }
    }

    /**
     * onSuccess gets the compressed JPEG's path and onFail is called when saving or compressing
     * throws IOException; both run from the runnable posted on the RecyclerView, so on the UI
     * thread.
     */
    public interface Listener {
        void onSuccess(String imagePath);

        void onFail();
    }
}
