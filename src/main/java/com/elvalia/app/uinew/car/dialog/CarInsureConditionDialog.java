/*
 * Bottom sheet for choosing one option from a list of strings, shown as a four-column grid under a
 * title built from the given type. The current choice starts as the level passed in, and tapping
 * an item highlights it and replaces that choice. The submit button closes the sheet and hands the
 * choice to the registered listener, and nothing is reported before submit is pressed.
 */
package com.elvalia.app.uinew.car.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.uinew.car.adapter.CarInsureConditionAdapter;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.RecycleViewDivider;

import java.util.List;

public class CarInsureConditionDialog extends Dialog {
    private final Activity mContext;
    private final List<String> conditions;
    private String type;
    private String level;

    /**
     * context is cast to Activity, so any other Context throws ClassCastException; level is
     * highlighted at the start and is returned if the user submits without tapping an item.
     */
    public CarInsureConditionDialog(Context context, List<String> conditions, String type, String level) {
        super(context, R.style.transcuteMiddstyle);
        this.mContext = (Activity) context;
        this.conditions = conditions;
        this.type = type;
        this.level = level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_insure_condition);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = StaticFeild.width;//窗体的宽度
            getWindow().setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        // Without a listener the submit tap does nothing, and the sheet does not even close; with
        // one, the listener is called after dismiss.
        findViewById(R.id.tv_submit).setOnClickListener(view -> {
            if (onClickBottomListener != null) {
                dismiss();
                onClickBottomListener.onSubmitClick(level);
            }
        });
        RecyclerView recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Two white 15 dp dividers, one for each orientation, space the grid cells in both
        // directions.
        recycler_view.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DisplayUtil.dipToPx(15),
                mContext.getResources().getColor(R.color.white)));
        recycler_view.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(15),
                mContext.getResources().getColor(R.color.white)));
        tvTitle.setText(String.format("选择%s", type));
        CarInsureConditionAdapter adapter = new CarInsureConditionAdapter(conditions,level);
        // Null items are ignored; a tap only records the choice, which the adapter highlights by
        // its text.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            String s = (String) adapter1.getItem(position);
            if (s != null) {
                adapter.setSelectPosition(s);
                this.level = s;
            }
        });
        recycler_view.setAdapter(adapter);
    }

    /**
     * Returns this so it can be chained after the constructor, and it must be set before submit
     * can do anything.
     */
    public CarInsureConditionDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    private OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onSubmitClick(String str);
    }
}
