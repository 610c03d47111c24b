/*
 * Shows a bottom sheet for a two-step choice: a level from the top grid, then optionally one of
 * its child levels from a second grid. The title and value fields hold the current level name and
 * child name. A tap on a level sets title and clears value, and switchCondition rebuilds the child
 * grid for the level whose name equals title. The heading shows "title/value", or just title when
 * value is empty, and is refreshed after every change. Submit dismisses the dialog and returns
 * title and value to the listener; value is empty if a level was picked without a child.
 */
package com.elvalia.app.uinew.car.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.ui.widget.listview.GridDividerItemDecoration;
import com.elvalia.app.uinew.car.adapter.CarSalePercentLevelAdapter;
import com.elvalia.app.uinew.car.adapter.CarSalePercentLevelTitleAdapter;
import com.elvalia.app.uinew.car.bean.CarSalePercentConfigBean;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;

import java.util.List;

public class CarSalePercentLevelDialog extends Dialog {

    private final Activity mContext;
    private final List<CarSalePercentConfigBean.Level> levelList;
    /**
     * title is a level name and value a child level name. A null or empty value means no child is
     * chosen.
     */
    private String title;
    private String value;

    private OnClickBottomListener onClickBottomListener;

    public CarSalePercentLevelDialog(Context context, List<CarSalePercentConfigBean.Level> levelList, String title, String value) {
        super(context, R.style.transcuteMiddstyle);
        mContext = (Activity) context;
        this.levelList = levelList;
        this.title = title;
        this.value = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_sale_cascade_condition);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = StaticFeild.width;
            getWindow().setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);
        TextView tvLevel = (TextView) findViewById(R.id.tv_level);

        // Example: title "A" with value "B" shows "A/B"; with a null or empty value only "A" is
        // shown.
        tvTitle.setText(TextUtils.isEmpty(value) ? title : String.format("%s/%s", title, value));
        tvSubmit.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                dismiss();
                onClickBottomListener.onSubmitClick(title, value);
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.addItemDecoration(new GridDividerItemDecoration(DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));

        RecyclerView recyclerView1 = (RecyclerView) findViewById(R.id.recycler_view1);
        recyclerView1.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView1.addItemDecoration(new GridDividerItemDecoration(DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));

        CarSalePercentLevelTitleAdapter adapter = new CarSalePercentLevelTitleAdapter(levelList, title);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            CarSalePercentConfigBean.Level level = (CarSalePercentConfigBean.Level) adapter1.getItem(position);
            if (null != level) {
                adapter.setSelectPosition(level.getName());
                title = level.getName();
                // Clearing value before switchCondition makes the new child adapter start with
                // nothing highlighted, so a child chosen under the previous level does not carry
                // over.
                value = "";
                tvTitle.setText(TextUtils.isEmpty(value) ? title : String.format("%s/%s", title, value));
                switchCondition(recyclerView1, tvTitle, tvLevel);
            }
        });
        recyclerView.setAdapter(adapter);
        // The first call builds the child grid for the level passed to the constructor and keeps
        // its preselected child.
        switchCondition(recyclerView1, tvTitle, tvLevel);
    }

    private void switchCondition(RecyclerView recyclerView1, TextView tvTitle, TextView tvLevel) {
        // Scans every level and rebuilds the child grid for each one whose name equals title. If
        // names repeat, the last match wins. If none matches, the child grid keeps its previous
        // adapter and visibility.
        for (int i = 0; i < levelList.size(); i++) {
            if (TextUtils.equals(levelList.get(i).getName(), title)) {
                List<CarSalePercentConfigBean.LevelChild> levelChildList = levelList.get(i).getList();
                // A level with children shows the label and the grid, and child taps update value
                // and the heading.
                if (!ListUtil.isNullOrEmpty(levelChildList)) {
                    tvLevel.setVisibility(View.VISIBLE);
                    recyclerView1.setVisibility(View.VISIBLE);
                    CarSalePercentLevelAdapter adapterChild = new CarSalePercentLevelAdapter(levelChildList, value);
                    adapterChild.setOnItemClickListener((adapter, view, position1) -> {
                        CarSalePercentConfigBean.LevelChild child = (CarSalePercentConfigBean.LevelChild) adapter.getItem(position1);
                        if (null != child) {
                            adapterChild.setSelectPosition(child.getLevel_name());
                            value = child.getLevel_name();
                            tvTitle.setText(TextUtils.isEmpty(value) ? title : String.format("%s/%s", title, value));
                        }
                    });
                    recyclerView1.setAdapter(adapterChild);
                } else {
                    // A level without children hides the grid but still gets an adapter over its
                    // empty or null list, which replaces the previous level's children.
                    tvLevel.setVisibility(View.GONE);
                    recyclerView1.setVisibility(View.GONE);
                    CarSalePercentLevelAdapter adapterChild = new CarSalePercentLevelAdapter(levelChildList, value);
                    recyclerView1.setAdapter(adapterChild);
                }
            }
        }
    }

    public CarSalePercentLevelDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onSubmitClick(String title, String value);
    }
}
