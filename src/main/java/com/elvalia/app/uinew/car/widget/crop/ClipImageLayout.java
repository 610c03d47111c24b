/*
 * Displays a decoded picture in a full-size ImageView driven by one Matrix, and draws a shaded
 * overlay with a bordered crop frame on top. updateFrame places the frame from the view size,
 * padding and proportion, then calls fitImage, which resets the matrix so the picture just covers
 * the frame. Every later change to the matrix, whether a drag in onTouchEvent or a pinch in the
 * scale listener, goes through applyMatrix, which pushes the picture back over the frame. clip
 * maps the frame back through the inverted matrix to cut the covered pixels out of the bitmap.
 */
package com.elvalia.app.uinew.car.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Shows a picture under a crop frame of a set width:height proportion, centered and as wide as
 * the view less the horizontal padding. The picture can be moved and pinch-zoomed but always
 * covers the frame; clip() returns the part of the picture inside the frame.
 */
public class ClipImageLayout extends FrameLayout {

    private static final String TAG = "ClipImageLayout";
    /**
     * Longest side a loaded picture is reduced to.
     */
    private static final int MAX_SIDE = 2048;
    /**
     * Zoom ceiling, as a multiple of the cover scale mMinScale rather than of the bitmap's own
     * size.
     */
    private static final float MAX_ZOOM = 4f;

    private final ImageView mImageView;
    /**
     * Maps bitmap pixels to view coordinates. It is only ever built from a uniform scale plus
     * translations, which lets currentScale read a single entry.
     */
    private final Matrix mMatrix = new Matrix();
    private final RectF mFrame = new RectF();
    private final Paint mShadePaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;

