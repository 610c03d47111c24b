/*
 * Shows a multi-select grid for one selection group, titled with the group label and "(可多选)".
 * Selection lives in the select flags of the group's own items, which the click handler flips in
 * place, so the caller's data reflects every tap even if submit is never pressed. An item named
 * "不限" is kept apart from the rest: choosing it clears the others, and toggling any other item
 * clears or restores it. Submit turns the selected items into SelectionBean objects for the
 * listener.
 */
package com.elvalia.app.uinew.car.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.SelectionBean;
import com.elvalia.app.ui.widget.listview.GridDividerItemDecoration;
import com.elvalia.app.uinew.car.adapter.CarSelectionRightAdapter;
import com.elvalia.app.uinew.car.bean.CarSelectionData;
import com.elvalia.app.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型页面“更多”弹窗
 */
public class CarSpecificConditionPopup extends PopupWindow {

    private final Context mContext;
    private final CarSelectionData.CarSelectionBean mCarSelectionBean;
    private final View popupView;

    private CarSelectionRightAdapter mSelectionRightAdapter;

    public CarSpecificConditionPopup(Context context, CarSelectionData.CarSelectionBean carSelectionBean) {
        mContext = context;
        mCarSelectionBean = carSelectionBean;
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_car_select_condition, null);
        this.setContentView(popupView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        initPopView();

        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable());
    }

    private void initPopView() {
        TextView tvTitle = popupView.findViewById(R.id.tv_title);
        TextView tvSubmit = popupView.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(v -> {
            List<SelectionBean> list = new ArrayList<>();
            // A null mCarSelectionBean sends an empty list;
            // only items with a true select flag are sent, in list order.
            for (int i = 0; mCarSelectionBean != null && i < mCarSelectionBean.getList().size(); i++) {
                CarSelectionData.CarSelectionTitle carSelectionTitle = mCarSelectionBean.getList().get(i);
                // A selected "不限" item is sent like any other.
                if (carSelectionTitle != null && carSelectionTitle.isSelect()) {
                    // Each entry pairs the item's name and value with the group's name.
                    list.add(new SelectionBean(carSelectionTitle.getName(), mCarSelectionBean.getName(), carSelectionTitle.getValue()));
                }
            }
            // The listener must be set before submit is tapped.
            onSubmitInterface.onSubmit(list);
        });

        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Items sit in a four-column grid spaced by 15dp white dividers.
        recyclerView.addItemDecoration(new GridDividerItemDecoration(DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));

        if (mCarSelectionBean != null) {
            tvTitle.setText(String.format("%s(可多选)", mCarSelectionBean.getLabel()));
            // The adapter shows the group's list itself, so the flag changes below appear after
            // notifyDataSetChanged.
            mSelectionRightAdapter = new CarSelectionRightAdapter(mCarSelectionBean.getList());
            mSelectionRightAdapter.setOnItemClickListener((adapter, view, position) -> {
                CarSelectionData.CarSelectionTitle carSelectionTitle = adapter.getItem(position);
                if (carSelectionTitle != null) {
                    // Tapping "不限" when it is already selected does nothing, so it cannot be
                    // cleared directly; it clears only when another item is chosen.
                    if (TextUtils.equals(carSelectionTitle.getName(), "不限")) {
                        //"不限"按钮点击事件
                        if (!carSelectionTitle.isSelect()) {//“不限”原本没有选中，才需要做处理
                            carSelectionTitle.setSelect(true);
                            //将其他已选的项目都取消
                            for (int i = 0; i < mCarSelectionBean.getList().size(); i++) {
                                if (!TextUtils.equals(mCarSelectionBean.getList().get(i).getName(), "不限")) {
                                    mCarSelectionBean.getList().get(i).setSelect(false);
                                }
                            }
                            mSelectionRightAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Other items toggle; the scan below then decides the "不限" flag from the
                        // whole list.
                        carSelectionTitle.setSelect(!carSelectionTitle.isSelect());
                        boolean isOtherSelect = false;
                        // The scan includes "不限" itself. Example: with only A selected, tapping B
                        // selects B, A is found, and "不限" is cleared; tapping A again with only A
                        // selected clears A, nothing is found, and "不限" is set. If "不限" was
                        // selected and A is tapped, either one is found and "不限" is then cleared.
                        for (int i = 0; i < mCarSelectionBean.getList().size(); i++) {
                            if (mCarSelectionBean.getList().get(i).isSelect()) {
                                isOtherSelect = true;
                                break;
                            }
                        }
                        if (isOtherSelect) {
                            //其他项目选中了，则“不限”取消选中
                            for (int i = 0; i < mCarSelectionBean.getList().size(); i++) {
                                // Only the first item named "不限" is changed; the break ends the
                                // search there.
                                if (TextUtils.equals(mCarSelectionBean.getList().get(i).getName(), "不限")) {
                                    mCarSelectionBean.getList().get(i).setSelect(false);
                                    break;
                                }
                            }
                        } else {
                            //其他项目取消选中，则“不限”选中
                            for (int i = 0; i < mCarSelectionBean.getList().size(); i++) {
                                // If the list has no "不限" item, nothing is set and the group is
                                // left with no selection.
                                if (TextUtils.equals(mCarSelectionBean.getList().get(i).getName(), "不限")) {
                                    mCarSelectionBean.getList().get(i).setSelect(true);
                                    break;
                                }
                            }
                        }
                        mSelectionRightAdapter.notifyDataSetChanged();
                    }
                }
            });
            recyclerView.setAdapter(mSelectionRightAdapter);
        }
    }


    private OnSubmitInterface onSubmitInterface;

    public void setOnSubmitInterface(OnSubmitInterface onSubmitInterface) {
        this.onSubmitInterface = onSubmitInterface;
    }

    public interface OnSubmitInterface {
        void onSubmit(List<SelectionBean> list);
    }
}
