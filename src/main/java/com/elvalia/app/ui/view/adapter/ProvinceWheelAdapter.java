/*
 * Gives the wheel the ProvinceEntity list from the constructor, showing each entity's Name field
 * as the row text.
 */
package com.elvalia.app.ui.view.adapter;

import android.content.Context;

import com.elvalia.app.model.pojo.AddressDtailsEntity;
import com.elvalia.app.ui.view.wheel.AbstractWheelTextAdapter;

import java.util.List;

/**
 * Wheel rows for the provinces, one name per row.
 */
public class ProvinceWheelAdapter extends AbstractWheelTextAdapter {

    private final List<AddressDtailsEntity.ProvinceEntity> list;

    public ProvinceWheelAdapter(Context context, List<AddressDtailsEntity.ProvinceEntity> list) {
        super(context);
        this.list = list;
    }

    @Override
    public CharSequence getItemText(int index) {
        // There is no range check here: the base class's getItem only calls this for indexes from
        // 0 to count - 1.
        return list.get(index).Name;
    }

    @Override
    public int getItemsCount() {
        // A null list gives zero items.
        return list == null ? 0 : list.size();
    }
}
