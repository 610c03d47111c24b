/*
 * Binds car-series search rows into item_search_series with the same fields and rules as
 * SearchSeries1Adapter. These are a picture from a host-prefixed path, a follow label and
 * background from isFollow, a price range or status label, and a series name whose matched search
 * words are coloured. Taps on the follow button go through BaseQuickAdapter's child-click
 * mechanism.
 */
package com.elvalia.app.ui.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.ui.bean.SegWordBean;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.MathUtil;

import java.util.List;

public class SearchSeriesAdapter extends BaseQuickAdapter<CarSeriesBean, BaseViewHolder> {

    /**
     * Highlighting reads this reference on each bind; a null or empty list shows the name
     * uncoloured.
     */
    public void setKeyList(List<SegWordBean> keyList) {
        this.keyList = keyList;
    }

    private List<SegWordBean> keyList;

    public SearchSeriesAdapter(List<CarSeriesBean> data) {
        super(R.layout.item_search_series, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSeriesBean item) {
        ImageView ivCarImage = helper.getView(R.id.iv_car_image);
        TextView tvFollowStatus = helper.getView(R.id.tv_follow_status);
        GlideUtils.loadImageView(mContext,"https://www.autoportal.example" + item.getSeries_pic(), ivCarImage, R.mipmap.icon_default_series);
        tvFollowStatus.setText(item.isFollow() ? "已关注" : "关注");
        // Label and background are both set on every bind, so recycled rows never keep another
        // series' follow state.
        tvFollowStatus.setBackgroundResource(item.isFollow() ? R.drawable.shape_c6cad3_corner_3 : R.drawable.shape_3663fd_corner_3);

        TextView tvCarPrice = helper.getView(R.id.tv_car_price);
        // Zero min and max mean no price; stop_sale "0" and "1" choose the label, other values
        // clear the text.
        if (TextUtils.equals("0.00", MathUtil.round(item.getMin_price(), 2)) &&
                TextUtils.equals("0.00", MathUtil.round(item.getMax_price(), 2))) {
            if (TextUtils.equals("0", item.getStop_sale())) {
                tvCarPrice.setText("即将上市");
            } else if (TextUtils.equals("1", item.getStop_sale())) {
                tvCarPrice.setText("暂无价格");
            } else {
                tvCarPrice.setText("");
            }
        } else {
            // Both prices are printed as the getters return them, so min 20.5 and max 30.5 give
            // "20.5-30.5万".
            tvCarPrice.setText(String.format("%s-%s万", item.getMin_price(), item.getMax_price()));
        }

        // Registers the follow button with BaseQuickAdapter so its taps reach the item-child click
        // listener with this row's position.
        helper.addOnClickListener(R.id.tv_follow_status);
        String string = item.getSeries_name();
        // An empty name clears the name view.
        if (!TextUtils.isEmpty(string)) {
            SpannableStringBuilder keyHighLightStyle = new SpannableStringBuilder(string);
            if (!ListUtil.isNullOrEmpty(keyList)) {
                for (int i = 0; i < keyList.size(); i++) {
                    SegWordBean keyBean = keyList.get(i);
                    // Matching runs on the plain name, so span indices equal string indices; each
                    // key colours only its first occurrence, e.g. "汉EV" with key "EV" colours
                    // indices 1 to 3.
                    int start = string.indexOf(keyBean.getWord());
                    if (start != -1)
                        keyHighLightStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#3663FD")), start, start + keyBean.getWord().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            helper.setText(R.id.tv_car_name, keyHighLightStyle);
        } else {
            helper.setText(R.id.tv_car_name, "");
        }
    }
}
