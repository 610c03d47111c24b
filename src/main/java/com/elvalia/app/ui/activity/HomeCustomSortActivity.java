/*
 * Lets the user choose which non-fixed home page modules are shown and in what order, using two
 * lists. Shown modules can be dragged into a new order, and tapping an item moves it between the
 * shown and closed lists. onCreate reads the home page JSON stored in MMKV under "homePage", skips
 * fixed modules, and splits the rest by is_close into the two adapters. On confirm, the bean's
 * non-fixed modules are replaced by the shown list followed by the closed list, saved back under
 * the same key and posted on EventBus. Reset reloads both lists from "homePageF".
 */
package com.elvalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.HomePageBean;
import com.elvalia.app.ui.adapter.HomeCustomSortAdapter;
import com.elvalia.app.utils.JsonUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.common.MMKVUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeCustomSortActivity extends BaseActivity {

    @BindView(R.id.recycler_view1)
    SwipeRecyclerView mRecyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView mRecyclerView2;
    private Unbinder unbinder;
    /**
     * Backs the draggable shown list. Its data order is the order that confirm saves.
     */
    private HomeCustomSortAdapter mHomeCustomSortAdapter1;
    /**
     * Backs the closed list. Its items are saved after the shown ones.
     */
    private HomeCustomSortAdapter mHomeCustomSortAdapter2;
    /**
     * The parsed bean. Confirm edits its module list and saves it, and reset replaces it. It stays
     * null when nothing is stored or parsing fails.
     */
    private HomePageBean homePageBean;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder = null;
        }
    }

    /**
     * Starts the screen with no extras. All data comes from MMKV.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeCustomSortActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_custom_sort);
        // Must follow setContentView, because binding looks the views up in the layout just set.
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        List<HomePageBean.Modules> data1 = new ArrayList<>();
        List<HomePageBean.Modules> data2 = new ArrayList<>();
        String jsonStr = MMKVUtils.getInstance().decodeString("homePage");
        // With no stored JSON both lists stay empty, and confirm later does nothing.
        if (!TextUtils.isEmpty(jsonStr)) {
            homePageBean = JsonUtils.parseJson(jsonStr, HomePageBean.class);
            if (homePageBean != null && !ListUtil.isNullOrEmpty(homePageBean.getModules())) {
                for (HomePageBean.Modules bean : homePageBean.getModules()) {
                    // Fixed modules are left out of both lists, so the user can never move or
                    // close them.
                    if (!bean.isIs_fixed()) {
                        if (bean.isIs_close()) {
                            data2.add(bean);
                        } else {
                            data1.add(bean);
                        }
                    }
                }
            }
        }

        mHomeCustomSortAdapter1 = new HomeCustomSortAdapter(data1, true);
        // Tapping a child view of a shown item moves that same module object to the end of the
        // closed list and marks it closed. The object is also in homePageBean's list, so the flag
        // change shows there too.
        mHomeCustomSortAdapter1.setOnItemChildClickListener((adapter, view, position) -> {
            HomePageBean.Modules modules = (HomePageBean.Modules) adapter.getItem(position);
            if (modules != null) {
                mHomeCustomSortAdapter1.remove(position);
                modules.setIs_close(true);
                mHomeCustomSortAdapter2.addData(modules);
            }

        });
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView1.setLongPressDragEnabled(true);
        // Dragging in the first list reorders the adapter's backing list itself, so that the order
        // confirm reads matches what is on screen.
        mRecyclerView1.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = viewHolder1.getAdapterPosition();
                // Swaps the entries in the adapter's own list, then notifies the move so the row
                // animates without a full refresh. Returning true accepts the move.
                Collections.swap(mHomeCustomSortAdapter1.getData(), fromPosition, toPosition);
                mHomeCustomSortAdapter1.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {

            }
        });
        mRecyclerView1.setAdapter(mHomeCustomSortAdapter1);

        mHomeCustomSortAdapter2 = new HomeCustomSortAdapter(data2, false);
        // The reverse of the first list's tap handler. The module is appended to the end of the
        // shown list and marked open.
        mHomeCustomSortAdapter2.setOnItemChildClickListener((adapter, view, position) -> {
            HomePageBean.Modules modules = (HomePageBean.Modules) adapter.getItem(position);
            if (modules != null) {
                mHomeCustomSortAdapter2.remove(position);
                modules.setIs_close(false);
                mHomeCustomSortAdapter1.addData(modules);
            }

        });
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView2.setAdapter(mHomeCustomSortAdapter2);

    }


    @OnClick({R.id.tv_left, R.id.tv_right, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // With no loaded bean, the right button does nothing and the screen stays open.
                if (homePageBean != null && !ListUtil.isNullOrEmpty(homePageBean.getModules())) {
                    List<HomePageBean.Modules> data = homePageBean.getModules();
                    //remove非固定的
                    Iterator<HomePageBean.Modules> it = data.iterator();
                    while (it.hasNext()) {
                        HomePageBean.Modules m = it.next();
                        if (!m.isIs_fixed()) {
                            it.remove();
                        }
                    }

                    // Shown modules are appended before closed ones. For example, stored [F1, A,
                    // F2, B closed, C] with C dragged above A gives [F1, F2, C, A, B].
                    List<HomePageBean.Modules> data1 = mHomeCustomSortAdapter1.getData();
                    if (!ListUtil.isNullOrEmpty(data1)) {
                        data.addAll(data1);
                    }
                    List<HomePageBean.Modules> data2 = mHomeCustomSortAdapter2.getData();
                    if (!ListUtil.isNullOrEmpty(data2)) {
                        data.addAll(data2);
                    }
                    // Saved under the key onCreate reads, so the next visit opens with this order.
                    MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));
                    EventBus.getDefault().post(new EventObj<HomePageBean>(EventKey.HOME_REFRESH, homePageBean));
                    finish();
                }
                break;
            // Reset only refills the lists and replaces homePageBean. Nothing is saved until the
            // right button is pressed, which then writes the reset bean under "homePage".
            case R.id.tv_reset:
                List<HomePageBean.Modules> resetData1 = new ArrayList<>();
                List<HomePageBean.Modules> resetData2 = new ArrayList<>();
                String jsonStr = MMKVUtils.getInstance().decodeString("homePageF");
                // If "homePageF" is empty, the lists and bean are left as they were. If it holds
                // JSON that fails to parse, homePageBean becomes null while the lists keep their
                // items.
                if (!TextUtils.isEmpty(jsonStr)) {
                    homePageBean = JsonUtils.parseJson(jsonStr, HomePageBean.class);
                    if (homePageBean != null && !ListUtil.isNullOrEmpty(homePageBean.getModules())) {
                        for (HomePageBean.Modules bean : homePageBean.getModules()) {
                            if (!bean.isIs_fixed()) {
                                if (bean.isIs_close()) {
                                    resetData2.add(bean);
                                } else {
                                    resetData1.add(bean);
                                }
                            }
                        }
                        mHomeCustomSortAdapter1.setNewData(resetData1);
                        mHomeCustomSortAdapter2.setNewData(resetData2);
                    }
                }
                break;
        }
    }
}
