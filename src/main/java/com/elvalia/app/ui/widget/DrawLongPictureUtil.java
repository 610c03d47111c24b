/*
 * Builds one tall image from a top section, the full content of a RecyclerView and a bottom
 * section, then saves and compresses it and reports the file path through a Listener. Construction
 * inflates the two sections off-screen and measures them at screen width, and setRecyclerView must
 * be called before startDraw. startDraw sums the list's item heights, allocates the whole image,
 * paints the top section and hands over to shotRecyclerView2. That method scrolls the list one
 * viewport at a time on delayed posts, copies each screen into a list bitmap and ends in drawNext,
 * which paints the list and bottom section, writes the file and notifies the listener.
 * shotRecyclerView1 follows the same scroll steps using the drawing cache, and shotRecyclerView
 * renders every item separately instead of scrolling.
 */
package com.elvalia.app.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nanchen.compresshelper.CompressHelper;
import com.elvalia.app.R;
import com.elvalia.app.utils.ImageUtils;
import com.elvalia.app.utils.common.ScreenUtils;

import java.io.File;
import java.io.IOException;

/**
 *<pre>
 * 视口外布局部分绘图
 *</pre>
 */
public class DrawLongPictureUtil extends LinearLayout {
    private final String TAG = "DrawLongPictureUtil";
    private Activity context;
    private View rootView;
    private RelativeLayout llTopView;
    private RelativeLayout llBottomView;
    private RecyclerView mRecyclerView;
    /**
     * Set by startDraw from getRecyclerViewHeight; drawNext uses it to place the bottom section
     * directly under the list content.
     */
    int contentHeight; // RecycleView的全部高度

    // 生成长图参数
    Bitmap bitmapAll;
    /**
     * bitmapAll is the whole output image and bitmapCanvas draws into it; startDraw creates both
     * and drawNext writes into them, so drawNext needs startDraw to have run first.
     */
    Canvas bitmapCanvas;
    /**
     * Shared by startDraw, drawNext and the scroll captures; it stays null until startDraw creates
     * it.
     */
    Paint paint;
    /**
     * Screen width in pixels, set once in init; the output bitmap and each resized section use it.
     */
    private int longPictureWidth; // 长图的宽是一个定值，不能改变
    /**
     * Starting value only: drawNext replaces it from the saved image's ratio before compressing,
     * and halves it after an OutOfMemoryError.
     */
    private int finalCompressLongPictureWidth = 640;
    /**
     * Measured sizes of the top and bottom sections, filled by init; heightTop is also the y at
     * which the list image is drawn.
     */
    private int widthTop = 0;
    private int heightTop = 0;
    private int widthBottom = 0;
    private int heightBottom = 0;

    //定义接口变量
    private Listener listener;

    public DrawLongPictureUtil(Context context) {
        super(context);
        init(context);
    }

