/*
 * Shows recent search keywords as non-selectable labels, stored through SpUtil as a string list
 * under one key. The host context must implement SearchKeyClickListener, and tapping a label
 * forwards its text there. saveSearchKey moves a keyword to the front and keeps the newest ten.
 * The labels reload on every onResume, and the delete-all button clears the list after a
 * confirmation dialog.
 */
package com.elvalia.app.uinew.car.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.listener.SearchKeyClickListener;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class CarSearchHistoryFragment extends BaseFragment {

    /**
     * The single storage key shared by saving, loading and clearing, so all three act on the same
     * list.
     */
    private static final String KEY = "series_search";

    @BindView(R.id.labelsView)
    LabelsView labelsView;

    private SearchKeyClickListener mListener;

    public static CarSearchHistoryFragment newInstance() {
        return new CarSearchHistoryFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SearchKeyClickListener; any other host makes attaching fail with a
        // RuntimeException.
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
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_car_search_history, container, false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        labelsView.setSelectType(LabelsView.SelectType.NONE);
        labelsView.setOnLabelClickListener((label, data, position) -> {
            if (mListener != null) {
                mListener.onSearchKeyClick(data.toString());
            }
        });
    }


    /**
     * Null or empty keys are ignored. Example: stored [a, b, c], saving "b" removes it and
     * reinserts it first, giving [b, a, c]; with eleven entries, subList(0, 10) drops the oldest.
     * The labels are not redrawn here, only on the next refresh.
     */
    public void saveSearchKey(String searchKey) {
        if (!TextUtils.isEmpty(searchKey)) {
            List<String> list = SpUtil.getList(KEY, String.class);
            list.remove(searchKey);
            list.add(0, searchKey);
            // subList is a view over list, so at most ten entries are written.
            List<String> strings = list.size() > 10 ? list.subList(0,10) : list;

            SpUtil.saveList(KEY, strings);
        }
    }


    /**
     * Reads straight from storage each time, so it reflects saves made since the labels were last
     * drawn; labelsView must already be bound.
     */
    public void refresh() {
        List<String> list = SpUtil.getList(KEY, String.class);
        labelsView.setLabels(list);
    }


    @OnClick(R.id.delete_all)
    public void onViewClicked() {
        if (getActivity() != null) {
            CommonDialog commonDialog = new CommonDialog(getActivity());
            commonDialog.setMessage("确定清空历史记录？").
                    setTitle("提示").
                    setSingle(false).
                    setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // Clearing stores an empty list under the key, then redraws so the
                            // labels disappear at once.
                            SpUtil.saveList(KEY, new ArrayList<>());
                            refresh();
                        }

                        @Override
                        public void onNegtiveClick() {

                        }
                    }).show();
        }
    }
}
