/*
 * Shows a bottom sheet for picking one country from a four-column grid and reports the pick
 * through a listener. The constructor seeds the current name and value. Each tap on a grid item
 * overwrites both fields and moves the adapter's highlight. The submit button dismisses the dialog
 * and hands the last pair to OnClickBottomListener.onSubmitClick. Nothing is reported until submit
 * is tapped, so closing with back or an outside touch drops the choice.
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
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.ui.widget.listview.GridDividerItemDecoration;
import com.elvalia.app.uinew.car.adapter.CarSalePercentCountryAdapter;
import com.elvalia.app.uinew.car.bean.CarSalePercentConfigBean;
import com.elvalia.app.utils.DisplayUtil;

import java.util.List;

public class CarSalePercentCountryDialog extends Dialog {

    /**
     * The constructor casts the passed Context, so it must be an Activity or a ClassCastException
     * is thrown. It supplies the grid's layout manager and the divider colour.
     */
    private final Activity mContext;
    private final List<CarSalePercentConfigBean.Country> countryList;
    /**
     * Current selection, seeded from the constructor and replaced on each item tap. It stays as
     * passed, even null, if nothing is tapped.
     */
    private String name;
    private String value;

    private OnClickBottomListener onClickBottomListener;

    public CarSalePercentCountryDialog(Context context, List<CarSalePercentConfigBean.Country> countryList, String name, String value) {
        super(context, R.style.transcuteMiddstyle);
        mContext = (Activity) context;
        this.countryList = countryList;
        this.name = name;
        this.value = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_sale_condition);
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
        tvTitle.setText("选择国别");
        tvSubmit.setOnClickListener(v -> {
            // With no listener set, the button does nothing and the dialog stays open. With one,
            // the dialog closes before the callback receives name and value.
            if (onClickBottomListener != null) {
                dismiss();
                onClickBottomListener.onSubmitClick(name, value);
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.addItemDecoration(new GridDividerItemDecoration(DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));

        // The adapter receives the initial name so it can highlight the preselected entry when the
        // grid first appears.
        CarSalePercentCountryAdapter countryAdapter = new CarSalePercentCountryAdapter(this.countryList, name);
        countryAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarSalePercentConfigBean.Country country = (CarSalePercentConfigBean.Country) adapter.getItem(position);
            // A null item is skipped, leaving the previous selection and highlight in place.
            if (null != country) {
                countryAdapter.setSelectPosition(country.getName());
                name = country.getName();
                value = country.getValue();
            }
        });

        recyclerView.setAdapter(countryAdapter);
    }

    public CarSalePercentCountryDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onSubmitClick(String name, String value);
    }
}