    private Bitmap mBitmap;
    private int mHorizontalPadding;
    private int mProportionWidth = 1;
    private int mProportionHeight = 1;
    /**
     * Scale at which the picture just covers the frame; set by fitImage and used as the zoom
     * floor.
     */
    private float mMinScale;
    private float mLastX;
    private float mLastY;
    /**
     * Number of fingers on the previous event, so a change can be spotted and the drag restarted
     * without a jump.
     */
    private int mLastPointerCount;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        // MATRIX makes the ImageView draw through the matrix handed over in applyMatrix instead of
        // fitting the picture itself.
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mShadePaint.setColor(Color.parseColor("#99000000"));
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(dp(1));
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = detector.getScaleFactor();
                // Example: with mMinScale 0.5, a current scale of 1.8 and a factor of 1.2, the
                // result 2.16 is cut to the ceiling of 2.0.
                float target = Math.max(mMinScale, Math.min(scale * factor, mMinScale * MAX_ZOOM));
                // Scaling by the ratio target/scale lands exactly on target; in the example 2.0 /
                // 1.8 ≈ 1.11, taken about the fingers' focus so that point stays put.
                mMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                // Zooming out about an off-center focus can pull an edge inside the frame;
                // applyMatrix shifts it back.
                applyMatrix();
                return true;
            }
        });
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Space left and right of the frame, in dp.
     */
    public void setHorizontalPadding(int padding) {
        // Stored in pixels: 16 dp on a 3x density screen gives 48 px.
        mHorizontalPadding = (int) dp(padding);
        updateFrame();
    }

    /**
     * Width:height of the frame, e.g. 3, 2.
     */
    public void setProportion(int width, int height) {
        // Zero or negative sides are ignored, which keeps the divisions in updateFrame from
        // dividing by zero.
        if (width > 0 && height > 0) {
            mProportionWidth = width;
            mProportionHeight = height;
            updateFrame();
        }
    }

    /**
     * Loads the picture at path, reduced to a workable size and turned upright by its EXIF data.
     */
    public void setImageDrawable(String path) {
        // A null or undecodable path leaves mBitmap null, so the image is cleared, and fitImage,
        // touch and clip do nothing.
        mBitmap = decode(path);
        mImageView.setImageBitmap(mBitmap);
        // Discards any earlier zoom or drag. Until the frame has a size this does nothing, and
        // updateFrame fits the picture later.
        fitImage();
    }

    /**
     * The part of the picture inside the frame, or null when there is no picture or the view has
     * not been laid out.
     */
    public Bitmap clip() {
        if (mBitmap == null || mFrame.isEmpty()) {
            return null;
        }
        // The inverse turns view coordinates back into bitmap pixels; a matrix that cannot be
        // inverted yields no crop.
        Matrix inverse = new Matrix();
        if (!mMatrix.invert(inverse)) {
            return null;
        }
        RectF source = new RectF(mFrame);
        inverse.mapRect(source);
        // Rounding can step a pixel past the bitmap, so each side is clamped to the bitmap's
        // bounds.
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int right = Math.min(mBitmap.getWidth(), Math.round(source.right));
        int bottom = Math.min(mBitmap.getHeight(), Math.round(source.bottom));
        if (right <= left || bottom <= top) {
            return null;
        }
        // Example: with scale 0.5 and translation (48, 100), a frame from (48, 100) to (1032, 756)
        // maps to pixels (0, 0) to (1968, 1312).
        return Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
    }

    private static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longest side fits: a 5000×3000 file gives 5000, then 2500,
        // then 1250 at sample 4. Integer division means 4097 / 2 = 2048 already fits.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            // Mirrored and unknown orientations fall to default and get no rotation.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            // On a failed EXIF read the error is logged and the picture is kept as decoded,
            // without rotation.
            Log.e(TAG, "exif", e);
        }
        if (degrees != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(degrees);
            // A turn of 90 or 270 swaps width and height, so later code reads the size from the
            // returned bitmap; the true flag filters the rotated pixels.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
        }
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrame();
    }

    /**
     * Places the frame: as wide as the view less the padding, or as high as the view when the
     * proportion would make it taller, centered either way.
     */
    private void updateFrame() {
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is 0 and the frame stays empty; onSizeChanged calls back once
        // there is a size.
        if (width == 0 || height == 0) {
            return;
        }
        // Keeps the frame at least 1 px wide even when the padding exceeds the view width.
        float frameWidth = Math.max(1, width - 2 * mHorizontalPadding);
        float frameHeight = frameWidth * mProportionHeight / mProportionWidth;
        // Example: a 1080×500 view with 48 px padding and 3:2 gives 984×656, which is too tall, so
        // the frame becomes 750×500.
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = frameHeight * mProportionWidth / mProportionHeight;
        }
        float left = (width - frameWidth) / 2f;
        float top = (height - frameHeight) / 2f;
        mFrame.set(left, top, left + frameWidth, top + frameHeight);
        // Refitting here means any size, padding or proportion change drops the user's zoom and
        // position.
        fitImage();
        invalidate();
    }

    /**
     * Scales the picture to just cover the frame and centers it there.
     */
    private void fitImage() {
        if (mBitmap == null || mFrame.isEmpty()) {
            return;
        }
        int bw = mBitmap.getWidth();
        int bh = mBitmap.getHeight();
        // The larger ratio covers both sides: a 2000×1500 bitmap in a 984×656 frame gives
        // max(0.492, 0.437) = 0.492, so the picture is drawn at 984×738.
        mMinScale = Math.max(mFrame.width() / bw, mFrame.height() / bh);
        mMatrix.setScale(mMinScale, mMinScale);
        // Centering splits the overflow: in that example the 82 px of extra height leaves 41 px
        // above and 41 px below the frame.
        mMatrix.postTranslate(mFrame.centerX() - bw * mMinScale / 2f, mFrame.centerY() - bh * mMinScale / 2f);
        applyMatrix();
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // This holds because the matrix carries a uniform scale with no rotation or skew.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the picture back where it leaves part of the frame uncovered, then shows it.
     */
    private void applyMatrix() {
        if (mBitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // Scale never drops below mMinScale, so the picture is at least frame-sized and at most
        // one side per axis can be uncovered, which the else-if relies on. Example: a left edge at
        // 60 with the frame's left at 48 gives dx = -12.
        if (rect.left > mFrame.left) {
            dx = mFrame.left - rect.left;
        } else if (rect.right < mFrame.right) {
            dx = mFrame.right - rect.right;
        }
        if (rect.top > mFrame.top) {
            dy = mFrame.top - rect.top;
        } else if (rect.bottom < mFrame.bottom) {
            dy = mFrame.bottom - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        mImageView.setImageMatrix(mMatrix);
        mImageView.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when there is no picture or frame lets the touch go to other views.
        if (mBitmap == null || mFrame.isEmpty()) {
            return false;
        }
        // The pinch detector sees every event first, and dragging is suppressed while it is in
        // progress.
        mScaleDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        float x = 0;
        float y = 0;
        // The drag follows the average of all finger positions, so two fingers pan as one.
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        int action = event.getActionMasked();
        // A finger going down or up moves the center of the fingers; start over from there.
        if (count != mLastPointerCount || action == MotionEvent.ACTION_DOWN) {
            mLastPointerCount = count;
        } else if (action == MotionEvent.ACTION_MOVE && !mScaleDetector.isInProgress()) {
            // Moves the picture by how far the finger center traveled since the previous event.
            mMatrix.postTranslate(x - mLastX, y - mLastY);
            applyMatrix();
        }
        mLastX = x;
        mLastY = y;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mLastPointerCount = 0;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the shade and the border lie over the picture.
        super.dispatchDraw(canvas);
        if (mFrame.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Four bands around the frame: full-width bands above and below, then left and right
        // strips only as tall as the frame, so no area is shaded twice.
        canvas.drawRect(0, 0, width, mFrame.top, mShadePaint);
        canvas.drawRect(0, mFrame.bottom, width, height, mShadePaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mShadePaint);
        canvas.drawRect(mFrame.right, mFrame.top, width, mFrame.bottom, mShadePaint);
        canvas.drawRect(mFrame, mBorderPaint);
    }
}
