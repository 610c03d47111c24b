/*
 * Shows a grid of hot selection filters plus a price range slider. On submit it opens a car result
 * screen with every chosen filter. The grid is first filled from a JSON list cached in MMKV under
 * "homeSelection", so it appears before the network answers. initData then asks the presenter for
 * the current list, and onData both recaches and displays it. Slider moves by the user build one
 * price SelectionBean, which submit appends to the adapter's selected filters.
 */
package com.elvalia.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.SelectionBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.adapter.NewsHotSelectionAdapter;
import com.elvalia.app.uinew.car.CarSpecificResultActivity;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;
import com.elvalia.app.utils.common.MMKVUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 新闻热销查询界面
 */
public class NewsSelectionFragment extends BaseFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.seek_bar)
    RangeSeekBar mRangeSeekBar;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private ApiPresenter mPresenter;
    private NewsHotSelectionAdapter mNewsHotSelectionAdapter;
    /**
     * Six tick labels for the slider, the last meaning no limit; the listener treats the value 125
     * as that open top end.
     */
    private final String[] seeks = {"0", "25", "50", "75", "100", "不限"};
    /**
     * Price filter, created on the first user slider move and updated afterwards; it stays null
     * until then, so an untouched slider adds no price filter.
     */
    private SelectionBean selectionBean;
    private String price = "";
    /**
     * Range value sent as the filter, such as "25-75"; empty when the range is unlimited.
     */
    private String priceSection;

    public static NewsSelectionFragment newInstance() {
        return new NewsSelectionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ApiPresenter(this, this);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_news_sales_query, container, false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        String historySave = MMKVUtils.getInstance().decodeString("homeSelection");
        List<SelectionBean> homeSelectionBeans = null;
        // A missing or empty cache leaves the list null, so the grid has no items until onData.
        if (!TextUtils.isEmpty(historySave)) {
            homeSelectionBeans = new Gson().fromJson(historySave, new TypeToken<ArrayList<SelectionBean>>() {
            }.getType());
        }
        mNewsHotSelectionAdapter = new NewsHotSelectionAdapter(homeSelectionBeans);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Four filters per row, with 15dp white gaps added both horizontally and vertically.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext.get(), 4));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext.get(), LinearLayoutManager.HORIZONTAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext.get(), LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(mNewsHotSelectionAdapter);
        mRangeSeekBar.setTickMarkTextArray(seeks);
        // Starts at the full 0 to 125 span, which means no price limit.
        mRangeSeekBar.setProgress(0, 125);
        mRangeSeekBar.setIndicatorTextDecimalFormat("0");
        mRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Ignores changes made by code, such as the setProgress above.
                if (isFromUser) {
                    // Maps the thumb positions to a value and a display text. Examples: min 0 and
                    // max 50 give "0-50" and "50万以下"; min 25 and max 125 give "25-125" and
                    // "25万以上"; min 25 and max 75 give "25-75" and "25-75万"; min 0 and max 125 give
                    // an empty value and "价格不限". The int casts drop fractions.
                    if (min == 0 && max < 125) {
                        priceSection = "0-" + (int) max;
                        price = (int) max + "万以下";
                    } else if (min > 0 && max == 125) {
                        priceSection = (int) min + "-" + 125;
                        price = (int) min + "万以上";
                    } else if (min > 0 && max < 125) {
                        priceSection = (int) min + "-" + (int) max;
                        price = (int) min + "-" + (int) max + "万";
                    } else if (min == 0 && max == 125) {
                        priceSection = "";
                        price = "价格不限";
                    }
                    tvPrice.setText(price);
                    if (selectionBean == null) {
                        selectionBean = new SelectionBean();
                    }
                    selectionBean.setMinPrice(min);
                    selectionBean.setMaxPrice(max);
                    selectionBean.setValue(priceSection);
                    // The param "price" marks this bean as the price filter among the selected
                    // ones.
                    selectionBean.setParam("price");
                    selectionBean.setName(price);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        tvSubmit.setOnClickListener(view -> {
            // Starts from the grid's chosen filters; a null or empty selection becomes a new list,
            // so the price filter can still be added.
            List<SelectionBean> selectList = mNewsHotSelectionAdapter.getSelectList();
            if (ListUtil.isNullOrEmpty(selectList)) {
                selectList = new ArrayList<>();
            }
            if (selectionBean != null) {
                selectList.add(selectionBean);
            }
            // Opens results even when nothing is chosen, passing an empty list.
            CarSpecificResultActivity.start(mContext.get(), selectList);
        });
    }

    @Override
    protected void initData(boolean isLazyLoad) {
        super.initData(isLazyLoad);
        if (mPresenter != null) {
            mPresenter.getHotSelectionList();
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_HOT_SELECTION_LIST: {
                List<SelectionBean> homeSelectionBeans = (List<SelectionBean>) data;
                if (!ListUtil.isNullOrEmpty(homeSelectionBeans)) {
                    // Only a non-empty response replaces the cache and the grid; an empty one
                    // keeps what is already shown.
                    MMKVUtils.getInstance().encode("homeSelection", new Gson().toJson(homeSelectionBeans));
                    mNewsHotSelectionAdapter.setNewData(homeSelectionBeans);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String message) {

    }
}
