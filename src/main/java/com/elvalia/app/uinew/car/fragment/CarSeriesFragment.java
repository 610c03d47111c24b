/*
 * Shows one brand's car series grouped under sticky headers, from a group list passed in as a
 * Serializable argument; nothing is fetched here. onCreate reads the arguments back. initEvents
 * either wires the grouped adapter and shows the list, or hides the list and shows the no-data
 * view when the list is null or empty. Tapping a child looks up the series by group and child
 * position and opens its detail page.
 */
package com.elvalia.app.uinew.car.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.decoration.GroupedLinearItemDecoration;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.uinew.car.CarSeriesDetailActivity;
import com.elvalia.app.uinew.car.adapter.CarSeriesAdapter;
import com.elvalia.app.uinew.car.bean.CarSeriesData;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.NoDataView;

import java.io.Serializable;
import java.util.List;

/**
 * 车系列表界面碎片
 */
public class CarSeriesFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyHeaderLayout;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;


    private String brandId;
    private List<CarSeriesData.CarSeriesGroup> carSeriesGroupList;

    /**
     * The list is cast to Serializable, so a list type that does not implement it makes this cast
     * throw.
     */
    public static CarSeriesFragment newInstance(String brandId, List<CarSeriesData.CarSeriesGroup> carSeriesGroupList) {
        Bundle args = new Bundle();
        args.putString("brandId", brandId);
        args.putSerializable("carSeriesGroupList", (Serializable) carSeriesGroupList);
        CarSeriesFragment fragment = new CarSeriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            brandId = getArguments().getString("brandId");
            // Unchecked cast back to the group list; it stays null without arguments, which leads
            // to the no-data view.
            carSeriesGroupList = (List<CarSeriesData.CarSeriesGroup>) getArguments().getSerializable("carSeriesGroupList");
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_car_series, container, false);
    }

    @Override
    protected void initEvents() {
        if (!ListUtil.isNullOrEmpty(carSeriesGroupList)) {
            CarSeriesAdapter carSeriesAdapter = new CarSeriesAdapter(mContext.get(), carSeriesGroupList);
            carSeriesAdapter.setOnChildClickListener((GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) -> {
                // The positions index the same list the adapter was built from, so they map
                // straight to that group and its series.
                if (!ListUtil.isNullOrEmpty(carSeriesGroupList)) {
                    CarSeriesData.CarSeriesGroup carSeriesGroup = carSeriesGroupList.get(groupPosition);
                    CarSeriesBean carSeriesBean = carSeriesGroup.getSeries().get(childPosition);
                    if (carSeriesBean != null) {
                        CarSeriesDetailActivity.start(mContext.get(), carSeriesBean.getSeries_id());
                    }
                }
            });

            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
            // Zero sizes and null drawables throughout, so this decoration draws no dividers.
            mRecyclerView.addItemDecoration(new GroupedLinearItemDecoration(carSeriesAdapter, 0, null, 0, null, 0, null));
            mRecyclerView.setAdapter(carSeriesAdapter);
            // Keeps the current group's header pinned at the top while its children scroll.
            stickyHeaderLayout.setSticky(true);
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }
}
