/*
 * Builds the car-selection home screen: an indexable brand list whose header holds three nested
 * lists, for hot brands, selection conditions and recently browsed series. Loading is a chain
 * driven through onData. initData reads the browsing history from the local LitePal table and
 * requests the selection list; that reply requests the hot brands, and that reply requests the
 * full brand list, which finally adds the header and fills the main adapter. The header binds from
 * the fields carBrandBeanList, selectionBeanList and carSeriesHistoryList, so they must be set
 * before it binds. EventBus history events re-read the table and push the newest entries into the
 * history adapter once it exists.
 */
package com.elvalia.app.uinew.car.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.CarBrandBean;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.SelectionBean;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.adapter.CarSeriesScanAdapter;
import com.elvalia.app.ui.adapter.NewsHotBrandAdapter;
import com.elvalia.app.uinew.car.CarSelectSearchActivity;
import com.elvalia.app.uinew.car.CarSeriesDetailActivity;
import com.elvalia.app.uinew.car.CarSeriesListActivity;
import com.elvalia.app.uinew.car.CarSpecificResultActivity;
import com.elvalia.app.uinew.car.adapter.CarBrandAdapter;
import com.elvalia.app.uinew.car.adapter.CarSelectionAdapter;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * 选车首页页面碎片
 */
public class CarSelectFragment extends BaseFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {

    /**
     * Holds the whole page: brands as indexed rows, with the header added above them once the
     * brand list arrives.
     */
    @BindView(R.id.indexable_layout)
    IndexableLayout indexableLayout;

    private CarBrandAdapter mCarBrandAdapter;//定义适配器
    private ApiPresenter mPresenter;//定义Present
    /**
     * Created only inside the header bind, so it stays null until the header is shown; event
     * handling must null-check it.
     */
    private CarSeriesScanAdapter seriesScanAdapter;
    private List<CarBrandBean> carBrandBeanList;//热门品牌
    /**
     * Selection conditions from the server plus one appended name-only entry for the
     * extra-conditions item; read by the header's condition grid.
     */
    private List<SelectionBean> selectionBeanList;
    /**
     * At most ten browsed series, newest first; may be a subList view of the list read from the
     * table, and null until history exists.
     */
    private List<CarSeriesBean> carSeriesHistoryList;


    //创建fragment时使用的方法
    public static CarSelectFragment newInstance() {
        return new CarSelectFragment();
    }

