/*
 * Shows a full-screen, swipeable gallery of example pictures that opens at a given index, with a
 * caption and a position counter. TouchImageAdapter builds one zoomable PhotoView page per list
 * entry and loads each image through GlideUtils. A page-change listener keeps the caption and
 * counter in step with the pager. The window is made full screen in show() rather than in
 * onCreate.
 */
package com.elvalia.app.uinew.car.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarExamplePictureBean;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.RoundProgressBar;

import java.util.List;

public class CarShootPictureDialog extends Dialog {

    private final Activity mContext;
    private final List<CarExamplePictureBean> mPictureBeanList;
    /**
     * Index of the first page shown. When the list is non-empty it must lie within the list's
     * bounds, since it indexes the list directly.
     */
    private final int selectPosition;

    public CarShootPictureDialog(Context context, List<CarExamplePictureBean> pictureBeanList, int selectPosition) {
        super(context, R.style.transcuteMiddstyle);
        mContext = (Activity) context;
        this.mPictureBeanList = pictureBeanList;
        this.selectPosition = selectPosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_shoot_picture);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show(), which on the first show has already run onCreate and set
        // the content. The full-screen flag and match-parent size are therefore applied on every
        // show.
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
        }
    }

    private void initView() {
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        TextView tvNum = (TextView) findViewById(R.id.tv_num);

        // The caption and counter are set here because setCurrentItem is called before the page
        // listener is added, so onPageSelected does not fire for the starting page.
        if (!ListUtil.isNullOrEmpty(mPictureBeanList)) {
            tvName.setText(mPictureBeanList.get(selectPosition).getTitle());
            // The denominator is the list size, for example position 4 of 10 shows
            // "5/10".
            tvNum.setText(String.format("%d/%d", (selectPosition + 1), mPictureBeanList.size()));
        }
        viewPager.setAdapter(new TouchImageAdapter(mPictureBeanList));
        viewPager.setCurrentItem(selectPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (!ListUtil.isNullOrEmpty(mPictureBeanList)) {
                    tvName.setText(mPictureBeanList.get(position).getTitle());
                    tvNum.setText(String.format("%d/%d", (position + 1), mPictureBeanList.size()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The ViewPager asks for pages on demand. Each page is inflated without being attached, added
     * to the container in instantiateItem and removed again in destroyItem.
     */
    public class TouchImageAdapter extends PagerAdapter {

        private final List<CarExamplePictureBean> scanImages;

        private TouchImageAdapter(List<CarExamplePictureBean> scanImages) {
            this.scanImages = scanImages;
        }

        @Override
        public int getCount() {
            return scanImages.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View parent = LayoutInflater.from(mContext).inflate(R.layout.item_touch_image, container, false);
            PhotoView photoView = (PhotoView) parent.findViewById(R.id.iv_photo);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RoundProgressBar progressBar = (RoundProgressBar) parent.findViewById(R.id.progress_bar);
            // The page's progress indicator is hidden and the image is loaded straight into the
            // PhotoView.
            progressBar.setVisibility(View.GONE);
            GlideUtils.loadImageView(mContext, scanImages.get(position).getImg(), photoView);
            container.addView(parent);
            return parent;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }
    }
}
