/*
 * Lets the user pick a car brand from an alphabetically indexed list and report it back. Once the
 * presenter loader is ready, it requests the brand list, and that reply (case 54) fills the
 * adapter. Tapping a row records the brand in a shared CarContrastEvent; the adapter's select
 * action does the same and also opens CarSaleQueryGroupActivity with that event and the flag. The
 * submit button posts the event on the default EventBus and closes the screen.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CarBrandBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.event.CarContrastEvent;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.adapter.CarSaleBrandAdapter;

import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 品牌选择
 */
public class CarSaleQueryBrandActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView{

    @BindView(R.id.indexable_layout)
    IndexableLayout indexableLayout;
    private boolean loadFinished;

    /**
     * Read from the launching intent; it defaults to 0 when the screen is started through the
     * one-argument start. It is passed unchanged to the adapter and to the group screen.
     */
    private int flag;

    private CarSaleBrandAdapter mCarBrandAdapter;
    private Unbinder unbinder;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    public static void start(Context context) {
        Intent starter = new Intent(context, CarSaleQueryBrandActivity.class);
        context.startActivity(starter);
    }

    public static void start(Context context, int flag) {
        Intent starter = new Intent(context, CarSaleQueryBrandActivity.class);
        starter.putExtra("flag", flag);
        context.startActivity(starter);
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

        // Read before the adapter is created because the adapter takes flag in its constructor.
        flag = getIntent().getIntExtra("flag", 0);

        mCarBrandAdapter = new CarSaleBrandAdapter(this, flag);

        // 选中品牌并打开下一级选择页
        mCarBrandAdapter.setOnSelectClick(bean -> {
            // The event is created on the first selection and then reused, so later selections
            // overwrite the brand id and name on the same object that may already have been handed
            // to the group screen.
            if (mCarContrastEvent == null) {
                mCarContrastEvent = new CarContrastEvent();
            }
            mCarContrastEvent.setFlag(1);
            mCarContrastEvent.setBrandId(bean.getBrand_id());
            mCarContrastEvent.setBrandName(bean.getBrand_name());
            tvSubmit.setText(String.format("添加%s", bean.getBrand_name()));
            // Passing the chosen brand id to the adapter lets it mark that row; at the same time,
            // the submit label switches to 添加 plus the brand name.
            mCarBrandAdapter.setBrandId(bean.getBrand_id());
            CarSaleQueryGroupActivity.start(this, mCarContrastEvent, flag);
        });

        // 点击列表项只选中品牌
        mCarBrandAdapter.setOnItemContentClickListener((itemView, originalPosition, currentPosition, entity) -> {
            // Only rows with a non-negative original position count as brands; taps at other
            // positions leave the selection unchanged.
            if (originalPosition >= 0) {
                if (mCarContrastEvent == null) {
                    mCarContrastEvent = new CarContrastEvent();
                }
                mCarContrastEvent.setFlag(1);
                mCarContrastEvent.setBrandId(entity.getBrand_id());
                mCarContrastEvent.setBrandName(entity.getBrand_name());
                tvSubmit.setText(String.format("添加%s", entity.getBrand_name()));
                mCarBrandAdapter.setBrandId(entity.getBrand_id());
            }
        });

        indexableLayout.showAllLetter(false);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setCompareMode(0);
        indexableLayout.setOverlayStyle_Center();

        indexableLayout.setAdapter(mCarBrandAdapter);

    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int i, Bundle bundle) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // Same once-only guard as the overview screen: the brand list is requested on the first
        // loaderFinish only.
        if (!loadFinished) {
            mPresenter.getCarSaleBrandList();
            loadFinished = true;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_CAR_SALE_BRAND:
                PageResponse<CarBrandBean> response = (PageResponse<CarBrandBean>) data;
                // A null response leaves the current list in place.
                if (response != null) {
                    mCarBrandAdapter.setDatas(response.getData());
                }
                break;
        }
    }

    private CarContrastEvent mCarContrastEvent;

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch(view.getId()){
            case R.id.tv_submit:
                // Submitting with no selection shows a toast and keeps the screen open. With a
                // selection, the event is posted wrapped with 1006 and the screen finishes, so a
                // receiver must already be registered on the default bus to get it.
                if (mCarContrastEvent == null) {
                    ToastUtils.showToast(this, "请选择汽车品牌");
                    return;
                }
                EventBus.getDefault().post(new EventObj<>(EventKey.CAR_CONTRAST, mCarContrastEvent));

                finish();
                break;
            default:
                break;
        }
    }
}
