package com.elvalia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void loadImageView(Context context, String url, ImageView imageView) {
        load(context, url, imageView, new RequestOptions());
    }

    /**
     * errorResId is shown while loading and when the image cannot be loaded.
     */
    public static void loadImageView(Context context, String url, ImageView imageView, int errorResId) {
        load(context, url, imageView, new RequestOptions().placeholder(errorResId).error(errorResId));
    }

    /**
     * The same as loadImageView(context, url, imageView, errorResId), with the view and the url
     * the other way round.
     */
    public static void loadImageView(Context context, ImageView imageView, String url, int errorResId) {
        loadImageView(context, url, imageView, errorResId);
    }

    /**
     * Scales the image to fill the view and crops what does not fit.
     */
    public static void loadImageViewCrop(Context context, String url, ImageView imageView, int errorResId) {
        load(context, url, imageView, new RequestOptions().centerCrop().placeholder(errorResId).error(errorResId));
    }

    /**
     * Loads the image at width x height pixels and crops it to fill the view.
     */
    public static void loadImageViewSize(Context context, String url, int width, int height, ImageView imageView, int errorResId) {
        load(context, url, imageView, new RequestOptions().override(width, height).centerCrop()
                .placeholder(errorResId).error(errorResId));
    }

    /**
     * Loading for an activity that is already finishing or destroyed is skipped, as Glide refuses
     * such a request.
     */
    private static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        if (context == null || imageView == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
