/*
 * Shows today's reading income: a summary from todayCount with type "5" and a paged list of
 * records from SignRecoed, filtered to today's date. Both requests run once, when the presenter
 * loader finishes. Each tap on tv_more requests the next page, and onData flattens and appends its
 * rows. When the page just loaded matches the reported total page count, further loading stops.
 * setCountColor and setGoldColor colour the number inside a fixed-format phrase orange and the
 * surrounding text grey.
 */
package com.elvalia.app.uinew.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.SignRecordBean;
import com.elvalia.app.bean.TodayCountBean;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.uinew.wallet.adapter.TodayIncomeAdapter;
import com.elvalia.app.utils.DateUtils;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class IncomeShowActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    @BindView(R.id.tv_total_gold)
    TextView tvTotalGold;
    @BindView(R.id.tv_article_num)
    TextView tvArticleNum;
    @BindView(R.id.tv_article_gold)
    TextView tvArticleGold;
    @BindView(R.id.tv_video_num)
    TextView tvVideoNum;
    @BindView(R.id.tv_video_gold)
    TextView tvVideoGold;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private TodayIncomeAdapter mTodayIncomeAdapter;
    /**
     * Makes loaderFinish issue the initial requests at most once.
     */
    private boolean loadFinished;
    /**
     * True while more pages may remain; cleared on the last page so tv_more taps are ignored.
     */
    private boolean load = true;
    /**
     * 1-based page counter, raised before each next-page request and compared with the response's
     * total page count.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    public static void start(Context context) {
        Intent intent = new Intent(context, IncomeShowActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_show);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Adds a 1dp divider in color_fff2 between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(1), getResources().getColor(R.color.color_fff2)));
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        mTodayIncomeAdapter = new TodayIncomeAdapter(null);
        recyclerView.setAdapter(mTodayIncomeAdapter);
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                // "5" is the same type value requetData sends, so the summary and the list cover
                // the same record type.
                mPresenter.todayCount(mUserDetail, "5");

                requetData();
            }
            loadFinished = true;
        }
    }

    private void requetData() {
        if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
            // bdate and edate are both today's date in yyyy-MM-dd, so the query spans a single
            // day.
            String date = DateUtils.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd");
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", "5");
            map.put("pageIndex", this.pageIndex);
            map.put("pageSize", this.pageSize);
            map.put("bdate", date);
            map.put("edate", date);
            mPresenter.SignRecoed(mUserDetail, map);
        }
    }

    @OnClick({R.id.tv_wallet, R.id.tv_more})
    public void onViewClicked(@NonNull View view) {
        switch (view.getId()) {
            case R.id.tv_wallet:
                startActivity(new Intent(this, WalletActivity.class));
                break;
            case R.id.tv_more:
                if (load) {
                    // The counter advances before the request. If that page comes back empty,
                    // nothing is appended and load stays true, so the next tap moves on to the
                    // following page.
                    pageIndex++;
                    requetData();
                }
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_SIGN_RECORD:
                PageResponse<SignRecordBean> pageResponse = (PageResponse<SignRecordBean>) data;
                // A null or empty page changes nothing: no rows and no end-of-data check.
                if (pageResponse != null && !ListUtil.isNullOrEmpty(pageResponse.getData())) {
                    // Each SignRecordBean holds its own inner list, and all of them are
                    // concatenated in order. For example, two records with 3 and 4 items append 7
                    // rows.
                    List todayReadItems=new ArrayList<>();
                    for (int i=0;i<pageResponse.getData().size();i++){
                        todayReadItems.addAll(pageResponse.getData().get(i).getList());
                    }
                    // addData appends, so earlier pages stay visible.
                    mTodayIncomeAdapter.addData(todayReadItems);

                    // Only an exact match stops paging. With a total of 3 pages, the third load
                    // sets load to false and changes the button text.
                    if (pageResponse.getTotalPage() == pageIndex) {
                        tvMore.setText("没有更多数据");
                        load = false;
                    }

                }
                break;
            case Constant.REQUEST_TODAY_COUNT:
                TodayCountBean todayCountBean = (TodayCountBean) data;

                if (todayCountBean!=null){
                    tvTotalGold.setText(String.format("%s金币", todayCountBean.getReadScore()));
                    setCountColor(tvArticleNum, String.format("今日已读%s篇", todayCountBean.getArtCount()));
                    setCountColor(tvVideoNum, String.format("今日已读%s篇", todayCountBean.getVideoCount()));
                    setGoldColor(tvArticleGold, String.format("已获得%s金币", todayCountBean.getArtScore()));
                    setGoldColor(tvVideoGold, String.format("已获得%s金币", todayCountBean.getVideoScore()));
                }

                break;
        }
    }

    /**
     * Offsets assume a 4-character prefix and a 1-character suffix around the number. For
     * "今日已读12篇" (length 7), 0–4 is grey, 4–6 ("12") is orange and 6–7 is grey. Changing the text
     * in onData means changing these offsets.
     */
    private void setCountColor(TextView textView, String str) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#ff7840"));

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan1, 4, spannableStringBuilder.toString().length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan, spannableStringBuilder.toString().length() - 1, spannableStringBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    /**
     * Offsets assume a 3-character prefix and a 2-character suffix. For "已获得35金币" (length 7), 0–3
     * is grey, 3–5 ("35") is orange and 5–7 is grey.
     */
    private void setGoldColor(TextView textView, String str) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#ff7840"));

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan1, 3, spannableStringBuilder.toString().length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan, spannableStringBuilder.toString().length() - 2, spannableStringBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }
}
