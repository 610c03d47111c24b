/*
 * Shows a list of CoverBean images in a ViewPager inside a full-screen dialog. The constructor
 * clamps the start index to the list, onCreate builds the pager and the counter, and show
 * stretches the window once it is displayed. ImageAdapter inflates each page on demand, loads the
 * best available image size with Glide, and removes the page view when the pager discards it.
 */
package com.elvalia.app.ui.dialog.imagescan;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.elvalia.app.R;
import com.elvalia.app.bean.CoverBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the given images, opened at the given index, with an "n/total" counter.
 * Tapping an image closes the dialog.
 */
public class ImageScanDialog extends Dialog {

    private final List<CoverBean> mImageList;
    private final int mStartIndex;

    public ImageScanDialog(Context context, List<CoverBean> imageList, int startIndex) {
        super(context, R.style.transcuteMiddstyle);
        // A null list becomes an empty one, so getCount and the counter always have a list to
        // read.
        mImageList = imageList == null ? new ArrayList<>() : imageList;
        // Clamps the index into range: with 5 images, -2 gives 0 and 9 gives 4. With an empty
        // list, size minus one is -1, so the result is 0.
        mStartIndex = Math.max(0, Math.min(startIndex, mImageList.size() - 1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_scan);
        // Unlike CommonDialog, a tap outside the content closes this dialog.
        setCanceledOnTouchOutside(true);
        initView();
    }

    @Override
    public void show() {
        // The flags and the full size are applied after super.show(), once the window exists, and
        // they replace whatever size the theme gives.
        super.show();
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attr);
        }
    }

    private void initView() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        TextView tvNum = findViewById(R.id.tv_num);
        viewPager.setAdapter(new ImageAdapter());
        viewPager.setCurrentItem(mStartIndex);
        // The counter is 1-based: index 0 of 3 images shows 1/3, and with no images it shows 1/0.
        tvNum.setText(String.format("%d/%d", mStartIndex + 1, mImageList.size()));
        // The listener is added after setCurrentItem, so the first position comes from the line
        // above and not from this listener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvNum.setText(String.format("%d/%d", position + 1, mImageList.size()));
            }
        });
    }

    /**
     * The large image when there is one, else the medium, else the small one.
     */
    private static String getUrl(CoverBean bean) {
        // Empty or null URLs are skipped; if all three are empty, the small URL is returned as it
        // is.
        if (!TextUtils.isEmpty(bean.getLUrl())) {
            return bean.getLUrl();
        }
        if (!TextUtils.isEmpty(bean.getMUrl())) {
            return bean.getMUrl();
        }
        return bean.getSUrl();
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without being attached, then added to the container below, as PagerAdapter
            // expects before the page is returned.
            View page = LayoutInflater.from(getContext()).inflate(R.layout.item_touch_image, container, false);
            ImageView imageView = page.findViewById(R.id.iv_photo);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The layout's progress bar is hidden outright, so no loading state shows while Glide
            // fetches the image.
            page.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            imageView.setOnClickListener(v -> dismiss());
            Glide.with(getContext()).load(getUrl(mImageList.get(position))).into(imageView);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem returned; isViewFromObject depends on the
            // page and its key being that one view.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
