/*
 * Shows one car series' sales and reputation page from an AiCarChooseBean handed over in the
 * launching Intent. start packs the bean under the key "aiCarChooseBean". onCreate binds views,
 * sets a bundled font on three numbers and configures five lists, then reads the bean back under
 * that key to fill titles, texts and adapters. onDestroy releases the bindings. With no bean, the
 * views keep their layout state and no adapters are set.
 */
package com.elvalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.ui.adapter.AiCarKouBeiAdapter;
import com.elvalia.app.ui.adapter.AiCarKouBeiCompareAdapter;
import com.elvalia.app.ui.bean.AiCarChooseBean;
import com.elvalia.app.ui.widget.listview.GridDividerItemDecoration;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.SimpleItemDecoration;
import com.elvalia.app.widget.TitleBarView;

public class AiCarSeriesKouBeiActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_car_sales)
    TextView tvCarSales;
    @BindView(R.id.tv_car_sales_ranking)
    TextView tvCarSalesRanking;
    @BindView(R.id.tv_car_sales_ranking_change)
    TextView tvCarSalesRankingChange;
    @BindView(R.id.tv_car_kou_bei)
    TextView tvCarKouBei;
    @BindView(R.id.recycler_positive_comment)
    RecyclerView rvPositiveComment;
    @BindView(R.id.recycler_negative_comment)
    RecyclerView rvNegativeComment;
    @BindView(R.id.recycler_positive)
    RecyclerView rvPositive;
    @BindView(R.id.recycler_negative)
    RecyclerView rvNegative;
    /**
     * Set by ButterKnife.bind in onCreate; checked in onDestroy because onCreate may not have
     * reached the bind call.
     */
    private Unbinder unbinder;

    /**
     * The bean travels as a Serializable extra, since onCreate reads it back with
     * getSerializableExtra under the same key.
     */
    public static void start(Context context, AiCarChooseBean aiCarChooseBean) {
        Intent intent = new Intent(context, AiCarSeriesKouBeiActivity.class);
        intent.putExtra("aiCarChooseBean", aiCarChooseBean);
        context.startActivity(intent);
    }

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
        setContentView(R.layout.activity_ai_car_series_koubei);
        unbinder = ButterKnife.bind(this);

        // Loaded from the app's assets on every creation; a missing font file makes
        // createFromAsset throw.
        Typeface mtypeface = Typeface.createFromAsset(getAssets(), "fonts/DINPro-Medium.ttf");
        tvCarSales.setTypeface(mtypeface);
        tvCarSalesRanking.setTypeface(mtypeface);
        tvCarKouBei.setTypeface(mtypeface);

        // Nested scrolling is turned off on all five lists, so they don't take part in nested
        // scrolling with an enclosing scrolling container.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Two-column grid for the comparison list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        rvPositive.setNestedScrollingEnabled(false);
        // Three-column grids with a 10 dp white divider, converted to pixels for the current
        // screen.
        rvPositive.setLayoutManager(new GridLayoutManager(this, 3));
        rvPositive.addItemDecoration(new GridDividerItemDecoration(DisplayUtil.dipToPx(10), getResources().getColor(R.color.white)));

        rvNegative.setNestedScrollingEnabled(false);
        rvNegative.setLayoutManager(new GridLayoutManager(this, 3));
        rvNegative.addItemDecoration(new GridDividerItemDecoration(DisplayUtil.dipToPx(10), getResources().getColor(R.color.white)));

        rvPositiveComment.setNestedScrollingEnabled(false);
        rvPositiveComment.setLayoutManager(new LinearLayoutManager(this));
        // Single-column lists; the 10 and the four flags go to SimpleItemDecoration as they are.
        rvPositiveComment.addItemDecoration(new SimpleItemDecoration(this, 10, false, false, false, true));

        rvNegativeComment.setNestedScrollingEnabled(false);
        rvNegativeComment.setLayoutManager(new LinearLayoutManager(this));
        rvNegativeComment.addItemDecoration(new SimpleItemDecoration(this, 10, false, false, false, true));

        AiCarChooseBean aiCarChooseBean = (AiCarChooseBean) getIntent().getSerializableExtra("aiCarChooseBean");
        if (aiCarChooseBean != null) {
            mTitleBarView.setTitle(aiCarChooseBean.getSeries_name());
            // Sales and score are formatted as text; for example "1200" becomes "1200辆" and "4.5"
            // becomes "4.5分", and a null value would print as "null".
            tvCarSales.setText(String.format("%s辆", aiCarChooseBean.getSales()));
            tvCarKouBei.setText(String.format("%s分", aiCarChooseBean.getPublicPraise()));

            // An empty rank or the rank "0" shows "暂无"; any other value is shown with a 第 prefix,
            // so "5" becomes "第5".
            if (TextUtils.isEmpty(aiCarChooseBean.getSales_rank()) || TextUtils.equals("0", aiCarChooseBean.getSales_rank())) {
                tvCarSalesRanking.setText("暂无");
            } else {
                tvCarSalesRanking.setText(String.format("第%s", aiCarChooseBean.getSales_rank()));
            }

            if (!TextUtils.isEmpty(aiCarChooseBean.getSales_rank_change())) {
                // The change must be an integer string; parseInt throws on anything else, such as
                // "1.5".
                int change = Integer.parseInt(aiCarChooseBean.getSales_rank_change());
                // A positive change shows the number in red with an up icon; a negative one has
                // its sign stripped, so "-3" shows as "3", in green with a down icon; zero leaves
                // the view untouched.
                if (change > 0) {
                    tvCarSalesRankingChange.setTextColor(getResources().getColor(R.color.color_FF3535));
                    tvCarSalesRankingChange.setText(aiCarChooseBean.getSales_rank_change());
                    tvCarSalesRankingChange.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_up, 0);
                } else if (change < 0) {
                    tvCarSalesRankingChange.setTextColor(getResources().getColor(R.color.color_26AE00));
                    tvCarSalesRankingChange.setText(aiCarChooseBean.getSales_rank_change().substring(aiCarChooseBean.getSales_rank_change().indexOf("-") + 1));
                    tvCarSalesRankingChange.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down, 0);
                }
            }


            // The comparison list is handed to its adapter as returned by the bean.
            mRecyclerView.setAdapter(new AiCarKouBeiCompareAdapter(aiCarChooseBean.getCompare_list()));

            AiCarChooseBean.KbBean aiCarKouBeiPositive = aiCarChooseBean.getKb_positive();
            // Each reputation grid gets an adapter only when its KbBean is present; otherwise that
            // grid stays empty.
            if (aiCarKouBeiPositive != null) {
                rvPositive.setAdapter(new AiCarKouBeiAdapter(aiCarKouBeiPositive.getKb_top3()));
            }

            AiCarChooseBean.KbBean aiCarKouBeiNegative = aiCarChooseBean.getKb_negative();
            if (aiCarKouBeiNegative != null) {
                rvNegative.setAdapter(new AiCarKouBeiAdapter(aiCarKouBeiNegative.getKb_top3()));

            }
        }
    }
}
