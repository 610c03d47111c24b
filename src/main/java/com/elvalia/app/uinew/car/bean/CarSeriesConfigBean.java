package com.elvalia.app.uinew.car.bean;

import android.widget.ImageView;

import com.elvalia.app.utils.GlideUtils;
import com.wihaohao.PageGridView;

/**
 * A configuration item of a series, shown in the detail page's grid; only the standard ones are
 * shown.
 */
public class CarSeriesConfigBean implements PageGridView.ItemModel {

    private String name;
    private String icon;
    private boolean isStandard;

    public boolean isStandard() {
        return isStandard;
    }

    public void setStandard(boolean standard) {
        isStandard = standard;
    }

    @Override
    public String getItemName() {
        return name;
    }

    @Override
    public void setIcon(ImageView imageView) {
        GlideUtils.loadImageView(imageView.getContext(), icon, imageView);
    }
}
