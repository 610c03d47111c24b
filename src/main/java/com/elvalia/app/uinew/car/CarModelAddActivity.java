/*
 * Lists the car models saved for comparison, and lets the user tick them, swipe to delete them,
 * add more or open the comparison screen. The adapter starts empty and is refilled from
 * CarModelHelper on every resume, so models stored while another screen was in front appear when
 * the user returns. Ticks and deletions are written straight to storage through each CarModelBean.
 * The comparison button reads the ticked rows back from storage, not from the adapter. Views must
 * be bound in onCreate before the listeners and adapter are attached, and are released in
 * onDestroy.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.db.CarModelHelper;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.adapter.CarModelAddAdapter;
import com.elvalia.app.uinew.car.bean.CarModelBean;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarModelAddActivity extends BaseActivity {
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroy can release the bound views.
     */
    private Unbinder unbinder;

    @BindView(R.id.recycler_view)
    SwipeRecyclerView mRecyclerView;

    private CarModelAddAdapter mCarModelAddAdapter;

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, CarModelAddActivity.class);
        ctx.startActivity(intent);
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
        setContentView(R.layout.activity_car_model_add);
        unbinder = ButterKnife.bind(this);

        mCarModelAddAdapter = new CarModelAddAdapter(null, false);
        // Tapping a row flips its selection flag and saves it keyed on model_id, so the ticked
        // state survives the reload in onResume. The whole list is redrawn even when the row
        // lookup returns null.
        mCarModelAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarModelBean carModelBean = mCarModelAddAdapter.getItem(position);
            if (carModelBean != null) {
                carModelBean.setSelect(!carModelBean.isSelect());

                carModelBean.saveOrUpdate("model_id=?", carModelBean.getModel_id());
            }
            mCarModelAddAdapter.notifyDataSetChanged();
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(1), getResources().getColor(R.color.color_F4F4F4)));

        //设置侧滑菜单
        mRecyclerView.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            //右侧
            SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
            deleteItem.setBackgroundColorResource(R.color.color_3663FD)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setHeight(-1)
                    .setWidth(DisplayUtil.dipToPx(80));
            rightMenu.addMenuItem(deleteItem);
        });

        //设置侧滑item点击监听
        mRecyclerView.setOnItemMenuClickListener((bridge, position) -> {
            bridge.closeMenu();
            if (mCarModelAddAdapter != null) {
                CarModelBean carModelBean = mCarModelAddAdapter.getItem(position);
                if (carModelBean != null) {

                    carModelBean.delete();

                    mCarModelAddAdapter.remove(position);//更新UI

                    EventBus.getDefault().post(new EventObj<>(EventKey.CAR_MODEL_DELETE, carModelBean));
                }
            }
        });

        mRecyclerView.setAdapter(mCarModelAddAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Replaces the adapter data on each resume; this is the only place in this class where
        // rows are loaded.
        mCarModelAddAdapter.setNewData(CarModelHelper.findAll(1));
    }

    @OnClick({R.id.tv_add_car, R.id.tv_car_contrast})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_car:
                // The cap counts rows in the adapter. With 20 models listed, the toast shows and
                // the brand picker is not opened; with 19, it opens.
                if (mCarModelAddAdapter != null && mCarModelAddAdapter.getData().size() >= 20) {
                    ToastUtils.showToast(this, "最多添加20款车型");
                    return;
                }
                CarCommonBrandActivity.start(this, 1);
                break;
            case R.id.tv_car_contrast:
                // Counts the ticked rows from storage. None, or more than five, blocks the
                // comparison: with six ticked the five-model toast shows, while one to five ticked
                // opens the comparison screen.
                List<CarModelBean> listAdd = CarModelHelper.findIsSelect(1);
                if (ListUtil.isNullOrEmpty(listAdd)) {
                    ToastUtils.showToast(this, "请添加对比车型");
                    return;
                } else if (listAdd.size() > 5) {
                    ToastUtils.showToast(this, "最多添加5款车型");
                    return;
                }
                CarModelParamContrastActivity.start(this);
                break;
        }
    }
}
