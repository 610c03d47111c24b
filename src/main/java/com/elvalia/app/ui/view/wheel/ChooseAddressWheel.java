/*
 * Shows a dialog with three linked wheels for picking a province, a city in that province and a
 * district in that city, and reports the picked names to a listener. The constructor inflates and
 * binds the layout and builds the dialog. setProvince must then supply the data before any wheel
 * moves or defaultValue runs, since both read the province list. Moving the province wheel
 * rebuilds the city wheel, and moving the city wheel rebuilds the district wheel. show dims the
 * activity, and the dismiss listener restores it on every dismissal.
 */
package com.elvalia.app.ui.view.wheel;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvalia.app.R;
import com.elvalia.app.listener.OnAddressChangeListener;
import com.elvalia.app.model.pojo.AddressDtailsEntity;
import com.elvalia.app.ui.view.adapter.AreaWheelAdapter;
import com.elvalia.app.ui.view.adapter.CityWheelAdapter;
import com.elvalia.app.ui.view.adapter.ProvinceWheelAdapter;

import java.util.List;

public class ChooseAddressWheel implements MyOnWheelChangedListener {

    private Dialog dialog = null;
    /**
     * The activity's own window attributes; show and the dismiss listener both change the alpha on
     * this one object and write it back to the window.
     */
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;
    private Activity context;
    private View parentView;
    @BindView(R.id.province_wheel)
    MyWheelView provinceWheel;
    @BindView(R.id.city_wheel)
    MyWheelView cityWheel;
    @BindView(R.id.district_wheel)
    MyWheelView districtWheel;

    /**
     * Province tree behind all three wheels; each wheel position indexes this list, then the
     * chosen province's City list, then that city's Area list.
     */
    private List<AddressDtailsEntity.ProvinceEntity> province = null;
    private OnAddressChangeListener onAddressChangeListener = null;

    public ChooseAddressWheel(Activity context) {
        this.context = context;
        init();
    }

    /**
     * initView must run before initPopupWindow, because the dialog takes parentView as its
     * content.
     */
    private void init() {
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();
        initView();
        initPopupWindow();
    }

