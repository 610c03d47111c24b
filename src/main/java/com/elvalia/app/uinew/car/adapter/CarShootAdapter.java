/*
 * Shows car shoot picture groups as collapsible sections, each with a type name header and a
 * nested three-column grid. Each bind builds a new CarShootPictureAdapter for that grid. Whether a
 * section is open is kept on the group bean through isShow, so header clicks and later rebinds
 * agree. Before the grid adapter is built, each child bean gets its own id as title id and the
 * group's type id and name, and it is handed the two lists held here.
 */
package com.elvalia.app.uinew.car.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarExamplePictureBean;
import com.elvalia.app.uinew.car.bean.CarShootPictureBean;
import com.elvalia.app.utils.ListUtil;

import java.util.List;

/**
 * 拍车
 */
public class CarShootAdapter extends BaseQuickAdapter<CarShootPictureBean, BaseViewHolder> {

    /**
     * These two lists are only passed on to the nested adapters. Set both before rows bind, since
     * a row bound earlier keeps whatever value the field held then.
     */
    private List<CarExamplePictureBean> mPictureBeanList;
    private List<CarShootPictureBean> mCarShootPictureBeanList;

    public void setPictureBeanList(List<CarExamplePictureBean> pictureBeanList) {
        mPictureBeanList = pictureBeanList;
    }

    public void setCarShootPictureBeanList(List<CarShootPictureBean> carShootPictureBeanList) {
        mCarShootPictureBeanList = carShootPictureBeanList;
    }

    public CarShootAdapter(List<CarShootPictureBean> data) {
        super(R.layout.item_car_shoot, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarShootPictureBean item) {

        ImageView ivArrowRight = holder.getView(R.id.iv_arrow_right);
        if (item.isShow()) {
            ivArrowRight.setImageResource(R.drawable.arrow_up_gray);
        } else {
            ivArrowRight.setImageResource(R.drawable.arrow_down_gray);
        }

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // Disabling nested scrolling keeps the inner grid from scrolling apart from the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setVisibility(item.isShow() ? View.VISIBLE : View.GONE);

        // When a group has no pictures, the adapter is cleared, so a recycled view does not show the
        // previous group's grid.
        if (!ListUtil.isNullOrEmpty(item.getItem())) {
            List<CarShootPictureBean.CarPictureBean> carPictureBeans = item.getItem();
            for (int i = 0; i < carPictureBeans.size(); i++) {
                CarShootPictureBean.CarPictureBean carPictureBean = carPictureBeans.get(i);
                carPictureBean.setTitle_id(carPictureBean.getId());
                carPictureBean.setType_id(item.getType_id());
                carPictureBean.setType_name(item.getType_name());
            }
            // The group's list position at bind time becomes the nested adapter's selectPage,
            // which it later passes to the preview screen.
            CarShootPictureAdapter adapter = new CarShootPictureAdapter(carPictureBeans, mPictureBeanList, mCarShootPictureBeanList, holder.getAdapterPosition());
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setAdapter(null);
        }
        holder.setText(R.id.tv_type, item.getType_name());
        // The toggle flips isShow and updates the arrow and grid visibility in place without
        // notifying the adapter. The flag on the bean lets the next bind restore the same state.
        holder.getView(R.id.rl_top).setOnClickListener(v -> {
            if (item.isShow()) {
                item.setShow(false);
                ivArrowRight.setImageResource(R.drawable.arrow_down_gray);
                recyclerView.setVisibility(View.GONE);
            } else {
                item.setShow(true);
                ivArrowRight.setImageResource(R.drawable.arrow_up_gray);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }
}
