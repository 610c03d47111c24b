/*
 * Binds one recommended car series per row: name, level, price range, a sized cover image, an NCAP
 * marker, a stop-sale tag, joined review highlights and a nested three-column grid of selected
 * comparison metrics. Several child views are registered as click targets, so taps reach the host
 * through BaseQuickAdapter's child-click listener. isShowAll is separate from binding: the caller
 * passes in a row's views, and it toggles them between collapsed and expanded by comparing their
 * laid-out heights.
 */
package com.elvalia.app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.AiCarChooseBean;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class AiChooseCarAdapter extends BaseQuickAdapter<AiCarChooseBean, BaseViewHolder> {
    public interface OnOpenOrCloseClickListener {
        void onItemClick(boolean isShow);
    }

    private OnOpenOrCloseClickListener mOpenOrCloseClickListener;

    public void setOpenOrCloseClickListener(OnOpenOrCloseClickListener openOrCloseClickListener) {
        mOpenOrCloseClickListener = openOrCloseClickListener;
    }

    private boolean isShow;

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Package-private, so only classes in this package can create the adapter.
     */
    AiChooseCarAdapter(@Nullable List<AiCarChooseBean> data) {
        super(R.layout.item_ai_search_car_type3_text1_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiCarChooseBean item) {
        // Registering these ids sends taps on them to the adapter's child-click listener, where
        // the host tells them apart by view id.
        helper.addOnClickListener(R.id.rl_img);
        helper.addOnClickListener(R.id.ll_name);
        helper.addOnClickListener(R.id.tv_car_type);
        helper.addOnClickListener(R.id.tv_car_price);
        helper.addOnClickListener(R.id.tv_recommend_reason);
        helper.addOnClickListener(R.id.iv_recommend_news);
        helper.setText(R.id.tv_car_name, item.getSeries_name());
        helper.setText(R.id.tv_car_type, item.getLevel_name());
        // Prices are joined as given: a min of 10.98 and a max of 15.98 give "10.98-15.98万".
        helper.setText(R.id.tv_car_price, item.getMin_price() + "-" + item.getMax_price() + "万");
        ImageView imageView = helper.getView(R.id.iv_car_img);
        // The 100 × 50 dp target size is converted to pixels before loading, with
        // icon_default_video_full as the default drawable.
        GlideUtils.loadImageViewSize(mContext, item.getImg(), DisplayUtil.dipToPx(100), DisplayUtil.dipToPx(50), imageView, R.drawable.icon_default_video_full);
        TextView textView = helper.getView(R.id.tv_ncap);
        ImageView imageView1 = helper.getView(R.id.iv_ncap);
        // Both NCAP views are set in each branch because a recycled row keeps the visibility left
        // by an earlier item.
        if (ListUtil.isNullOrEmpty(item.getNcap_video())) {
            textView.setVisibility(View.GONE);
            imageView1.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.VISIBLE);
        }
        //是否停售
        TextView textView1 = helper.getView(R.id.tv_car_stop);
        // Only an exact "0" hides the stop-sale tag; null or any other value shows it.
        if (TextUtils.equals("0", item.getStop_sale())) {
            textView1.setVisibility(View.GONE);
        } else {
            textView1.setVisibility(View.VISIBLE);
        }
        //网友评价
        TextView rightRecycler = helper.getView(R.id.tv_recommend_reason);
        StringBuilder sb = new StringBuilder();
        sb.append("网友评价：");
        List<AiCarChooseBean.KbTop> recommend_reason = item.getRecommend_reason();
        // Names are joined with 、 and no trailing separator, so A, B, C gives "网友评价：A、B、C". A null
        // or empty list leaves just the prefix.
        if (!ListUtil.isNullOrEmpty(recommend_reason)) {
            for (int i = 0; i < recommend_reason.size(); i++) {
                if (i == recommend_reason.size() - 1) {
                    sb.append(recommend_reason.get(i).getName());
                } else {
                    sb.append(recommend_reason.get(i).getName());
                    sb.append("、");
                }
            }
        }
        rightRecycler.setText(sb.toString());
        List<AiCarChooseBean.KbCompare> data = new ArrayList<>();
        if (!ListUtil.isNullOrEmpty(item.getCompare_list())) {
            for (int i = 0; i < item.getCompare_list().size(); i++) {
                AiCarChooseBean.KbCompare kbCompare = item.getCompare_list().get(i);
                // Keeps only the three metrics named here, in the order the compare list holds
                // them; duplicates pass through as well.
                if (TextUtils.equals(kbCompare.getName(), "操控性") || TextUtils.equals(kbCompare.getName(), "舒适性") || TextUtils.equals(kbCompare.getName(), "性价比")) {
                    data.add(kbCompare);
                }
            }
        }
        RecyclerView reviewRecyclerView = helper.getView(R.id.recycler_view);
        // With nested scrolling off, the outer list handles scroll gestures rather than the inner
        // grid.
        reviewRecyclerView.setNestedScrollingEnabled(false);
        reviewRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A new layout manager and AiCarCompareAdapter are created on every bind, so the grid
        // always holds this item's filtered list.
        AiCarCompareAdapter adapter = new AiCarCompareAdapter(data);
        reviewRecyclerView.setAdapter(adapter);
    }

    /**
     * When textView2 is taller than textView1, this collapses the row: it shows textView1 and
     * hides textView2, the grid and the video block. Otherwise it expands the row. getHeight is 0
     * before layout, so two unmeasured views fall into the expand branch.
     */
    public void isShowAll(final TextView textView1, TextView textView2, TextView textView3, RecyclerView recyclerView, LinearLayout llVideo) {
        int t1 = textView1.getHeight();
        int t2 = textView2.getHeight();
        if (t2 > t1) {
            textView3.setText("查看全部");
            textView3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);
            textView1.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            llVideo.setVisibility(View.GONE);
        } else {
            textView3.setText("收起");
            textView3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up_black, 0);
            textView1.setVisibility(View.GONE);
            textView2.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            llVideo.setVisibility(View.VISIBLE);
        }
    }
}
