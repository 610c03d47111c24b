/*
 * A full-screen list of mileage options loaded from a string array resource, with a white status
 * bar and dark icons. Tapping a non-empty option posts it on the default EventBus under the
 * mileage key and closes the screen. It sends no result Intent, so a caller gets the choice only
 * by subscribing to that event.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.uinew.car.adapter.CarMileageAdapter;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * 车源公里数筛选
 */
public class CarMileageSelectActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;

    public static void start(Context context) {
        Intent intent = new Intent(context, CarMileageSelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_mileage_select);
        unbinder = ButterKnife.bind(this);
        // fitsSystemWindows keeps the content below the white status bar. Dark font keeps the
        // status icons readable on white.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // Options come straight from the resource array in resource order. Arrays.asList gives a
        // fixed-size list backed by that array.
        CarMileageAdapter adapter = new CarMileageAdapter(Arrays.asList(getResources().getStringArray(R.array.car_mileage)));
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            String item = (String) adapter1.getItem(position);
            // Empty strings are ignored, so tapping one neither posts an event nor closes the
            // screen.
            if (!TextUtils.isEmpty(item)) {
                // 1016: selected mileage event
                EventBus.getDefault().post(new EventObj<String>(EventKey.CAR_MILEAGE, item));
                // Closes the picker only after the event is posted.
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

    }

}
