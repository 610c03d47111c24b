/*
 * Shows a two-level list where each group is a brand header (logo and name) followed by one card
 * per series, with image, name, price and a fixed set of labelled spec rows.
 * GroupedRecyclerViewAdapter first asks getGroupCount and getChildrenCount for the structure, then
 * picks a layout per header or child, then calls the bind methods with group and child positions.
 * The group list is held by reference and swapped through setGroupList, which triggers a full
 * refresh. Every group gets a header and none gets a footer.
 */
package com.elvalia.app.uinew.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarHardcoreCrossBean;
import com.elvalia.app.uinew.car.bean.CarHardcoreCrossData;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.MathUtil;

import java.util.List;

public class CarHardcodeCross1Adapter extends GroupedRecyclerViewAdapter {

    /**
     * Held by reference, not copied. Only getGroupCount tolerates null; the other methods
     * dereference it directly and rely on the library not calling them when the group count is
     * zero.
     */
    private List<CarHardcoreCrossData> groupList;

    public List<CarHardcoreCrossData> getGroupList() {
        return groupList;
    }

    /**
     * notifyDataChanged makes the library recompute group and child positions. Changing the list
     * returned by getGroupList in place shows nothing until some notify call is made.
     */
    public void setGroupList(List<CarHardcoreCrossData> groupList) {
        this.groupList = groupList;
        notifyDataChanged();
    }

    /**
     * No notify call is needed here because the adapter is not yet attached to a RecyclerView.
     */
    public CarHardcodeCross1Adapter(Context context, List<CarHardcoreCrossData> groupList) {
        super(context);
        this.groupList = groupList;
    }