    public DrawLongPictureUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DrawLongPictureUtil(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * With no listener, drawNext still saves and compresses the image but reports neither success
     * nor failure.
     */
    public void removeListener() {
        this.listener = null;
    }

    /**
     * 调用者获取接口的时候调用此方法，将调用者实现的接口对象传递进来给 DrawLongPictureUtil 持有，
     * 并由 DrawLongPictureUtil 在合适的时机来回调此接口对象。
     *
     * @param l
     */
    public void setListener(Listener l) {
        listener = l;
    }

    /**
     * Called from drawNext: onSuccess receives the absolute path of the compressed JPEG, and
     * onFail runs when saving or compressing throws an IOException.
     */
    public interface Listener {
        void onFail();

        void onSuccess(String path);
    }

    /**
     * 如果是RecycleView , 需要调用此方法，传入RecyclerView对象才可进行截图
     *
     * @param mRecyclerView
     */
    public void setRecyclerView(RecyclerView mRecyclerView) {
        // Must be set before startDraw; startDraw and the scroll captures dereference it without a
        // null check.
        this.mRecyclerView = mRecyclerView;
    }

    private void init(Context context) {
        // Building the view from a Context that is not an Activity makes this cast throw
        // ClassCastException.
        this.context = (Activity) context;
        // 这个宽度是一个固定值，不能修改
        longPictureWidth = ScreenUtils.getScreenWidth(context);

        // The parent is passed only so layout params can be generated; with attachToRoot false the
        // sections are never shown and are measured and drawn off-screen.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_draw_long_picture, this, false);
        // 视口内全部布局，依次添加
        llTopView = rootView.findViewById(R.id.llTopView);
        llBottomView = rootView.findViewById(R.id.llBottomView);

        // 视图布局需要与RecyclerView保持宽高相同
        layoutView(llTopView);
        // Sizes are measured once here in the constructor; getLinearLayoutBitmap later draws with
        // these stored sizes without measuring again.
        layoutView(llBottomView);
        // 视图宽、高度
        widthTop = llTopView.getMeasuredWidth();
        heightTop = llTopView.getMeasuredHeight();
        widthBottom = llBottomView.getMeasuredWidth();
        heightBottom = llBottomView.getMeasuredHeight();
        Log.d(TAG, "drawLongPicture layout top view = " + widthTop + " × " + heightTop);
        Log.d(TAG, "drawLongPicture layout bottom view = " + widthBottom + " × " + heightBottom);
    }


    //提供一个用于布局控件的方法
    private void layoutView(View view) {
        //获取屏幕宽度
        int displayWidth = ScreenUtils.getScreenWidth(context);
        //获取屏幕高度
        int displayHeight = ScreenUtils.getScreenHeight(context);

        //指定view大小固定
        view.layout(0, 0, displayWidth, displayHeight);

        //宽度EXACTLY为屏幕宽度，高度AT_MOST取最大值以包裹全部内容
        view.measure(View.MeasureSpec.makeMeasureSpec(displayWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));

        // The height spec (1 << 30) - 1 is the largest size a MeasureSpec can hold, because its
        // top two bits carry the mode, so AT_MOST lets the section take its full content height;
        // this second layout then sets the bounds to the measured size so draw renders all of it.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * 获取LinearLayout布局对应的Bitmap对象
     */
    private Bitmap getLinearLayoutBitmap(View view, int width, int hight) {
        // The section is drawn at its measured size; under EXACTLY the measured width equals the
        // screen width, which is also longPictureWidth, so the resize keeps that width.
        Bitmap bitmap = Bitmap.createBitmap(width, hight, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return ImageUtils.resizeImage(bitmap, longPictureWidth, hight);
    }

    /**
     * 动态测量 RecycleView item 的高度并计算出总高度
     *
     * @param recycleView
     * @return
     */
    private int getRecyclerViewHeight(RecyclerView recycleView) {
        // A fresh ViewHolder is created and bound for each adapter position instead of reading
        // on-screen children, so items outside the viewport count too; with no adapter or no items
        // the result is 0.
        RecyclerView.Adapter adapter = recycleView.getAdapter();
        int height = 0;
        if (adapter != null) {
            int adapterCount = adapter.getItemCount(); // 获取此RecyclerView的Item
            for (int i = 0; i < adapterCount; i++) {
                // 获取 Item 的类型
                int type = adapter.getItemViewType(i);
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recycleView, type);
                adapter.onBindViewHolder(holder, i);
                // Width is fixed to the list's current width and height is unspecified, so each
                // item reports its natural height; items of 120, 80 and 200 px give 400.
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(recycleView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                height += holder.itemView.getMeasuredHeight();
            }
        }
        return height;
    }

    /**
     * 开始生成相关动作
     */
    public void startDraw() {

        // Only the first capture runs on the calling thread; when the list is taller than its
        // viewport, shotRecyclerView2 continues on delayed posts and the result arrives later
        // through the listener.
        contentHeight = getRecyclerViewHeight(mRecyclerView);
        // 生成 bitmap 用于绘制 将三部分绘制成一张图
        int allViewHeight = contentHeight + heightTop + heightBottom;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // 尝试使用更高精度的色彩模式，失败时使用RGB_565
        try {
            // At 1080 × 3000 an ARGB_8888 bitmap needs about 13 MB at 4 bytes per pixel; the
            // RGB_565 retry uses 2 bytes per pixel with no alpha, and an OutOfMemoryError on the
            // retry propagates to the caller.
            bitmapAll = Bitmap.createBitmap(longPictureWidth, allViewHeight, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            config = Bitmap.Config.RGB_565;
            bitmapAll = Bitmap.createBitmap(longPictureWidth, allViewHeight, config);
        }

        bitmapCanvas = new Canvas(bitmapAll);
        // The white fill shows wherever the list capture leaves pixels transparent.
        bitmapCanvas.drawColor(Color.WHITE);// 设置画布颜色为白色
        paint = new Paint();
        // 绘制上半部分，绘制中间部分recyclerView，绘制下半部分
        Bitmap bitmapTop = getLinearLayoutBitmap(llTopView, widthTop, heightTop);
        bitmapCanvas.drawBitmap(bitmapTop, 0, 0, paint);
        // Despite the local name this is the list's visible height; it becomes viewPortHeight,
        // while contentHeight becomes shotRecyclerView2's offsetHeight, the total height.
        int offsetHeight = mRecyclerView.getMeasuredHeight();
        shotRecyclerView2(contentHeight, offsetHeight);
    }

    /**
     * 开始拼接
     *
     * @param bitmap1
     */
    private void drawNext(Bitmap bitmap1) {
        // The list image goes directly under the top section; it is as wide as the list's measured
        // width, so a narrower list leaves the white fill at the right.
        bitmapCanvas.drawBitmap(bitmap1, 0, heightTop, paint);
        // 底部视图绘制在顶部视图与列表内容之后
        Bitmap bitmapBottom = getLinearLayoutBitmap(llBottomView, widthBottom, heightBottom);
        bitmapCanvas.drawBitmap(bitmapBottom, 0, heightTop + contentHeight, paint);

        String path = null;
        try {
            // The uncompressed composite is saved first; its path is then both measured by
            // getImageRatio and used as the compressor's input file.
            path = ImageUtils.saveBitmapBackPath(bitmapAll);
            float imageRatio = ImageUtils.getImageRatio(path);
            // The ratio sets the maximum output width: 12.0 gives 750, 6.0 gives 900, and 3.0
            // keeps the screen width.
            if (imageRatio >= 10){
                // 长宽比不小于10时使用750宽度
                finalCompressLongPictureWidth = 750;
            } else if (imageRatio >= 5 && imageRatio < 10) {
                finalCompressLongPictureWidth = 900;
            } else {
                finalCompressLongPictureWidth = longPictureWidth;
            }
            try {
                // A maximum height of Integer.MAX_VALUE leaves only the width as a limit; the
                // timestamp in milliseconds gives each result its own file name.
                path = new CompressHelper.Builder(context)
                        .setMaxWidth(finalCompressLongPictureWidth)
                        .setMaxHeight(2147483647)
                        .setQuality(80)
                        .setFileName("picture_" + System.currentTimeMillis()) // 设置你需要修改的文件名
                        .setCompressFormat(Bitmap.CompressFormat.JPEG) // 设置默认压缩为jpg格式
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/longPicture/")
                        .build().compressToFile(new File(path)).getAbsolutePath();
            } catch (OutOfMemoryError e) {
                // The retry halves the width and lowers quality to 50, so 750 becomes 375; this
                // second attempt has no OutOfMemoryError handler of its own.
                finalCompressLongPictureWidth  = finalCompressLongPictureWidth / 2;
                path = new CompressHelper.Builder(context)
                        .setMaxWidth(finalCompressLongPictureWidth)
                        .setMaxHeight(2147483647)
                        .setQuality(50)
                        .setFileName("picture_" + System.currentTimeMillis()) // 设置你需要修改的文件名
                        .setCompressFormat(Bitmap.CompressFormat.JPEG) // 设置默认压缩为jpg格式
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/longPicture/")
                        .build().compressToFile(new File(path)).getAbsolutePath();
            }
            Log.d("DrawLongPictureUtil", "最终生成的长图路径为：" + path);
            // Both callbacks run on the thread that called drawNext, which is the UI thread when
            // drawNext is reached from a posted Runnable.
            if (listener != null) {
                //通知监听者成功的处理
                listener.onSuccess(path);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                //通知监听者失败的处理
                listener.onFail();
            }
        }
    }

    /**
     * 逐个绘制 RecyclerView 的全部 Item 并拼接成一张图
     *
     * @param recyclerView
     * @return 拼接后的图片，没有 Adapter 时为 null
     */
    public Bitmap shotRecyclerView(RecyclerView recyclerView) {
        // Nothing is scrolled here: each position gets a freshly bound ViewHolder, measured at the
        // list's width, whose drawing cache is stored in an LruCache keyed by the position, and a
        // second pass stacks the cached bitmaps top to bottom.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            // 使用最大内存的 1/8 作为缓存大小
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024L) / 8;
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
            Paint paint = new Paint();
            int height = 0;
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmapCache.put(String.valueOf(i), drawingCache);
                }
                // The total height includes every item, even those whose cache was null; when an
                // entry is skipped the following items move up and the unused height remains at
                // the bottom.
                height += holder.itemView.getMeasuredHeight();
            }

            // With zero items the height is 0, and Bitmap.createBitmap throws
            // IllegalArgumentException for a zero height.
            bigBitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = recyclerView.getBackground();
            // Only a solid ColorDrawable background is copied; any other background leaves the
            // canvas transparent.
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }

            int drawHeight = 0;
            for (int i = 0; i < size; i++) {
                // The get can return null if the drawing cache was null or the entry was evicted,
                // and such entries are skipped.
                Bitmap bitmap = bitmapCache.get(String.valueOf(i));
                if (bitmap == null) {
                    continue;
                }
                bigCanvas.drawBitmap(bitmap, 0, drawHeight, paint);
                // Advancing by each bitmap's own height keeps the items contiguous.
                drawHeight += bitmap.getHeight();
                bitmap.recycle();
            }
        }
        return bigBitmap;
    }

    /**
     * 通过 RecyclerView.draw 逐屏滚动截取内容并拼接
     *
     * @param offsetHeight     此RecyclerView的全部高度
     * @param viewPortHeight RecyclerView可视区域高度
     */
    public void shotRecyclerView2(final int offsetHeight, final int viewPortHeight) {
        // Every path here ends in drawNext, so startDraw must already have created bitmapCanvas
        // and measured the sections.
        final RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null) {
            // 移动到顶端
            while (mRecyclerView.canScrollVertically(-1)) {
                // Scrolls up by whole viewports until the list reports it cannot scroll further,
                // so the first capture starts at the top of the list.
                mRecyclerView.scrollBy(0, -viewPortHeight);// 往0，负方向，上移
            }

            // 创建画布
            final Bitmap bigBitmap = Bitmap.createBitmap(mRecyclerView.getMeasuredWidth(), offsetHeight, Bitmap.Config.ARGB_8888);
            final Canvas bigCanvas = new Canvas(bigBitmap);// 截图后的bitmap生成位图
            Drawable lBackground = mRecyclerView.getBackground();
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            // A one-element array lets the anonymous Runnable advance the offset, since captured
            // locals must be effectively final.
            final int[] drawOffset = {0};// 原有的canvas画布绘制画布完成,绘制的高度
            // A list no taller than its viewport needs one synchronous capture, after which
            // drawNext runs immediately.
            if (offsetHeight <= viewPortHeight) {
                Bitmap bitmap = Bitmap.createBitmap(mRecyclerView.getWidth(), mRecyclerView.getHeight(), Bitmap.Config.ARGB_8888);
                final Canvas canvas2 = new Canvas(bitmap);// 截图后的bitmap生成位图
                mRecyclerView.draw(canvas2);
                bigCanvas.drawBitmap(bitmap, 0, drawOffset[0], paint);//bitmap截图后的高度，所有截图的bitmap.getHeight()都一定，位移到的高度drawOffset[0]不一定。
                drawNext(bigBitmap);
            } else {
                // Each run captures the current screen, starts a smooth scroll by one viewport and
                // reposts itself, so every later capture happens 2000 ms after the previous scroll
                // began.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With total 2500 and viewport 1000, run one draws at 0, run two at 1000,
                        // and run three sees 2000 + 1000 ≥ 2500 and takes the final branch.
                        if (drawOffset[0] + viewPortHeight < offsetHeight) {
                            Bitmap bitmap = Bitmap.createBitmap(mRecyclerView.getWidth(), mRecyclerView.getHeight(), Bitmap.Config.ARGB_8888);
                            final Canvas canvas2 = new Canvas(bitmap);// 截图后的bitmap生成位图
                            mRecyclerView.draw(canvas2);
                            bigCanvas.drawBitmap(bitmap, 0, drawOffset[0], paint);
                            drawOffset[0] += viewPortHeight;
                            // 移动一屏高度,上移
                            mRecyclerView.smoothScrollBy(0, viewPortHeight);
                            try {
                                bitmap.recycle();// 回收recycleView的位图
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mRecyclerView.postDelayed(this, 2000);
                        } else {
                            // scrollbarHeight is the height still missing and crop_off the part of
                            // a viewport above it: with total 2500 and viewport 1000 both are 500,
                            // so rows 500 to 999 of the last capture are drawn at y = 2000; with
                            // total 2000 they are 1000 and 0 and the whole capture is used.
                            int scrollbarHeight = offsetHeight - drawOffset[0];
                            // 最后一次组装，把屏幕底部的内容组装到图片底部
                            mRecyclerView.smoothScrollBy(0, scrollbarHeight);
                            // 底下多余部分：未滚动高度
                            int crop_off = viewPortHeight - (offsetHeight - drawOffset[0]);
                            // When the remainder is zero nothing is cropped and the whole last
                            // viewport is captured.
                            if (crop_off >= 0 && scrollbarHeight > 0) {
                                Bitmap bitmap = Bitmap.createBitmap(mRecyclerView.getWidth(), mRecyclerView.getHeight(), Bitmap.Config.ARGB_8888);
                                final Canvas canvas2 = new Canvas(bitmap);// 截图后的bitmap生成位图
                                mRecyclerView.draw(canvas2);
                                Bitmap temp = Bitmap.createBitmap(bitmap, 0, crop_off, bitmap.getWidth(), scrollbarHeight, null, false);
                                bigCanvas.drawBitmap(temp, 0, drawOffset[0], paint);
                                try {
                                    temp.recycle();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // When reached from here, drawNext runs on the UI thread, so saving
                            // and compressing happen there too.
                            drawNext(bigBitmap);
                        }
                    }
                }, 2000);
            }
        }
    }

    /**
     * 通过 DrawingCache 逐屏滚动截取内容并拼接
     * @param offsetHeight  RecyclerView的全部高度
     * @param viewPortHeight  RecyclerView可视区域高度
     */
    public void shotRecyclerView1(final int offsetHeight, final int viewPortHeight) {
        // Uses the same scroll, offset and crop arithmetic as shotRecyclerView2, but reads each
        // screen from the list's drawing cache instead of calling draw.
        final RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null) {
            // 移动到顶端
            while (mRecyclerView.canScrollVertically(-1)) {
                mRecyclerView.scrollBy(0, -viewPortHeight);// 往0，负方向，上移
            }

            // 创建画布
            final Bitmap bigBitmap = Bitmap.createBitmap(mRecyclerView.getMeasuredWidth(), offsetHeight, Bitmap.Config.ARGB_8888);
            final Canvas bigCanvas = new Canvas(bigBitmap);// 截图后的bitmap生成位图
            Drawable lBackground = mRecyclerView.getBackground();
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            final int[] drawOffset = {0};// 原有的canvas画布绘制画布完成,绘制的高度
            if (offsetHeight <= viewPortHeight) {
                mRecyclerView.setDrawingCacheEnabled(true);
                mRecyclerView.buildDrawingCache();
                Bitmap bitmap1 = Bitmap.createBitmap(mRecyclerView.getDrawingCache(), 0, 0, mRecyclerView.getWidth(), mRecyclerView.getHeight());
                bigCanvas.drawBitmap(bitmap1, 0, drawOffset[0], paint);//bitmap截图后的高度，所有截图的bitmap.getHeight()都一定，位移到的高度drawOffset[0]不一定。
                // Disabling and destroying the cache after each capture makes the next
                // buildDrawingCache start anew from the scrolled content.
                mRecyclerView.setDrawingCacheEnabled(false);
                mRecyclerView.destroyDrawingCache();
                drawNext(bigBitmap);
            } else {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (drawOffset[0] + viewPortHeight < offsetHeight) {
                            mRecyclerView.setDrawingCacheEnabled(true);
                            mRecyclerView.buildDrawingCache();
                            Bitmap bitmap1 = Bitmap.createBitmap(mRecyclerView.getDrawingCache(), 0, 0, mRecyclerView.getWidth(), mRecyclerView.getHeight());
                            bigCanvas.drawBitmap(bitmap1, 0, drawOffset[0], paint);
                            drawOffset[0] += viewPortHeight;
                            // 移动一屏高度,上移
                            mRecyclerView.smoothScrollBy(0, viewPortHeight);
                            try {
                                bitmap1.recycle();// 回收recycleView的位图
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mRecyclerView.setDrawingCacheEnabled(false);
                            mRecyclerView.destroyDrawingCache();
                            mRecyclerView.postDelayed(this, 2000);
                        } else {
                            int scrollbarHeight = offsetHeight - drawOffset[0];
                            // 最后一次组装，把屏幕底部的内容组装到图片底部
                            mRecyclerView.smoothScrollBy(0, scrollbarHeight);
                            // 底下多余部分：未滚动高度
                            int crop_off = viewPortHeight - (offsetHeight - drawOffset[0]);
                            if (crop_off >= 0 && scrollbarHeight > 0) {
                                mRecyclerView.setDrawingCacheEnabled(true);
                                mRecyclerView.buildDrawingCache();
                                Bitmap bitmap1 = Bitmap.createBitmap(mRecyclerView.getDrawingCache(), 0, 0, mRecyclerView.getWidth(), mRecyclerView.getHeight());
                                Bitmap temp = Bitmap.createBitmap(bitmap1, 0, crop_off, bitmap1.getWidth(), scrollbarHeight, null, false);
                                bigCanvas.drawBitmap(temp, 0, drawOffset[0], paint);
                                try {
                                    temp.recycle();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mRecyclerView.setDrawingCacheEnabled(false);
                                mRecyclerView.destroyDrawingCache();
                            }
                            drawNext(bigBitmap);
                        }
                    }
                }, 2000);
            }
        }
    }
}
