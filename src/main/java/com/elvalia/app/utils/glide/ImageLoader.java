/*
 * Loads images into ImageView widgets through Glide with a center crop, rounded corners, a circle
 * crop or GIF decoding. The public overloads only choose defaults (corner 0, placeholder id 0) and
 * forward to four private helpers. The helpers are split by remote URL versus local resource and
 * by rounded versus circle shape. Each helper takes its context from the view and returns without
 * loading when the view or its context is null. loadFullImage instead scales the decoded bitmap to
 * the view's measured size itself.
 */
package com.elvalia.app.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.elvalia.app.utils.DisplayUtil;

public class ImageLoader {

    public static void loadCircle(ImageView imageView, String url) {
        loadCircleRemote(imageView, url, 0);
    }

    public static void loadCircle(ImageView imageView, String url, int placeResId) {
        loadCircleRemote(imageView, url, placeResId);
    }

    public static void loadCircle(ImageView imageView, int resId) {
        loadCircleLocal(imageView, resId);
    }

    /**
     * A plain load takes the rounded path with corner 0, which applies only a center crop.
     */
    public static void load(ImageView imageView, String url) {
        loadRoundRemote(imageView, url, 0, 0);
    }

    public static void load(ImageView imageView, String url, int placeResId) {
        loadRoundRemote(imageView, url, 0, placeResId);
    }

    public static void load(ImageView imageView, int resId) {
        loadRoundLocal(imageView, resId, 0);
    }

    public static void loadRound(ImageView imageView, String url, int corner) {
        loadRoundRemote(imageView, url, corner, 0);
    }

    public static void loadRound(ImageView imageView, String url, int corner, int placeResId) {
        loadRoundRemote(imageView, url, corner, placeResId);
    }

    public static void loadRound(ImageView imageView, int resId, int corner) {
        loadRoundLocal(imageView, resId, corner);
    }

    public static void loadFullImage(final Context context, final ImageView imageView, String url) {
        if (context == null) {
            return;
        }

        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Null arrives when Glide clears the target; only a real bitmap is scaled.
                        if (resource == null) {
                            return;
                        }

                        // Uses the view's current measured size, so a view that has not been laid
                        // out yet (width or height 0) gets no image from this load.
                        int imageWidth = imageView.getWidth();
                        int imageHeight = imageView.getHeight();
                        if (imageWidth <= 0 || imageHeight <= 0) {
                            return;
                        }
                        int bitWidth = resource.getWidth();
                        int bitHeight = resource.getHeight();
                        if (bitWidth <= 0 || bitHeight <= 0) {
                            return;
                        }
                        Matrix matrix = new Matrix();
                        // Each axis is scaled on its own, so the aspect ratio is not kept: a
                        // 200x100 bitmap in a 400x400 view gets scales 2.0 and 4.0 and ends up
                        // 400x400.
                        double widthScale = imageWidth * 1.0 / bitWidth;
                        double heightScale = imageHeight * 1.0 / bitHeight;

                        matrix.postScale((float) widthScale, (float) heightScale);
                        // The view receives this new filtered bitmap, not the decoded resource
                        // Glide delivered.
                        Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0,
                                bitWidth, bitHeight, matrix, true);

                        imageView.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Load GIF
     */
    public static void loadGif(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }

        Context context = imageView.getContext();
        if (context == null) {
            return;
        }

        // asGif yields a GifDrawable, so the view shows the animation rather than a still bitmap.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    /**
     * Resource-id variant with the same null checks and GIF decoding as the URL form above.
     */
    public static void loadGif(ImageView imageView, int resId) {
        if (imageView == null) {
            return;
        }

        Context context = imageView.getContext();
        if (context == null) {
            return;
        }

        Glide.with(context)
                .asGif()
                .load(resId)
                .into(imageView);
    }

    private static void loadRoundLocal(ImageView imageView, int resId, int corner) {
        if (imageView == null) {
            return;
        }

        Context context = imageView.getContext();
        if (context == null) {
            return;
        }

        RequestOptions cropOption = new RequestOptions();
        // With a positive corner, CenterCrop runs before RoundedCorners so the corners are cut on
        // the cropped shape; the corner passes through DisplayUtil.dipToPx first, and zero or
        // negative skips rounding.
        if (corner > 0) {
            cropOption.transforms(new CenterCrop(),
                    new RoundedCorners(DisplayUtil.dipToPx(corner)));
        } else {
            cropOption.centerCrop();
        }
        // ALL keeps both the source data and the transformed result in the disk cache.
        cropOption.diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context).load(resId)
                .apply(cropOption)
                .into(imageView);
    }

    private static void loadRoundRemote(ImageView imageView, String url, int corner, int placeResId) {
        if (imageView == null) {
            return;
        }

        Context context = imageView.getContext();
        if (context == null) {
            return;
        }

        RequestOptions cropOption = new RequestOptions();
        if (corner > 0) {
            cropOption.transforms(new CenterCrop(),
                    new RoundedCorners(DisplayUtil.dipToPx(corner)));
        } else {
            cropOption.centerCrop();
        }
        // The same id serves as the placeholder during the load and as the error image on failure;
        // callers that have no placeholder pass 0.
        cropOption.placeholder(placeResId);
        cropOption.error(placeResId);
        cropOption.diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context).load(url)
                .apply(cropOption)
                .into(imageView);
    }

    private static void loadCircleLocal(ImageView imageView, int resId) {
        if (imageView == null) {
            return;
        }

        Context context = imageView.getContext();
        if (context == null) {
            return;
        }

        RequestOptions cropOption = new RequestOptions();
        // The circle crop follows a center crop, giving a circle cut from the middle of the image.
        cropOption.transforms(new CenterCrop(),
                new CircleCrop());
        cropOption.diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context).load(resId)
                .apply(cropOption)
                .into(imageView);
    }

    /**
     * Remote circle load; as in loadRoundRemote, the placeholder id doubles as the error image.
     */
    private static void loadCircleRemote(ImageView imageView, String url, int placeResId) {
        if (imageView == null) {
            return;
        }

        Context context = imageView.getContext();
        if (context == null) {
            return;
        }

        RequestOptions cropOption = new RequestOptions();
        cropOption.transforms(new CenterCrop(),
                new CircleCrop());
        cropOption.diskCacheStrategy(DiskCacheStrategy.ALL);
        cropOption.placeholder(placeResId);
        cropOption.error(placeResId);

        Glide.with(context).load(url)
                .apply(cropOption)
                .into(imageView);
    }
}