    private void initView() {
        parentView = layoutInflater.inflate(R.layout.choose_city_layout, null);
        // Fills the three annotated wheel fields and the click handlers from the inflated layout;
        // the wheels stay null until this returns.
        ButterKnife.bind(this, parentView);
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);

        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
    }

    private void initPopupWindow() {
        dialog = new Dialog(context, R.style.loadingDialog);
        dialog.setContentView(parentView);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // An empty BitmapDrawable replaces the window background from the dialog's style.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Taps outside the dialog do not close it; the confirm button, the cancel button and the
        // bound image close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // restore the dimmed activity window
                layoutParams.alpha = 1.0f;
                context.getWindow().setAttributes(layoutParams);
                dialog.dismiss();
            }
        });
    }

    /**
     * Rebuilds the whole cascade from the current province position, so the city and district
     * wheels match the newly supplied list.
     */
    private void bindData() {
        provinceWheel.setViewAdapter(new ProvinceWheelAdapter(context, province));
        updateCitiy();
        updateDistrict();
    }

    @Override
    public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
        // Only province and city moves cascade; a district move needs no follow-up, because
        // confirm reads its position directly.
        if (wheel == provinceWheel) {
            updateCitiy();
        } else if (wheel == cityWheel) {
            updateDistrict();
        } else if (wheel == districtWheel) {
        }
    }

    /**
     * Resets the city wheel to the first city of the selected province and refreshes the districts
     * to match. A province with a null or empty city list leaves the city wheel showing the
     * previous cities.
     */
    private void updateCitiy() {
        int pCurrent = provinceWheel.getCurrentItem();
        List<AddressDtailsEntity.ProvinceEntity.CityEntity> cities = province.get(pCurrent).City;
        if (cities != null && cities.size() > 0) {
            cityWheel
                    .setViewAdapter(new CityWheelAdapter(context, cities));
            cityWheel.setCurrentItem(0);
            updateDistrict();
        }
    }

    private void updateDistrict() {
        int pCurrent = provinceWheel.getCurrentItem();
        int cCurrent = cityWheel.getCurrentItem();
        // A missing city list, or a city position out of its range, leaves the district wheel as it is.
        List<AddressDtailsEntity.ProvinceEntity.CityEntity> cities = province.get(pCurrent).City;
        if (cities == null || cCurrent >= cities.size()) {
            return;
        }
        List<AddressDtailsEntity.ProvinceEntity.AreaEntity> areas = cities.get(cCurrent).Area;
        // A null or empty area list likewise leaves the previous districts on the wheel.
        if (areas != null && areas.size() > 0) {
            districtWheel.setViewAdapter(new AreaWheelAdapter(context, areas));
            districtWheel.setCurrentItem(0);
        }
    }

    public void show(View anchor) {
        // dim the activity window while the dialog is shown
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    public void setProvince(List<AddressDtailsEntity.ProvinceEntity> province) {
        this.province = province;
        bindData();
    }

    /**
     * Preselects wheels by name, compared ignoring case. An empty provinceName changes nothing,
     * and an empty cityName or areaName stops after the level above it. A name with no match
     * leaves its wheel where it was.
     */
    public void defaultValue(String provinceName, String cityName, String areaName) {
        if (TextUtils.isEmpty(provinceName)) {
            return;
        }
        for (int i = 0; i < province.size(); i++) {
            AddressDtailsEntity.ProvinceEntity provinceEntity = province.get(i);
            if (provinceEntity == null || !provinceEntity.Name.equalsIgnoreCase(provinceName)) {
                continue;
            }
            provinceWheel.setCurrentItem(i);
            if (TextUtils.isEmpty(cityName)) {
                return;
            }

            List<AddressDtailsEntity.ProvinceEntity.CityEntity> cities = provinceEntity.City;
            for (int cityIndex = 0; cities != null && cityIndex < cities.size(); cityIndex++) {
                AddressDtailsEntity.ProvinceEntity.CityEntity cityEntity = cities.get(cityIndex);
                if (cityEntity == null || !cityEntity.Name.equalsIgnoreCase(cityName)) {
                    continue;
                }
                // Installs this province's cities before selecting the match, so cityIndex points
                // into the list that the wheel shows.
                cityWheel.setViewAdapter(new CityWheelAdapter(context, cities));
                cityWheel.setCurrentItem(cityIndex);
                if (TextUtils.isEmpty(areaName)) {
                    return;
                }

                List<AddressDtailsEntity.ProvinceEntity.AreaEntity> areas = cityEntity.Area;
                // There is no break after a match, so with duplicate area names the last match
                // stays selected.
                for (int areaIndex = 0; areas != null && areaIndex < areas.size(); areaIndex++) {
                    AddressDtailsEntity.ProvinceEntity.AreaEntity areaEntity = areas.get(areaIndex);
                    if (areaEntity == null || !areaEntity.Name.equalsIgnoreCase(areaName)) {
                        continue;
                    }
                    districtWheel
                            .setViewAdapter(new AreaWheelAdapter(context, areas));
                    districtWheel.setCurrentItem(areaIndex);
                }
            }
        }
    }

    @OnClick(R.id.confirm_button)
    public void confirm() {
        // Each name is read only if its position lies within its list; otherwise that name and
        // every lower level stay null. For example, with two provinces and province position 2,
        // the listener receives null for all three names.
        if (onAddressChangeListener != null) {
            String provinceName = null;
            String cityName = null;
            String areaName = null;
            int pCurrent = provinceWheel.getCurrentItem();
            int cCurrent = cityWheel.getCurrentItem();
            int aCurrent = districtWheel.getCurrentItem();
            List<AddressDtailsEntity.ProvinceEntity.CityEntity> cities = null;
            if (province != null && province.size() > pCurrent) {
                AddressDtailsEntity.ProvinceEntity provinceEntity = province.get(pCurrent);
                cities = provinceEntity.City;
                provinceName = provinceEntity.Name;
            }
            List<AddressDtailsEntity.ProvinceEntity.AreaEntity> areas = null;
            if (cities != null && cities.size() > cCurrent) {
                AddressDtailsEntity.ProvinceEntity.CityEntity cityEntity = cities.get(cCurrent);
                areas = cityEntity.Area;
                cityName = cityEntity.Name;
            }
            if (areas != null && areas.size() > aCurrent) {
                areaName = areas.get(aCurrent).Name;
            }
            onAddressChangeListener.onAddressChange(provinceName, cityName, areaName);
        }
        // The dialog closes whether or not a listener is set.
        cancel();
    }


    /**
     * Both the cancel button and the image close the dialog without reporting a choice.
     */
    @OnClick({R.id.cancel_button, R.id.image})
    public void cancel() {
        dialog.dismiss();
    }

    public void setOnAddressChangeListener(OnAddressChangeListener onAddressChangeListener) {
        this.onAddressChangeListener = onAddressChangeListener;
    }
}
