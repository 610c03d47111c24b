/*
 * Shows a full-width popup with a three-column grid of title strings, with the one equal to level
 * marked as selected. It has no submit button: tapping a title marks it, stores it in level and
 * reports it at once through the listener registered with setOnSubmitInterface. The context is
 * used as given, without a cast to Activity.
 */
package com.elvalia.app.uinew.car.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.uinew.car.adapter.CarParamTitleAdapter;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.RecycleViewDivider;

import java.util.List;

public class CarParamTitlePopup extends PopupWindow {
    private final View popupView;
    private final Context mContext;
    private String level;
    private final List<String> titleList;
    private OnSubmitInterface onSubmitInterface;

    public CarParamTitlePopup(Context context, List<String> titleList, String level) {
        mContext = context;
        this.titleList = titleList;
        this.level = level;
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_car_param_title, null);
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
        // level picks the title that is highlighted when the popup opens.
        CarParamTitleAdapter titleAdapter = new CarParamTitleAdapter(titleList, level);
        titleAdapter.setOnItemClickListener((adapter, view, position) -> {
            String title = (String) adapter.getItem(position);
            if (title != null) {
                titleAdapter.setSelectPosition(title);
                level = title;
                // The listener runs on every tap, including a tap on the title that is already
                // selected. The popup does not dismiss itself, so the listener decides whether to
                // close it.
                onSubmitInterface.onSubmit(title);
            }
        });
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);
        // Three columns with 10 dp dividers, narrower than the 15 dp used by the condition popups.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DisplayUtil.dipToPx(10), mContext.getResources().getColor(R.color.white)));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(10), mContext.getResources().getColor(R.color.white)));
        recyclerView.setAdapter(titleAdapter);
    }

    /**
     * Set this before the popup is shown, because the first tap on a title calls the listener.
     */
    public void setOnSubmitInterface(OnSubmitInterface onSubmitInterface) {
        this.onSubmitInterface = onSubmitInterface;
    }

    public interface OnSubmitInterface {
        void onSubmit(String value);
    }
}
