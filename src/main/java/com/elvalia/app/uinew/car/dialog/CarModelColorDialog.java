/*
 * Bottom sheet listing color options in a three-column grid, with the starting selection taken
 * from the given value. A tap selects and reports at once: the tapped color is highlighted, the
 * sheet closes, and the listener receives the color's name and value.
 */
package com.elvalia.app.uinew.car.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.ui.widget.listview.GridDividerItemDecoration;
import com.elvalia.app.uinew.car.adapter.CarModelColorAdapter;
import com.elvalia.app.uinew.car.bean.CarModelColorBean;
import com.elvalia.app.utils.DisplayUtil;

import java.util.List;

public class CarModelColorDialog extends Dialog {
    private final Activity mContext;
    private final List<CarModelColorBean> conditions;
    private final String value;

    /**
     * context must be an Activity, because the cast throws ClassCastException otherwise; value is
     * passed to the adapter as the starting selection.
     */
    public CarModelColorDialog(Context context, List<CarModelColorBean> conditions, String value) {
        super(context, R.style.transcuteMiddstyle);
        this.mContext = (Activity) context;
        this.conditions = conditions;
        this.value = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_model_color);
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
        RecyclerView recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Leaves 10 dp white gaps between the grid cells.
        recycler_view.addItemDecoration(new GridDividerItemDecoration(DisplayUtil.dipToPx(10),
                mContext.getResources().getColor(R.color.white)));
        CarModelColorAdapter adapter = new CarModelColorAdapter(conditions, value);
        // Without a listener a tap only moves the highlight and the sheet stays open; with one,
        // dismiss runs before the callback.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            CarModelColorBean bean = (CarModelColorBean) adapter1.getItem(position);
            if (bean != null) {
                adapter.setSelectPosition(bean.getName());
                if (onClickBottomListener != null) {
                    dismiss();
                    onClickBottomListener.onSubmitClick(bean.getName(), bean.getValue());
                }
            }
        });
        recycler_view.setAdapter(adapter);
    }

    /**
     * Returns this for chaining; with no confirm button, this listener is the only way a choice
     * leaves the sheet.
     */
    public CarModelColorDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    private OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onSubmitClick(String str, String value);
    }
}