    /**
     * Unregistering matches the register in onCreate; clearing the presenter makes the null checks
     * in initData and onData skip any further requests.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
    }

    /**
     * Registration happens before any view exists, so a history event can arrive before the header
     * adapter is created. The presenter gets this fragment as both its view and its model
     * callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mPresenter = new ApiPresenter(CarSelectFragment.this, CarSelectFragment.this);
    }

    //通过initRootView来加载布局,并赋值给mRootView
    @Override
    protected void initRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_car_select_home, container, false);
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        mCarBrandAdapter = new CarBrandAdapter(mContext.get());//实例化适配器
        // Taps with a negative original position or an empty brand id are ignored instead of
        // opening a series list with no brand.
        mCarBrandAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            if (originalPosition >= 0 && !TextUtils.isEmpty(entity.getBrand_id())) {
                CarSeriesListActivity.start(mContext.get(), entity.getBrand_id());
            }
        });


        indexableLayout.showAllLetter(false);//不显示全部字母索引

        indexableLayout.setLayoutManager(new LinearLayoutManager(mContext.get()));//线性布局
        indexableLayout.setCompareMode(0);
        indexableLayout.setOverlayStyle_Center();
        // The adapter has no data yet; rows appear only when the brand list reply calls setDatas.
        indexableLayout.setAdapter(mCarBrandAdapter);//设置适配器
    }

    //搜索按钮点击事件
    @OnClick({R.id.search_layout})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.search_layout) {
            CarSelectSearchActivity.start(mContext.get());
        }
    }

    @Override
    protected void initData(boolean isLazyLoad) {
        super.initData(isLazyLoad);

        // Reversing the rows and keeping the first ten gives the last ten rows in reverse order;
        // for example 14 rows keep rows 14 down to 5.
        List<CarSeriesBean> carSeriesBeanList = DataSupport.findAll(CarSeriesBean.class);
        if (!ListUtil.isNullOrEmpty(carSeriesBeanList)) {//判断浏览车系结果是否为空
            Collections.reverse(carSeriesBeanList);
            if (carSeriesBeanList.size() > 10) {
                // subList returns a view backed by the reversed list, not a copy.
                carSeriesHistoryList = carSeriesBeanList.subList(0, 10);//返回起始序号为0，结束序号小于10的子List。
            } else {
                carSeriesHistoryList = carSeriesBeanList;
            }
        }

        // Starts the request chain; onData then moves on to the hot brands and the full brand
        // list.
        if (mPresenter != null) {
            mPresenter.getSelectionList();
        }
    }

    //获取EventBus传出的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        // seriesScanAdapter is only created when the header binds; an event before that point
        // only updates the stored history.
        if (eventObj.getEventCode() == EventKey.CAR_SERIES_HISTORY) {//浏览记录变化时刷新
            // Same last-ten-in-reverse selection as initData.
            List<CarSeriesBean> carSeriesBeanList = DataSupport.findAll(CarSeriesBean.class);
            // An empty table clears the history.
            if (!ListUtil.isNullOrEmpty(carSeriesBeanList)) {
                Collections.reverse(carSeriesBeanList);
                if (carSeriesBeanList.size() > 10) {
                    carSeriesHistoryList = carSeriesBeanList.subList(0, 10);
                } else {
                    carSeriesHistoryList = carSeriesBeanList;
                }
            } else {
                carSeriesHistoryList = null;
            }
            if (seriesScanAdapter != null) {
                seriesScanAdapter.setNewData(carSeriesHistoryList);//设置给适配器
            }
        }
    }

    /**
     * Api相关
     */
    @Override
    public void onData(int type, Object data) {
        // Each of the first two cases fires the next request, so replies arrive in the order
        // selection list, hot brands, brand list.
        switch (type) {
            case Constant.REQUEST_HOT_BRAND_LIST://热门品牌
                // Only stored here; the header reads it when it binds, which happens after the
                // brand list arrives.
                carBrandBeanList = (List<CarBrandBean>) data;
                if (mPresenter != null) {
                    mPresenter.getBrandList();
                }
                break;
            case Constant.REQUEST_SELECTION_LIST://条件

                selectionBeanList = (List<SelectionBean>) data;

                if (!ListUtil.isNullOrEmpty(selectionBeanList)) {//selectionBeanList不为空
                    // Appends a name-only entry whose escaped name is matched again in the header
                    // click handler; a null or empty reply gets no extra entry.
                    SelectionBean selectionBean = new SelectionBean();
                    selectionBean.setName("\u66f4\u591a\u6761\u4ef6");
                    selectionBeanList.add(selectionBean);
                }
                // Without a user detail the chain stops here, so neither hot brands nor the brand
                // list is requested and the header is never added.
                if (mPresenter != null && mUserDetail != null) {
                    mPresenter.getHotBrandList(mUserDetail);
                }
                break;
            case Constant.REQUEST_BRAND_LIST://品牌列表
                PageResponse pageResponse = (PageResponse) data;
                if (pageResponse != null) {
                    List<CarBrandBean> followList = pageResponse.getData();
                    // Three blank brands are appended after a non-empty list, so 40 brands become
                    // 43 rows; an empty list gets none.
                    if (!ListUtil.isNullOrEmpty(followList)) {
                        for (int i = 0; i < 3; i++) {
                            followList.add(new CarBrandBean());
                        }
                    }

                    // The header needs one data item to produce one content row; its value is
                    // never read, because the bind builds everything from the fragment's fields.
                    List<String> objects = new ArrayList<>();
                    objects.add("");
                    // Created with the given tag and no name; adding it is what lets the header,
                    // and with it seriesScanAdapter, come into existence.
                    CarBrandHeaderAdapter headerAdapter = new CarBrandHeaderAdapter("选", null, objects);
                    indexableLayout.addHeaderAdapter(headerAdapter);

                    mCarBrandAdapter.setDatas(followList);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The single header row above the indexed brands; as an inner class it reads the fragment's
     * context and the three data fields directly.
     */
    class CarBrandHeaderAdapter extends IndexableHeaderAdapter {
        private static final int TYPE = 1;

        CarBrandHeaderAdapter(String tag, String name, List<String> datas) {
            super(tag, name, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            return new VH(LayoutInflater.from(mContext.get()).inflate(R.layout.fragment_car_select_header, parent, false));
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            // Each bind builds fresh adapters from the fragment's current fields, so a rebind
            // picks up new data and replaces seriesScanAdapter with a new instance.
            VH vh = (VH) holder;
            NewsHotBrandAdapter newsHotBrandAdapter = new NewsHotBrandAdapter(carBrandBeanList);
            newsHotBrandAdapter.setOnItemClickListener((adapter, view, position) -> {
                CarBrandBean carBrandBean = (CarBrandBean) adapter.getItem(position);
                if (carBrandBean != null) {
                    CarSeriesListActivity.start(mContext.get(), carBrandBean.getBrand_id());

                }
            });
            vh.mRecyclerViewBrand.setAdapter(newsHotBrandAdapter);

            CarSelectionAdapter carSelectionAdapter = new CarSelectionAdapter(selectionBeanList);
            // Tapping the appended extra-conditions entry, recognised by its name, opens the
            // results page with an empty filter; any other entry is passed as the only filter.
            carSelectionAdapter.setOnItemClickListener((adapter, view, position) -> {
                SelectionBean selectionBean = (SelectionBean) adapter.getItem(position);
                if (selectionBean != null) {
                    List<SelectionBean> filter = new ArrayList<>();
                    if (!TextUtils.equals(selectionBean.getName(), "\u66f4\u591a\u6761\u4ef6")) {
                        filter.add(selectionBean);
                    }
                    CarSpecificResultActivity.start(mContext.get(), filter);
                }
            });
            vh.mRecyclerViewSelection.setAdapter(carSelectionAdapter);

            // Kept on the fragment so later history events can update this list without rebinding
            // the header.
            seriesScanAdapter = new CarSeriesScanAdapter(carSeriesHistoryList);
            seriesScanAdapter.setOnItemClickListener((adapter, view, position) -> {
                CarSeriesBean carSeriesBean = (CarSeriesBean) adapter.getItem(position);
                if (carSeriesBean != null) {
                    CarSeriesDetailActivity.start(mContext.get(), carSeriesBean.getSeries_id());
                }
            });
            vh.mRecyclerViewHistory.setAdapter(seriesScanAdapter);
        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }

        /**
         * Each nested list is configured once when the holder is created; adapters are attached
         * later in the bind.
         */
        private class VH extends RecyclerView.ViewHolder {

            private final RecyclerView mRecyclerViewBrand;
            private final RecyclerView mRecyclerViewSelection;
            private final RecyclerView mRecyclerViewHistory;

            VH(View v) {
                super(v);
                mRecyclerViewBrand = v.findViewById(R.id.recycler_view_brand);
                // With nested scrolling off, the outer indexable list scrolls the page rather than
                // the inner grid.
                mRecyclerViewBrand.setNestedScrollingEnabled(false);
                // Five columns, with the two dividers giving 15dp white gaps in both directions.
                mRecyclerViewBrand.setLayoutManager(new GridLayoutManager(mContext.get(), 5));
                mRecyclerViewBrand.addItemDecoration(new RecycleViewDivider(mContext.get(), GridLayoutManager.HORIZONTAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
                mRecyclerViewBrand.addItemDecoration(new RecycleViewDivider(mContext.get(), GridLayoutManager.VERTICAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
                ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerViewBrand.getItemAnimator())).setSupportsChangeAnimations(false);


                mRecyclerViewSelection = v.findViewById(R.id.recycler_view_selection);
                mRecyclerViewSelection.setNestedScrollingEnabled(false);
                // The condition grid also uses five columns, with 10dp gaps.
                mRecyclerViewSelection.setLayoutManager(new GridLayoutManager(mContext.get(), 5));
                mRecyclerViewSelection.addItemDecoration(new RecycleViewDivider(mContext.get(), GridLayoutManager.HORIZONTAL, DisplayUtil.dipToPx(10), getResources().getColor(R.color.white)));
                mRecyclerViewSelection.addItemDecoration(new RecycleViewDivider(mContext.get(), GridLayoutManager.VERTICAL, DisplayUtil.dipToPx(10), getResources().getColor(R.color.white)));
                ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerViewSelection.getItemAnimator())).setSupportsChangeAnimations(false);


                mRecyclerViewHistory = v.findViewById(R.id.recycler_view_history);
                mRecyclerViewHistory.setNestedScrollingEnabled(false);
                // History scrolls sideways in a single row with 10dp gaps.
                mRecyclerViewHistory.setLayoutManager(new LinearLayoutManager(mContext.get(), LinearLayoutManager.HORIZONTAL, false));
                mRecyclerViewHistory.addItemDecoration(new RecycleViewDivider(mContext.get(), GridLayoutManager.HORIZONTAL, DisplayUtil.dipToPx(10), getResources().getColor(R.color.white)));
                ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerViewHistory.getItemAnimator())).setSupportsChangeAnimations(false);
            }
        }
    }


}
