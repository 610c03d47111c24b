/*
 * Shows a full-width popup for a multi-choice condition: a four-column grid of the bean's values,
 * with the entries in selectList given to the adapter as the starting selection. The selection
 * state lives in CarHardcoreConditionAdapter, not in this class. On submit the popup reads the
 * adapter's getSelectList and hands it, together with the bean's name as type, to the listener
 * registered through setOnSubmitInterface.
 */
package com.elvalia.app.uinew.car.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.ui.widget.listview.GridDividerItemDecoration;
import com.elvalia.app.uinew.car.adapter.CarHardcoreConditionAdapter;
import com.elvalia.app.uinew.car.bean.CarHardcoreConditionBean;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;

import java.util.List;

public class CarHardcoreMultiplePopup extends PopupWindow {
    private final View popupView;
    private final Context mContext;
    private OnSubmitInterface onSubmitInterface;
    private String type;
    /**
     * Starting selection passed to the adapter; this class does not read it again after that.
     */
    private List<CarHardcoreConditionBean.CarHardcoreConditionValue> selectList;

    private final CarHardcoreConditionBean mCarHardcoreConditionBean;

    /**
     * Stays null when the bean is null or has no values, and in that case the submit tap does
     * nothing.
     */
    private CarHardcoreConditionAdapter mCarHardcoreConditionAdapter;


    public CarHardcoreMultiplePopup(Context context, CarHardcoreConditionBean carHardcoreConditionBean, List<CarHardcoreConditionBean.CarHardcoreConditionValue> selectList) {
        mContext = (Activity) context;
        this.mCarHardcoreConditionBean = carHardcoreConditionBean;
        this.selectList = selectList;
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_car_hardcore_multiple, null);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initPopView();
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
    }

    private void initPopView() {
        TextView tvSubmit = popupView.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(v -> {
            // Without an adapter there is no selection to report, so the listener is not called.
            if (mCarHardcoreConditionAdapter != null) {
                onSubmitInterface.onSubmit(type, mCarHardcoreConditionAdapter.getSelectList());
            }
        });

        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Uses a single GridDividerItemDecoration with 15 dp white spacing, instead of the two
        // per-orientation dividers the other grids use.
        recyclerView.addItemDecoration(new GridDividerItemDecoration(DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));

        if (mCarHardcoreConditionBean != null) {
            // type is taken from the bean even when its list is empty, but it is sent only when
            // the adapter exists.
            type = mCarHardcoreConditionBean.getName();
            List<CarHardcoreConditionBean.CarHardcoreConditionValue> list = mCarHardcoreConditionBean.getList();
            if (!ListUtil.isNullOrEmpty(list)) {
                mCarHardcoreConditionAdapter = new CarHardcoreConditionAdapter(list, selectList);
                recyclerView.setAdapter(mCarHardcoreConditionAdapter);
            }
        }

    }

    public void setOnSubmitInterface(OnSubmitInterface onSubmitInterface) {
        this.onSubmitInterface = onSubmitInterface;
    }

    public interface OnSubmitInterface {
        void onSubmit(String type, List<CarHardcoreConditionBean.CarHardcoreConditionValue> selectList);
    }
}
