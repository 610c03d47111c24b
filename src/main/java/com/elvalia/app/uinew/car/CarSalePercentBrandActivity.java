/*
 * Lists car brands in a letter-indexed list and lets the user pick one, filling a single
 * CarContrastEvent with the chosen brand. Tapping a brand's select control records the brand and
 * also opens CarSalePercentGroupActivity with that brand's subset and the same event object;
 * tapping the row content only records it. The submit button shows unless the launcher hides it.
 * It posts the event on the default EventBus under the CAR_CONTRAST key and closes the screen, or
 * it asks for a choice if none has been made.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.event.CarContrastEvent;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.adapter.CarSalePercentBrandAdapter;
import com.elvalia.app.uinew.car.bean.CarSalePercentConfigBean;

import java.io.Serializable;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

public class CarSalePercentBrandActivity extends BaseActivity {
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.indexable_layout)
    IndexableLayout indexableLayout;
    private Unbinder unbinder;
    private CarSalePercentBrandAdapter mCarBrandAdapter;
    private int flag;
    /**
     * Created on the first pick and then reused, so later picks overwrite the brand fields of the
     * same object that may already have been handed to the group screen.
     */
    private CarContrastEvent mCarContrastEvent;

    /**
     * The brand list travels as a Serializable extra, so every Brand must be Serializable; flag
     * and isShowSubmit are read back in onCreate.
     */
    public static void start(Context context, List<CarSalePercentConfigBean.Brand> brandList, int flag, boolean isShowSubmit) {
        Intent intent = new Intent(context, CarSalePercentBrandActivity.class);
        intent.putExtra("brandList", (Serializable) brandList);
        intent.putExtra("flag", flag);
        intent.putExtra("isShowSubmit", isShowSubmit);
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
        setContentView(R.layout.activity_car_sale_query_brand);
        unbinder = ButterKnife.bind(this);

        flag = getIntent().getIntExtra("flag", 0);

        // If the extra is absent, the submit button is shown.
        if (getIntent().getBooleanExtra("isShowSubmit", true)) {
            tvSubmit.setVisibility(View.VISIBLE);
        } else {
            tvSubmit.setVisibility(View.GONE);
        }

        List<CarSalePercentConfigBean.Brand> brandList =
                (List<CarSalePercentConfigBean.Brand>) getIntent().getSerializableExtra("brandList");

        mCarBrandAdapter = new CarSalePercentBrandAdapter(this, flag);
        // Records the brand, puts its name into the submit label and marks it selected in the
        // adapter, then opens the group screen for the brand's subset with this same event and the
        // screen's flag.
        mCarBrandAdapter.setOnSelectClick(brand -> {
            if (mCarContrastEvent == null) {
                mCarContrastEvent = new CarContrastEvent();
            }
            mCarContrastEvent.setFlag(1);
            mCarContrastEvent.setBrandId(brand.getBrand_id());
            mCarContrastEvent.setBrandName(brand.getBrand_name());
            mCarContrastEvent.setBrandCountry(brand.getBrand_country());

            tvSubmit.setText(String.format("添加%s品牌", brand.getBrand_name()));

            mCarBrandAdapter.setBrandId(brand.getBrand_id());

            CarSalePercentGroupActivity.start(activity, brand.getSubset(), mCarContrastEvent, flag);

        });

        mCarBrandAdapter.setOnItemContentClickListener((currentTextView, currentPosition, adapterPosition, entity) -> {
            // Negative positions are ignored; otherwise the pick is recorded exactly as in the
            // select handler, but the group screen is not opened.
            if (currentPosition >= 0) {
                if (mCarContrastEvent == null) {
                    mCarContrastEvent = new CarContrastEvent();
                }
                mCarContrastEvent.setFlag(1);
                mCarContrastEvent.setBrandId(entity.getBrand_id());
                mCarContrastEvent.setBrandName(entity.getBrand_name());
                mCarContrastEvent.setBrandCountry(entity.getBrand_country());

                tvSubmit.setText(String.format("添加%s品牌", entity.getBrand_name()));

                mCarBrandAdapter.setBrandId(entity.getBrand_id());
            }
        });

        indexableLayout.showAllLetter(false);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setCompareMode(0);
        indexableLayout.setOverlayStyle_Center();
        // The adapter is attached before setDatas supplies the brands from the intent.
        indexableLayout.setAdapter(mCarBrandAdapter);
        mCarBrandAdapter.setDatas(brandList);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_submit) {
            // Nothing has been picked yet, so no event is posted and the screen stays open.
            if (mCarContrastEvent == null) {
                ToastUtils.showToast(this, "请选择汽车品牌");
                return;
            }
            // Subscribers to the CAR_CONTRAST key receive the same event object that the last pick
            // filled.
            EventBus.getDefault().post(new EventObj<CarContrastEvent>(EventKey.CAR_CONTRAST, mCarContrastEvent));
            finish();
        }
    }
}
