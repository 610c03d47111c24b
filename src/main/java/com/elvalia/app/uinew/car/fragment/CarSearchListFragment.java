/*
 * Shows live search suggestions for a typed keyword. searchResult asks ApiPresenter.getCarSearch
 * for matches, and the reply arrives in onData under code 40, replacing the adapter's contents.
 * Tapping a suggestion forwards its auto_name to the host's SearchKeyClickListener. The fragment
 * serves as both view and model for the presenter. The list is emptied on every onPause, so stale
 * suggestions are not shown when it returns.
 */
package com.elvalia.app.uinew.car.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.global.Constant;
import com.elvalia.app.listener.SearchKeyClickListener;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.uinew.car.adapter.CarSearchAdapter;
import com.elvalia.app.uinew.car.bean.CarSearchBean;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.RecycleViewDivider;

import java.util.List;

public class CarSearchListFragment extends BaseFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ApiPresenter mPresenter;
    private CarSearchAdapter mCarSearchAdapter;

    private SearchKeyClickListener mListener;

    public static CarSearchListFragment newInstance() {
        return new CarSearchListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that is not a SearchKeyClickListener throws a RuntimeException.
        if (context instanceof SearchKeyClickListener) {
            mListener = (SearchKeyClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SearchKeyClickListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate, before any views, with this fragment passed as both view and model.
        mPresenter = new ApiPresenter(this, this);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_car_search_list, container, false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // The adapter is built here, so onPause and onData assume initEvents has already run.
        mCarSearchAdapter = new CarSearchAdapter(null);
        mCarSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarSearchBean carSearchBean = (CarSearchBean) adapter.getItem(position);
            // Both the item and the listener are checked, since the listener is null once the
            // fragment is detached.
            if (carSearchBean != null && mListener != null) {
                mListener.onSearchKeyClick(carSearchBean.getAuto_name());
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext.get(), LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(1), getResources().getColor(R.color.color_fff2)));
        recyclerView.setAdapter(mCarSearchAdapter);
    }

    public void searchResult(String searchKey) {

        // Results come back asynchronously through onData, not from this call.
        if (mPresenter != null) {
            mPresenter.getCarSearch(searchKey);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the adapter's list in place and redraws, so the next visit starts empty until a
        // new search returns.
        mCarSearchAdapter.getData().clear();
        mCarSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onData(int type, Object data) {

        // Only code 40 is handled; other codes, including failures, leave the current list
        // unchanged.
        if (type == Constant.REQUEST_SEARCH_CAR) {
            List<CarSearchBean> carSearchBeans = (List<CarSearchBean>) data;
            mCarSearchAdapter.setNewData(carSearchBeans);
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }
}
