/*
 * Shows paged car-series results for a keyword passed in the launching intent, plus a suggestion
 * list that appears as the user types. The first result request waits until the presenter exists,
 * signalled by loaderFinish. Refresh, load-more, suggestion taps and the keyboard search action
 * all set pageIndex and keyWord, then ask the presenter for results. The presenter answers through
 * onData, distinguished by a type code. onData reads the same pageIndex to decide whether to
 * replace or append the list, when to stop paging, and how to recover from a failed page.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.adapter.CarSearchAdapter;
import com.elvalia.app.uinew.car.adapter.CarSearchResultAdapter;
import com.elvalia.app.uinew.car.bean.CarSearchBean;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;
import com.elvalia.app.utils.SimpleTextWatcher;
import com.elvalia.app.widget.NoDataView;

import java.util.List;

/**
 * 车系搜索页面
 */

public class CarSearchResultActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView{

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    @BindView(R.id.et_search_content)
    EditText mEditText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;
    /**
     * Suggestion list drawn over the results; shown when suggestions arrive and hidden once a
     * search is chosen.
     */
    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;

    private CarSearchResultAdapter mCarSearchResultAdapter;
    private CarSearchAdapter mCarSearchAdapter;

    /**
     * Guards loaderFinish so the keyword from the intent is requested only once.
     */
    private boolean loadFinished;

    /**
     * One-based page number shared by every request path; onData treats 1 as a fresh result set
     * and larger values as appended pages.
     */
    private int pageIndex = 1;
    private final int pageSize = 20;

    /**
     * Current query; replaced by a suggestion tap or a keyboard search, then reused by refresh and
     * load-more.
     */
    private String keyWord;

    /**
     * The extra key here must match the one onCreate reads back.
     */
    public static void start(Context context, String keyWord){
        Intent intent = new Intent(context, CarSearchResultActivity.class);
        intent.putExtra("keyWord", keyWord);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_search_result);
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)  //状态栏字体是深色，不写默认为亮色
                .init();

        // Null when the activity is started without the extra; it is passed to the presenter as it
        // is.
        keyWord = getIntent().getStringExtra("keyWord");

        mRecyclerView1.setLayoutManager(new LinearLayoutManager(this));
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(1), getResources().getColor(R.color.color_fff2));
        mRecyclerView1.addItemDecoration(divider);

        // Starts with no data; onData fills it with setNewData.
        mCarSearchAdapter = new CarSearchAdapter(null);

        mCarSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarSearchBean carSearchBean = (CarSearchBean) adapter.getItem(position);
            if (carSearchBean == null || mPresenter == null)
                return;
            mRecyclerView1.setVisibility(View.GONE);
            // Resetting to page 1 makes onData replace the list rather than append to it.
            pageIndex = 1;
            keyWord = carSearchBean.getAuto_name();
            mPresenter.getCarSearchResult(keyWord, pageIndex, pageSize);
        });
        mRecyclerView1.setAdapter(mCarSearchAdapter);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {// 刷新
            smartRefreshLayout.setNoMoreData(false);// 调用完成加载更多再次下拉刷新状态恢复
            pageIndex = 1;
            requestData();
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request so onData sees the page that was asked for; an error
            // on this page rolls it back.
            pageIndex++;
            requestData();
        });

        // Result adapter, also empty until the first page arrives.
        mCarSearchResultAdapter = new CarSearchResultAdapter(null);

        mCarSearchResultAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarSeriesBean bean = (CarSeriesBean) adapter.getItem(position);
            if (bean != null){
                // A tapped result opens the series detail screen by its series id.
                CarSeriesDetailActivity.start(this, bean.getSeries_id());
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCarSearchResultAdapter);

        mEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty text change sends a suggestion request; clearing the box sends
                // nothing and leaves the suggestion list as it was.
                if (!TextUtils.isEmpty(s.toString())){
                    if (mPresenter != null)
                        mPresenter.getCarSearch(s.toString());
                }
            }
        });

        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled; an empty box shows a toast instead of
            // searching, and the event is consumed either way.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(CommonUtils.getText(mEditText))) {
                    if (mPresenter != null) {
                        mRecyclerView1.setVisibility(View.GONE);
                        pageIndex = 1;
                        keyWord = CommonUtils.getText(mEditText);
                        mPresenter.getCarSearchResult(keyWord, pageIndex, pageSize);
                    }
                } else {
                    ToastUtils.showToast(this, "请输入关键字");
                }
                return true;
            }
            // Other editor actions fall through to default handling.
            return false;
        });
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // The loader receives a factory that builds the presenter with a new ApiModel.
        return new PresenterLoader<>(this, () -> {
            return new ApiPresenter(this, new ApiConstact.ApiModel());
        });
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();

        // The first call sends the initial request with the keyword from the intent; later calls
        // do nothing.
        if (loadFinished == false){
            requestData();
            loadFinished = true;
        }
    }

    /**
     * Does nothing while the presenter is still null.
     */
    private void requestData(){
        if (mPresenter != null)
            mPresenter.getCarSearchResult(keyWord, pageIndex, pageSize);
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        // Suggestions: an empty or null list leaves the suggestion view as it is.
        if (type == Constant.REQUEST_SEARCH_CAR){
            List<CarSearchBean> list = (List<CarSearchBean>) data;
            if (!ListUtil.isNullOrEmpty(list)){
                mRecyclerView1.setVisibility(View.VISIBLE);
                mCarSearchAdapter.setNewData(list);
            }
            return;
        }
        // Search results for the page in pageIndex.
        if (type == Constant.REQUEST_SEARCH_CAR_RESULT){
            PageResponse<CarSeriesBean> carSeriesBeanPageResponse = (PageResponse<CarSeriesBean>) data;
            if (carSeriesBeanPageResponse == null || ListUtil.isNullOrEmpty(carSeriesBeanPageResponse.getData())){
                // An empty later page leaves the current list as it is and marks no more data.
                if (pageIndex == 1){
                    // 没有搜索结果
                    mCarSearchResultAdapter.getData().clear();
                    mCarSearchResultAdapter.notifyDataSetChanged();
                    smartRefreshLayout.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                }else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                return;
            }
            smartRefreshLayout.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
            // For example, page 1 replaces whatever was shown, and page 2 is appended below it.
            if (pageIndex == 1){
                mCarSearchResultAdapter.setNewData(carSeriesBeanPageResponse.getData());
            }else {
                mCarSearchResultAdapter.addData(carSeriesBeanPageResponse.getData());
            }
            // With totalPage 3, pages 1 and 2 keep load-more open, and page 3 marks no more data.
            if (pageIndex < carSeriesBeanPageResponse.getTotalPage()){
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }else {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        // Failure: the payload is the error text, which may be empty.
        if (type == Constant.REQUEST_SEARCH_CAR_RESULT_FAIL){
            String error = (String) data;
            if (!TextUtils.isEmpty(error)){
                ToastUtils.showToast(this, error);
            }
            // On page 1 the empty view replaces the list; on later pages the page index is rolled
            // back and the refresh and load-more spinners are stopped.
            if (pageIndex == 1){
                smartRefreshLayout.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
            }else {
                // For example, load-more raised the index from 2 to 3; the failure sets it back to
                // 2, so the next pull asks for page 3 again.
                pageIndex--;
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        }
    }
}
