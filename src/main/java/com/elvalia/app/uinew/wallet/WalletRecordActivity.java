/*
 * Lists sign records as named groups under sticky headers, requested 20 per page through the
 * presenter. Pull-to-refresh reloads page 1 and load-more advances pageIndex. Picking a month in
 * the picker filters to that month's date range and reloads page 1; the filter stays in place for
 * later refreshes. On page 1, onData replaces all groups. On later pages it merges each incoming
 * group into the last shown group when their names match, and appends it otherwise.
 */
package com.elvalia.app.uinew.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.donkingliang.groupedadapter.decoration.GroupedLinearItemDecoration;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.SignRecordBean;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.wallet.adapter.SignRecordAdapter;
import com.elvalia.app.utils.DateUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.NoDataView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class WalletRecordActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyHeaderLayout;

    private SignRecordAdapter mSignRecordAdapter;
    private TimePickerView pvTime;

    /**
     * Page numbers start at 1. Every response branch reads this value to decide between replacing
     * and appending, so it must still hold the index of the request in flight.
     */
    private int pageIndex = 1;
    /**
     * Starts at 0 and becomes 5 once a month is picked. Nothing resets it afterwards.
     */
    private int type;// 5
    /**
     * Null until a month is picked, then holds the yyyy-MM string from the picker.
     */
    private String time;// 0000-00

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_record);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        initView();
    }

    private void initView() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clears an earlier no-more-data state, so load-more works again after a refresh.
            smartRefreshLayout.setNoMoreData(false);
            pageIndex = 1;
            requestData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Increments before the request. A failed page rolls it back so the same index is retried.
            pageIndex++;
            requestData();
        });
        // A text click inside the adapter opens the month picker.
        mSignRecordAdapter = new SignRecordAdapter(this, new ArrayList<>());
        mSignRecordAdapter.setOnTextClick(this::initTimeDialog);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new GroupedLinearItemDecoration(mSignRecordAdapter, 0, null, 0, null, 1, null));
        recyclerView.setAdapter(mSignRecordAdapter);
        stickyHeaderLayout.setSticky(true);
    }

    @NonNull
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // autoRefresh fires the refresh listener, so the first page goes through the same path as
        // pull-to-refresh. Unlike the other wallet screens, this runs on every loaderFinish call.
        smartRefreshLayout.autoRefresh();
    }

    private void requestData() {
        // Without a presenter, a user detail, or status 2, no request is sent.
        if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", type);
            map.put("pageIndex", pageIndex);
            map.put("pageSize", 20);
            // For a yyyy-MM value, bdate becomes the same string plus -01. edate becomes the
            // string plus the month's last day, computed by DateUtils.getDayOfMonth from the
            // parsed year and month.
            if (!TextUtils.isEmpty(time)) {
                String[] times = time.split("-");
                // A value without a hyphen sends no range, only type and paging.
                if (times.length > 1) {
                    int day = DateUtils.getDayOfMonth(Integer.parseInt(times[0]), Integer.parseInt(times[1]));
                    map.put("bdate", time + "-01");
                    map.put("edate", time + "-" + day);
                }
            }
            mPresenter.SignRecoed(mUserDetail, map);
        }
    }

    private void initTimeDialog() {
        Calendar calendar = Calendar.getInstance();
        Calendar date2 = Calendar.getInstance();
        // Lower bound of the picker, with now as the upper bound. Calendar months count from 0, so
        // 00 is the first month; the leading zeros make these octal literals, which equal 0 and 1.
        date2.set(2013, 00, 01);
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            // Keeps only year and month, matching the two columns the picker shows.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            time = sdf.format(date);
            // Choosing a month resets paging and the no-more-data flag, then calls requestData
            // directly instead of going through autoRefresh.
            type = 5;
            pageIndex = 1;
            smartRefreshLayout.setNoMoreData(false);
            requestData();
        })
                .setDate(calendar)
                .setRangDate(date2, calendar)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    TextView tvSubmit = (TextView) v.findViewById(R.id.tv_submit);
                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    // pvTime is read at click time, after build() has assigned it.
                    tvCancel.setOnClickListener(v1 -> pvTime.dismiss());
                    tvSubmit.setOnClickListener(v12 -> {
                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.0f)
                .isCenterLabel(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // A fresh picker is built on every text click.
        pvTime.show();
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_SIGN_RECORD:
                PageResponse<SignRecordBean> datas = (PageResponse<SignRecordBean>) data;
                if (datas != null && !ListUtil.isNullOrEmpty(datas.getData())) {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    mNoDataView.setVisibility(View.GONE);
                    // Page 1 replaces every group, so a refresh or a newly picked month drops
                    // earlier results.
                    if (pageIndex == 1) {
                        mSignRecordAdapter.setGroupList(datas.getData());
                    } else {
                        int size = datas.getData().size();
                        for (int i = 0; i < size; i++) {
                            SignRecordBean bean = datas.getData().get(i);
                            // Always compares against the current last group, so once a group is
                            // appended the next incoming one is checked against it. A run of
                            // same-named groups therefore collapses into one.
                            if (mSignRecordAdapter.getGroupList().get(mSignRecordAdapter.getGroupList().size() - 1).getName().equals(bean.getName())) {
                                mSignRecordAdapter.getGroupList().get(mSignRecordAdapter.getGroupList().size() - 1).getList().addAll(bean.getList());
                            } else {
                                mSignRecordAdapter.getGroupList().add(bean);
                            }
                        }
                        // Merging changes the contents of existing groups, so the whole adapter is
                        // refreshed.
                        mSignRecordAdapter.notifyDataSetChanged();
                    }
                    // The server's page numbers decide whether load-more stays on. For example,
                    // page 2 of 3 keeps it enabled, while page 3 of 3 marks no more data.
                    if (datas.getPageIndex() < datas.getTotalPage()) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    } else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An empty later page leaves the list in place and finishes load-more with no
                    // more data.
                    if (pageIndex == 1) {
                        // Only page 1 clears the old groups and swaps the list for the empty view.
                        mSignRecordAdapter.getGroupList().clear();
                        mSignRecordAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
            case Constant.REQUEST_SIGN_RECORD_FAIL:
                // A failure carries a message string, and an empty message shows no toast.
                String msg = (String) data;
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(this, msg);
                }
                // A failed first page hides the list but leaves any earlier groups in the adapter.
                if (pageIndex == 1) {
                    smartRefreshLayout.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                } else {
                    pageIndex--;
                }
                // Passing false ends both indicators as unsuccessful without setting no-more-data,
                // so another pull retries.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                break;
            default:
                break;
        }
    }

}
