/*
 * Shows a ranked list of car series for one comparison metric chosen by tab, taken from the top or
 * standard half of a CarSeriesContrastBean passed in by intent. onCreate reads the extras, wires
 * the config checkbox, the list adapter and the tab bar, selects the tab named by the incoming
 * title, then calls setData. Every later change comes back through setData with the shared fields
 * contrastBean, isHigh and title: a tab selection changes title, and a popup submit changes
 * isHigh. A callback from the adapter fills the bottom bar through setBottomData, and every
 * re-render hides that bar again.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.TabEntity;
import com.elvalia.app.uinew.car.adapter.CarSeriesChipContrastAdapter;
import com.elvalia.app.uinew.car.bean.CarSeriesContrastBean;
import com.elvalia.app.uinew.car.popup.CarSeriesChipPopup;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;
import com.elvalia.app.widget.NoDataView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 芯片对比详情
 */
public class CarSeriesChipContrastActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these view fields and unbind in onDestroy clears them, so
     * they are null before binding and after destroy.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;
    @BindView(R.id.cb_config)
    CheckBox cbConfig;
    @BindView(R.id.slidingTabLayout)
    CommonTabLayout slidingTabLayout;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.iv_car_image)
    ImageView ivCarImage;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_value)
    TextView tvCarValue;

    /**
     * Only the most recent popup is tracked; each check of the box dismisses it and replaces it
     * with a new instance.
     */
    private CarSeriesChipPopup mCarSeriesChipPopup;
    /**
     * True shows data.getTop() and false shows data.getStandard(). The intent extra sets it,
     * defaulting to true, and only the popup's submit callback changes it afterwards.
     */
    private boolean isHigh = true;
    private CarSeriesChipContrastAdapter mContrastAdapter;

    /**
     * Metric label currently shown. setData compares it with each group's getTitle(), so rows
     * appear only when it equals a group title exactly.
     */
    private String title;
    /**
     * Read once from the intent; tab and config switches re-render from this same object without
     * reloading.
     */
    private CarSeriesContrastBean contrastBean;

    /**
     * The extra keys written here must match the keys onCreate reads. seriesId is not kept in a
     * field; it only goes to the adapter constructor.
     */
    public static void start(Context context, CarSeriesContrastBean data, String seriesId, boolean isHigh,String title) {
        Intent starter = new Intent(context, CarSeriesChipContrastActivity.class);
        starter.putExtra("contrastBean", data);
        starter.putExtra("seriesId", seriesId);
        starter.putExtra("isHigh", isHigh);
        starter.putExtra("title",title);
        context.startActivity(starter);
    }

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
        setContentView(R.layout.activity_car_series_chip_contrast);

        // Must run before any bound field below is touched, or those fields are still null.
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white).statusBarDarkFont(true)
                .init();

        // The asset font is applied only to the rank number and value text of the bottom bar.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DINPro-Medium.ttf");
        tvIndex.setTypeface(typeface);
        tvCarValue.setTypeface(typeface);

        isHigh = getIntent().getBooleanExtra("isHigh", true);
        title = getIntent().getStringExtra("title");
        contrastBean = (CarSeriesContrastBean) getIntent().getSerializableExtra("contrastBean");
        cbConfig.setText(isHigh ? "按高配" : "按低配");
        // Checking the box opens the config popup under it; unchecking only dismisses. Dismissing
        // the popup unchecks the box, which re-enters this listener with false and finds nothing
        // showing.
        cbConfig.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hidePopupWindow(mCarSeriesChipPopup);
            if (isChecked) {
                // The popup is given the current isHigh value each time it is rebuilt.
                mCarSeriesChipPopup = new CarSeriesChipPopup(this, isHigh);
                mCarSeriesChipPopup.setOnDismissListener(() -> cbConfig.setChecked(false));
                // On submit the choice is written to the field before setData runs, so later tab
                // switches keep the chosen config.
                mCarSeriesChipPopup.setOnSubmitInterface(mHeadingHigh -> {
                    hidePopupWindow(mCarSeriesChipPopup);
                    isHigh = mHeadingHigh;
                    if (mHeadingHigh) {
                        cbConfig.setText("按高配");
                    } else {
                        cbConfig.setText("按低配");
                    }

                    llBottom.setVisibility(View.GONE);
                    setData(contrastBean, isHigh, title);
                });
                mCarSeriesChipPopup.showAsDropDown(cbConfig, DisplayUtil.dipToPx(10), 0);
                mCarSeriesChipPopup.update();
            }
        });
        // The adapter starts empty; setData supplies the rows for the matching group.
        mContrastAdapter = new CarSeriesChipContrastAdapter(null, getIntent().getStringExtra("seriesId"));
        mContrastAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            // A null item is ignored; otherwise the series detail screen opens for that row's
            // series id.
            CarSeriesBean carData = ((CarSeriesBean) adapter.getItem(position));
            if (carData != null) {
                CarSeriesDetailActivity.start(this, carData.getSeries_id());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 0.5dp vertical-list divider between rows in the color_F3F4F6 resource.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtil.dp2px(this, .5F), getResources().getColor(R.color.color_F3F4F6)));
        mRecyclerView.setAdapter(mContrastAdapter);


        // The order of these labels fixes the tab positions 0 to 5. onTabSelect and the switch
        // further down map positions and labels in the same order, so all three must change
        // together.
        List<String> mTitles = Arrays.asList("轴距", "销量", "油耗", "加速", "续航", "口碑");

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));
        }

        slidingTabLayout.setTabData(mTabEntities);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Maps a position back to its label; a position outside 0 to 5 leaves title
                // unchanged.
                switch (position) {
                    case 0:

                        title = "轴距";
                        break;
                    case 1:

                        title = "销量";
                        break;
                    case 2:

                        title = "油耗";
                        break;
                    case 3:

                        title = "加速";
                        break;
                    case 4:

                        title = "续航";
                        break;
                    case 5:

                        title = "口碑";
                        break;
                }

                // The bottom bar shows a row from the previous list, so it is hidden until the
                // adapter reports a row from the new one.
                llBottom.setVisibility(View.GONE);

                setData(contrastBean, isHigh, title);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Selects the tab whose label equals the incoming title; a title outside the six labels
        // selects no tab here.
        switch (title) {
            case "轴距":
                slidingTabLayout.setCurrentTab(0);
                break;
            case "销量":
                slidingTabLayout.setCurrentTab(1);
                break;
            case "油耗":
                slidingTabLayout.setCurrentTab(2);
                break;
            case "加速":
                slidingTabLayout.setCurrentTab(3);
                break;
            case "续航":
                slidingTabLayout.setCurrentTab(4);
                break;
            case "口碑":
                slidingTabLayout.setCurrentTab(5);
                break;
        }

        llBottom.setVisibility(View.GONE);

        // First render, using the intent's config and title.
        setData(contrastBean, isHigh, title);

    }

    /**
     * Does nothing for a null popup or one that is already dismissed.
     */
    private void hidePopupWindow(PopupWindow popupWindow) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Returns without touching any view when data is null. Otherwise it picks the list by isHigh
     * and shows the no-data view if that list is empty.
     */
    private void setData(CarSeriesContrastBean data, boolean isHigh, String title) {
        if (data != null) {
            List<CarSeriesContrastBean.CarSeriesContrast> lists = null;
            if (isHigh) {
                if (!ListUtil.isNullOrEmpty(data.getTop())) {
                    lists = data.getTop();
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                }
            } else {
                if (!ListUtil.isNullOrEmpty(data.getStandard())) {
                    lists = data.getStandard();
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                }
            }
            if (!ListUtil.isNullOrEmpty(lists)) {
                // Groups are scanned in order. Any group that is null, has an empty list or has a
                // different title switches to no-data, and the first group that matches switches
                // back and stops the loop. With groups titled 轴距 and 销量 and title 销量, the first
                // pass hides the list and the second shows it. If no group matches, the no-data
                // view stays.
                for (int i = 0; i < lists.size(); i++) {
                    CarSeriesContrastBean.CarSeriesContrast model = lists.get(i);
                    if (model != null && !ListUtil.isNullOrEmpty(model.getList())) {
                        if (TextUtils.equals(model.getTitle(), title)) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mNoDataView.setVisibility(View.GONE);
                            mContrastAdapter.setNewData(model.getList());
                            // The callback is registered again on each match; it only forwards the
                            // reported index and car to setBottomData.
                            mContrastAdapter.setOnSubmitInterface((index, carBean) -> {
                                setBottomData(index, carBean);
                            });
                            break;
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            mNoDataView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                mRecyclerView.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null carBean leaves the bar in its current state. Otherwise the bar is shown with the
     * car's image, or icon_default_series as the placeholder, plus its name and value.
     */
    private void setBottomData(int index, CarSeriesBean carBean) {
        if (carBean != null) {
            llBottom.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(this, carBean.getImg(), ivCarImage, R.mipmap.icon_default_series);
            // The rank is printed as given, so index 2 shows "2".
            tvIndex.setText(String.format("%d", index));
            tvCarName.setText(carBean.getSeries_name());
            tvCarValue.setText(carBean.getValue());
            // Ranks 1 to 3 use the color_FF9717 resource, and every other rank, including 0 or a
            // negative value, uses color_D9E6F7.
            if (index == 1 || index == 2 || index == 3) {
                tvIndex.setTextColor(getResources().getColor(R.color.color_FF9717));
            } else {
                tvIndex.setTextColor(getResources().getColor(R.color.color_D9E6F7));
            }
        }
    }
}
