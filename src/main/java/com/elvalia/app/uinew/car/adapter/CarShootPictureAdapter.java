/*
 * Binds each picture slot of one shoot group. An empty filename marks a slot still to fill: the
 * delete icon is hidden, and tapping the picture opens CommonOperationDialog, whose camera or
 * album choice posts an EventBus event carrying the slot's bean. A filled slot shows the delete
 * icon, which posts a delete event with the bean. Tapping a filled picture opens
 * CarShootPictureLookActivity with the example pictures, all groups, the group index and the
 * slot's position.
 */
package com.elvalia.app.uinew.car.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.uinew.car.CarShootPictureLookActivity;
import com.elvalia.app.uinew.car.bean.CarExamplePictureBean;
import com.elvalia.app.uinew.car.bean.CarShootPictureBean;
import com.elvalia.app.uinew.car.dialog.CommonOperationDialog;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 拍车
 */
public class CarShootPictureAdapter extends BaseQuickAdapter<CarShootPictureBean.CarPictureBean, BaseViewHolder> {

    private final List<CarExamplePictureBean> mPictureBeanList;
    private final List<CarShootPictureBean> mCarShootPictureBeanList;
    /**
     * This is the position of the group in CarShootAdapter's list, fixed when that adapter builds
     * this one.
     */
    private final int selectPage;

    public CarShootPictureAdapter(List<CarShootPictureBean.CarPictureBean> data, List<CarExamplePictureBean> pictureBeanList, List<CarShootPictureBean> carShootPictureBeanList, int selectPage) {
        super(R.layout.item_car_shoot_picture, data);
        mPictureBeanList = pictureBeanList;
        mCarShootPictureBeanList = carShootPictureBeanList;
        this.selectPage = selectPage;
    }


    @Override
    protected void convert(BaseViewHolder holder, CarShootPictureBean.CarPictureBean item) {

        holder.setText(R.id.tv_name, item.getTitle());

        ImageView ivDelete = holder.getView(R.id.iv_delete_pic);
        ImageView ivPicture = holder.getView(R.id.iv_pic);

        GlideUtils.loadImageView(mContext, item.getFilename(), ivPicture);

        if (TextUtils.isEmpty(item.getFilename())) {
            ivDelete.setVisibility(View.GONE);
            // Clearing the delete listener stops a recycled view from posting a delete for an
            // empty slot.
            ivDelete.setOnClickListener(null);
            ivPicture.setOnClickListener(v -> {
                new CommonOperationDialog(mContext).setOnClickBottomListener(new CommonOperationDialog.OnClickBottomListener() {
                    @Override
                    public void onTakePhoto() {
                        // Subscribers get the slot bean itself, which carries the type and title
                        // ids that CarShootAdapter stamped on it.
                        EventBus.getDefault().post(new EventObj<>(EventKey.CAR_SHOOT_PICTURE_CAMERA, item));
                    }

                    @Override
                    public void onAlbum() {
                        EventBus.getDefault().post(new EventObj<>(EventKey.CAR_SHOOT_PICTURE_ALBUM, item));
                    }
                }).show();
            });
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(v -> EventBus.getDefault().post(new EventObj<>(EventKey.CAR_SHOOT_PICTURE_DELETE, item)));
            // The slot position is read when the picture is tapped, not when it is bound.
            ivPicture.setOnClickListener(v -> CarShootPictureLookActivity.start(mContext, mPictureBeanList, mCarShootPictureBeanList, selectPage, holder.getAdapterPosition()));
        }
    }
}