    @Override
    public int getGroupCount() {
        // A null list means zero groups, so an empty screen rather than a crash.
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose data is null counts as zero children and still shows its header. The group
        // entry itself must not be null.
        List<CarHardcoreCrossBean> data = groupList.get(groupPosition).getData();
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean hasHeader(int i) {
        // Because this is true for every group, a brand header appears even when its series list
        // is empty.
        return true;
    }

    @Override
    public boolean hasFooter(int i) {
        return false;
    }

    @Override
    public int getHeaderLayout(int i) {
        return R.layout.item_car_hardcore_cross_group;
    }

    @Override
    public int getFooterLayout(int i) {
        // Never inflated, because hasFooter is always false.
        return 0;
    }

    @Override
    public int getChildLayout(int i) {
        return R.layout.item_car_hardcore_cross_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder baseViewHolder, int i) {
        CarHardcoreCrossData carHardcoreCrossData = groupList.get(i);
        ImageView imageView = (ImageView) baseViewHolder.get(R.id.iv_image);
        // The logo field is a path appended to a fixed site prefix. The default brand drawable is
        // passed to GlideUtils for use when no image is available.
        GlideUtils.loadImageView(mContext, "https://www.carcatalog.example" + carHardcoreCrossData.getLogo(), imageView, R.drawable.icon_default_brand);
        baseViewHolder.setText(R.id.tv_name, carHardcoreCrossData.getBrand_name());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder baseViewHolder, int i) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder baseViewHolder, int i, int i1) {
        // i is the group position and i1 is the index within that group's data list. Both come
        // from the library, so they are within the counts reported above.
        CarHardcoreCrossBean carHardcoreCrossBean = groupList.get(i).getData().get(i1);
        ImageView imageView = (ImageView) baseViewHolder.get(R.id.iv_car_image);
        GlideUtils.loadImageView(mContext, "https://www.carcatalog.example" + carHardcoreCrossBean.getImg(), imageView, R.drawable.icon_default_car_series);
        baseViewHolder.setText(R.id.tv_car_name, carHardcoreCrossBean.getSeries_name());
        baseViewHolder.setText(R.id.tv_car_series, carHardcoreCrossBean.getYueyechebiecheng());
        // Both bounds are rounded to two decimals and compared as strings. For example, min "0.00"
        // and max "0.00" gives the no-price text, while min "0.00" and max "25.80" falls through.
        // Note that the displayed figure comes from getPrice, not from min or max.
        if (TextUtils.equals("0.00",MathUtil.round(carHardcoreCrossBean.getMinPrice(), 2)) && TextUtils.equals("0.00",MathUtil.round(carHardcoreCrossBean.getMaxPrice(), 2))) {
            baseViewHolder.setText(R.id.tv_car_price, "暂无价格");
        } else {
            baseViewHolder.setText(R.id.tv_car_price, carHardcoreCrossBean.getPrice() + "万");
        }

        // Each spec row is a fixed Chinese label plus the value. TextUtils.isEmpty treats both
        // null and "" as missing and shows "--" instead, so a whitespace-only value is printed
        // as-is.
        baseViewHolder.setText(R.id.tv_jiejinjiao, "接近角：" + (TextUtils.isEmpty(carHardcoreCrossBean.getJiejinjiao()) ? "--" : carHardcoreCrossBean.getJiejinjiao()));
        baseViewHolder.setText(R.id.tv_liqujiao, "离去角：" + (TextUtils.isEmpty(carHardcoreCrossBean.getLiqujiao()) ? "--" : carHardcoreCrossBean.getLiqujiao()));
        baseViewHolder.setText(R.id.tv_tongguojiao, "通过角：" + (TextUtils.isEmpty(carHardcoreCrossBean.getZongxiangtongguojiao()) ? "--" : carHardcoreCrossBean.getZongxiangtongguojiao()));
        baseViewHolder.setText(R.id.tv_wendingjiao, "侧倾角：" + (TextUtils.isEmpty(carHardcoreCrossBean.getZuidaceqingwendingjiao()) ? "--" : carHardcoreCrossBean.getZuidaceqingwendingjiao()));
        baseViewHolder.setText(R.id.tv_fendongxiangchibi, "分动箱：" + (TextUtils.isEmpty(carHardcoreCrossBean.getFendongxiangchibi()) ? "--" : carHardcoreCrossBean.getFendongxiangchibi()));
        baseViewHolder.setText(R.id.tv_papodu, "爬坡度：" + (TextUtils.isEmpty(carHardcoreCrossBean.getZuidapapodupapojiaodu()) ? "--" : carHardcoreCrossBean.getZuidapapodupapojiaodu()));
        baseViewHolder.setText(R.id.tv_zhuanwanbanjing, "转弯半/直径：" + (TextUtils.isEmpty(carHardcoreCrossBean.getZuixiaozhuanwanbanjingm()) ? "--" : carHardcoreCrossBean.getZuixiaozhuanwanbanjingm()));
        baseViewHolder.setText(R.id.tv_beitaichicun, "备胎尺寸：" + (TextUtils.isEmpty(carHardcoreCrossBean.getBeitaichicun()) ? "--" : carHardcoreCrossBean.getBeitaichicun()));
        baseViewHolder.setText(R.id.tv_sheshuishendu, "涉水深度：" + (TextUtils.isEmpty(carHardcoreCrossBean.getZuidasheshuishendumm()) ? "--" : carHardcoreCrossBean.getZuidasheshuishendumm()));
        baseViewHolder.setText(R.id.tv_lidijianxi, "离地间隙：" + (TextUtils.isEmpty(carHardcoreCrossBean.getLidijianxi()) ? "--" : carHardcoreCrossBean.getLidijianxi()));
        baseViewHolder.setText(R.id.tv_youxiangrongji, "油箱容积：" + (TextUtils.isEmpty(carHardcoreCrossBean.getYouxiangrongji()) ? "--" : carHardcoreCrossBean.getYouxiangrongji()));
        baseViewHolder.setText(R.id.tv_zhengbeizhiliang, "整备质量：" + (TextUtils.isEmpty(carHardcoreCrossBean.getZhengbeizhiliang()) ? "--" : carHardcoreCrossBean.getZhengbeizhiliang()));
    }
}
