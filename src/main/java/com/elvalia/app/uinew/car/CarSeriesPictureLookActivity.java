/*
 * Shows a series' pictures as one tab per gallery, opening on a chosen gallery and picture. start
 * packs the whole serializable bean plus a page index and a picture position into the intent.
 * onCreate reads them back, fills in the series name and price, and builds one fragment per
 * gallery. It sends no request and works only from the intent data.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.ui.adapter.ViewPagerAdapter;
import com.elvalia.app.uinew.car.bean.CarSeriesPictureBean;
import com.elvalia.app.uinew.car.fragment.CarSeriesPictureLookFragment;
import com.elvalia.app.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesPictureLookActivity extends BaseActivity {

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tv_car_name)
    TextView tvCarName;

    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;

    private Unbinder unbinder;

    public static void start(Context context, CarSeriesPictureBean carSeriesPictureBean,
                             int selectPage, int selectPosition) {
        Intent intent = new Intent(context, CarSeriesPictureLookActivity.class);
        intent.putExtra("data", carSeriesPictureBean);
        intent.putExtra("selectPage", selectPage);
        intent.putExtra("selectPosition", selectPosition);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_series_picture_look);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false)
                .init();
        // Both default to 0 when the extras are absent, so the first picture of the first gallery
        // opens.
        int selectPage = getIntent().getIntExtra("selectPage", 0);
        int selectPosition = getIntent().getIntExtra("selectPosition", 0);
        CarSeriesPictureBean carSeriesPictureBean = (CarSeriesPictureBean) getIntent().getSerializableExtra("data");
        // A null bean or an empty gallery list leaves the text views blank and the pager without
        // an adapter.
        if (carSeriesPictureBean != null) {
            if (!ListUtil.isNullOrEmpty(carSeriesPictureBean.getGallery_list())) {
                tvCarName.setText(carSeriesPictureBean.getSeries_name());
                // The price text gets the 万 suffix appended, for example "12.5" becomes "12.5万".
                tvCarPrice.setText(String.format("%s万", carSeriesPictureBean.getPrice()));
                List<CarSeriesPictureBean.Gallery> galleryList = carSeriesPictureBean.getGallery_list();
                List<String> pageTitle = new ArrayList<>();
                List<Fragment> listFragment = new ArrayList<>();
                for (int i = 0; i < galleryList.size(); i++) {
                    pageTitle.add(galleryList.get(i).getName());
                    // Only the selected gallery's fragment receives the chosen position, and the
                    // others start at 0. For example, with selectPage 1 and selectPosition 4,
                    // gallery 1 opens at picture 4, while galleries 0 and 2 open at picture 0.
                    if (selectPage == i) {
                        listFragment.add(CarSeriesPictureLookFragment.newInstance(galleryList.get(i).getModel_list(), selectPosition));
                    } else {
                        listFragment.add(CarSeriesPictureLookFragment.newInstance(galleryList.get(i).getModel_list(), 0));
                    }
                }
                ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), listFragment, pageTitle);
                viewPager.setAdapter(viewPagerAdapter);
                viewPager.setOffscreenPageLimit(listFragment.size());
                // Runs after the adapter is set so the page exists. ViewPager clamps an index
                // beyond the last page to the last page.
                viewPager.setCurrentItem(selectPage);
                slidingTabLayout.setViewPager(viewPager);
            }
        }
    }
}
