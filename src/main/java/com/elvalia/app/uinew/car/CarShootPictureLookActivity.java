/*
 * Shows the pictures of each shot category as a tab in a swipeable pager. `start` packs both
 * picture lists and the chosen page and position into an Intent, and `onCreate` reads them back
 * under the same keys. For each entry of the shot list, `onCreate` builds one tab title and one
 * `CarShootPictureLookFragment`; only the chosen page gets the chosen position. The tab strip and
 * the pager are kept in step by two listeners, and each change of page resets the title bar to
 * "1/N". The view binding made in `onCreate` is released in `onDestroy`.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.ui.adapter.ViewPagerAdapter;
import com.elvalia.app.uinew.car.bean.CarExamplePictureBean;
import com.elvalia.app.uinew.car.bean.CarShootPictureBean;
import com.elvalia.app.uinew.car.fragment.CarShootPictureLookFragment;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.TitleBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarShootPictureLookActivity extends BaseActivity {

    /**
     * The lists are cast to Serializable to go into the Intent, so a list type that does not
     * implement Serializable throws ClassCastException here. The four keys must match the ones
     * read in `onCreate`.
     */
    public static void start(Context context, List<CarExamplePictureBean> mPictureBeanList, List<CarShootPictureBean> mCarShootPictureBeanList,int selectPage,int selectPosition) {
        Intent intent = new Intent(context, CarShootPictureLookActivity.class);
        intent.putExtra("mPictureBeanList", (Serializable) mPictureBeanList);
        intent.putExtra("mCarShootPictureBeanList", (Serializable) mCarShootPictureBeanList);
        intent.putExtra("selectPage",selectPage);
        intent.putExtra("selectPosition",selectPosition);
        context.startActivity(intent);
    }

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;//自定义Tab

    @BindView(R.id.viewPager)
    ViewPager viewPager;//ViewPager控件
    @BindView(R.id.title_bar)
    public TitleBarView mTitleBarView;


    /**
     * Set by `ButterKnife.bind` in `onCreate`, so it is still null if the activity is destroyed
     * before binding.
     */
    private Unbinder unbinder;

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
        setContentView(R.layout.activity_car_shoot_picture_look);
        // Binding must follow `setContentView`, because the views it looks up only exist once the
        // layout is inflated.
        unbinder
                = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false)
                .init();

        // Both indexes default to 0 when the extra is missing, which opens the first tab at its
        // first picture.
        int selectPage = getIntent().getIntExtra("selectPage",0);
        int selectPosition = getIntent().getIntExtra("selectPosition",0);
        List<CarExamplePictureBean> mPictureBeanList = (List<CarExamplePictureBean>) getIntent().getSerializableExtra("mPictureBeanList");
        List<CarShootPictureBean> mCarShootPictureBeanList = (List<CarShootPictureBean>) getIntent().getSerializableExtra("mCarShootPictureBeanList");
        // With a null or empty shot list, no adapter is set and the tabs, pager and title stay
        // empty. `mPictureBeanList` is not checked and is passed to the fragments as it is.
        if (!ListUtil.isNullOrEmpty(mCarShootPictureBeanList)) {
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < mCarShootPictureBeanList.size(); i++) {
                titles.add(mCarShootPictureBeanList.get(i).getType_name());
                // Example: with selectPage 1, selectPosition 3 and 5 items on page 1, page 1
                // starts at picture 3 and the title reads "4/5", while every other page starts at
                // 0. If selectPage matches no index, the title is never set.
                if (selectPage == i) {
                    fragments.add(CarShootPictureLookFragment.newInstance(mPictureBeanList, mCarShootPictureBeanList,mCarShootPictureBeanList.get(i).getItem(),selectPosition));
                    // The expression is evaluated left to right, so `selectPosition + 1` is added
                    // as integers before the string is joined: 3 + 1 + "/" gives "4/".
                    mTitleBarView.setTitle(selectPosition + 1 + "/" + mCarShootPictureBeanList.get(i).getItem().size());
                } else {
                    fragments.add(CarShootPictureLookFragment.newInstance(mPictureBeanList, mCarShootPictureBeanList,mCarShootPictureBeanList.get(i).getItem(),0));
                }
            }
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(adapter);
            // The limit equals the page count, so every fragment stays alive instead of being
            // rebuilt when the user swipes back to it.
            viewPager.setOffscreenPageLimit(fragments.size());
            // This runs before the page listener is added, so the initial selection does not
            // overwrite the "4/5" style title set above with "1/N".
            viewPager.setCurrentItem(selectPage);


            // The tab strip takes its tabs from the pager, so this call must come after
            // `setAdapter`.
            slidingTabLayout.setViewPager(viewPager);
            slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // The title is reset to "1/N", where N is the item count of the tapped page,
                    // whatever picture that page's fragment is showing.
                    mTitleBarView.setTitle("1/" + mCarShootPictureBeanList.get(position).getItem().size());
                    viewPager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });


            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Swiping also resets the title to "1/N" and moves the tab strip to match. A
                    // tab tap reaches here too through `setCurrentItem`, which sets the same title
                    // a second time.
                    mTitleBarView.setTitle("1/" + mCarShootPictureBeanList.get(position).getItem().size());
                    slidingTabLayout.setCurrentTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


}
