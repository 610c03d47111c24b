/*
 * Shows every image of the given car models in a three-column grid, or a no-data view when there
 * are none. onCreate flattens the image lists of all models, in model order, into imgList, and
 * initEvents builds the grid from it. A tap opens the full-screen viewer with the whole data
 * object, the selected page and the tapped position in the flattened list.
 */
package com.elvalia.app.uinew.car.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.uinew.car.CarSeriesPictureLookActivity;
import com.elvalia.app.uinew.car.adapter.CarSeriesPictureAdapter;
import com.elvalia.app.uinew.car.bean.CarSeriesPictureBean;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;
import com.elvalia.app.widget.NoDataView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarSeriesPictureFragment extends BaseFragment {

    /**
     * Filled once in onCreate and read by initEvents; final, so the adapter holds this same list.
     */
    private final List<CarSeriesPictureBean.Img> imgList = new ArrayList<>();

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;

    private CarSeriesPictureBean mData;
    private int selectPage;

    /**
     * modelList is cast to Serializable before storing, so it must be serializable at runtime;
     * selectPage is stored boxed with putSerializable and read back with getInt.
     */
    public static CarSeriesPictureFragment newInstance(List<CarSeriesPictureBean.Model> modelList, CarSeriesPictureBean data, int selectPage) {
        Bundle args = new Bundle();
        args.putSerializable("modelList", (Serializable) modelList);
        args.putSerializable("data", data);
        args.putSerializable("selectPage", selectPage);
        CarSeriesPictureFragment fragment = new CarSeriesPictureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectPage = getArguments().getInt("selectPage");
            mData = (CarSeriesPictureBean) getArguments().getSerializable("data");
            List<CarSeriesPictureBean.Model> modelList = (List<CarSeriesPictureBean.Model>) getArguments().getSerializable("modelList");
            if (!ListUtil.isNullOrEmpty(modelList)) {
                // Models with a null or empty image list add nothing; for two models with 3 and 2
                // images, imgList holds 5 entries and the second model's images start at index 3.
                for (int i = 0; i < modelList.size(); i++) {
                    List<CarSeriesPictureBean.Img> list = modelList.get(i).getImg_list();
                    if (!ListUtil.isNullOrEmpty(list)) {
                        imgList.addAll(list);
                    }
                }
            }
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_car_series_picture, container, false);
    }

    @Override
    protected void initEvents() {
        if (!ListUtil.isNullOrEmpty(imgList)) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
            CarSeriesPictureAdapter adapter = new CarSeriesPictureAdapter(imgList);
            // position indexes the flattened imgList, not the images of one model.
            adapter.setOnItemClickListener((adapter1, view, position) -> CarSeriesPictureLookActivity.start(mContext.get(), mData, selectPage, position));
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext.get(), 3));
            // Two white 1.5dp dividers are added, one for each orientation argument.
            mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext.get(), 1, DisplayUtil.dipToPx(mContext.get(), 1.5f), getResources().getColor(R.color.white)));
            mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext.get(), 0, DisplayUtil.dipToPx(mContext.get(), 1.5f), getResources().getColor(R.color.white)));
            mRecyclerView.setAdapter(adapter);
        } else {
            // With no images only the no-data view is visible.
            mRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }
}
