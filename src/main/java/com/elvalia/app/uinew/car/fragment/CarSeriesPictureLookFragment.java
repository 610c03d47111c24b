/*
 * Full-screen pager of car model images, opened at a chosen position, with zoomable pages that
 * show download progress. onCreate flattens the image lists of all models in order. initEvents
 * sets a TouchImageAdapter over them and jumps to selectPosition. Each page loads its large image
 * with Glide from the host-prefixed path and registers a ProgressInterceptor listener under that
 * same URL string, which is removed when the image is ready, fails, is cleared or the page is
 * destroyed, so every add and remove must build an identical key.
 */
package com.elvalia.app.uinew.car.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.uinew.car.bean.CarSeriesPictureBean;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.glide.ProgressInterceptor;
import com.elvalia.app.widget.RoundProgressBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import car.network.base.NetworkApi;

public class CarSeriesPictureLookFragment extends BaseFragment {

    /**
     * Same flattening as the grid fragment, so a position taken from that grid picks the same
     * image when the models come in the same order.
     */
    private final List<CarSeriesPictureBean.Img> imgList = new ArrayList<>();

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Index into the flattened imgList, not into one model's images.
     */
    private int selectPosition;

    public static CarSeriesPictureLookFragment newInstance(List<CarSeriesPictureBean.Model> modelList, int selectPosition) {
        Bundle args = new Bundle();
        args.putSerializable("modelList", (Serializable) modelList);
        args.putInt("selectPosition", selectPosition);
        CarSeriesPictureLookFragment fragment = new CarSeriesPictureLookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectPosition = getArguments().getInt("selectPosition");
            List<CarSeriesPictureBean.Model> modelList = (List<CarSeriesPictureBean.Model>) getArguments().getSerializable("modelList");
            if (!ListUtil.isNullOrEmpty(modelList)) {
                for (int i = 0; i < modelList.size(); i++) {
                    List<CarSeriesPictureBean.Img> list = modelList.get(i).getImg_list();
                    if (!ListUtil.isNullOrEmpty(list)) {
                        imgList.addAll(list);
                    }
                }
            }
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_car_series_picture_look, container, false);
    }

    @Override
    protected void initEvents() {
        if (!ListUtil.isNullOrEmpty(imgList)) {
            mViewPager.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            TouchImageAdapter adapter = new TouchImageAdapter(imgList);
            mViewPager.setAdapter(adapter);
            // Called after setAdapter, because ViewPager ignores a current item while it has no
            // adapter.
            mViewPager.setCurrentItem(selectPosition);
        } else {
            mViewPager.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each page's inflated view is also its key object, which is why isViewFromObject compares by
     * identity.
     */
    public class TouchImageAdapter extends PagerAdapter {

        private final List<CarSeriesPictureBean.Img> scanImages;

        private TouchImageAdapter(List<CarSeriesPictureBean.Img> scanImages) {
            this.scanImages = scanImages;
        }

        @Override
        public int getCount() {
            return scanImages.size();
        }

        @NonNull
        @Override
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            // A new page view is inflated for each position; none are reused.
            View inflate = LayoutInflater.from(mContext.get()).inflate(R.layout.item_touch_image, container, false);
            PhotoView photoView = inflate.findViewById(R.id.iv_photo);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RoundProgressBar progressBar = inflate.findViewById(R.id.progress_bar);

            //监听加载进度
            ProgressInterceptor.addListener(NetworkApi.host("https://www.carsite.example") + scanImages.get(position).getLarge(), progressBar::setProgress);

            //加载
            Glide.with(mContext.get()).load(NetworkApi.host("https://www.carsite.example") + scanImages.get(position).getLarge()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    progressBar.setVisibility(View.GONE);
                    photoView.setImageDrawable(resource);

                    //加载完成后移除加载进度监听
                    ProgressInterceptor.removeListener(NetworkApi.host("https://www.carsite.example") + scanImages.get(position).getLarge());
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    progressBar.setVisibility(View.GONE);
                    // A failed load only hides the progress bar and drops the listener; the photo
                    // view stays empty.
                    ProgressInterceptor.removeListener(NetworkApi.host("https://www.carsite.example") + scanImages.get(position).getLarge());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    super.onLoadCleared(placeholder);
                    // A cleared request drops its listener too, so a cancelled load leaves none
                    // registered.
                    ProgressInterceptor.removeListener(NetworkApi.host("https://www.carsite.example") + scanImages.get(position).getLarge());
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // The progress bar shows at load start and is hidden when the image is
                    // ready or the load fails.
                    progressBar.setVisibility(View.VISIBLE);
                }
            });

            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            // Also drops the listener for pages destroyed before their load finished.
            ProgressInterceptor.removeListener(NetworkApi.host("https://www.carsite.example") + scanImages.get(position).getLarge());
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
