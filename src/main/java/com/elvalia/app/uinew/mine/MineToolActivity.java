/*
 * The two adapters hold separate lists: the user's list is a copy of the caller's, so removals,
 * additions and drags change only this screen, while the full list is held as received. Clicks on
 * either grid branch on isEdit, fixed at start from the intent, between opening the tool and
 * editing the user's grid. loaderFinish asks for the tool list once when no full list came in.
 * onData then refills the full grid and fills the user's grid from the returned tool box only when
 * that grid is empty.
 */
package com.elvalia.app.uinew.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.FunDataBean;
import com.elvalia.app.bean.ToolBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.listener.ItemDragHelperCallback;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.adapter.MineToolAllAdapter;
import com.elvalia.app.ui.adapter.MineToolSelectAdapter;
import com.elvalia.app.ui.widget.listview.GridDividerItemDecoration;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.JumpPageUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.TitleBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 全部工具
 * Two grids: the user's tools and every tool. The lists come from the caller; when the caller had
 * none yet they are read from the tool list (getFunctionList: 192). A tap opens the tool through
 * JumpPageUtil. In edit mode (isEdit) a tap on one of the user's tools takes it out, a tap on a tool
 * marked isShow adds it, and a long press drags the user's tools into another order.
 */
public class MineToolActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    private MineToolSelectAdapter mSelectAdapter;
    private MineToolAllAdapter mAllAdapter;
    /**
     * Null when the caller passed none, then filled by onData.
     */
    private ArrayList<FunDataBean> allList;
    /**
     * Never null; empty when no extra was passed.
     */
    private ArrayList<FunDataBean> selectList;
    private boolean isEdit;
    private boolean loadFinished;

    /**
     * Both lists go as Serializable extras; a null list is allowed and reads back as null in
     * onCreate.
     */
    public static void start(Context context, ArrayList<FunDataBean> allList, ArrayList<FunDataBean> selectList, boolean isEdit) {
        Intent intent = new Intent(context, MineToolActivity.class);
        intent.putExtra("allList", allList);
        intent.putExtra("selectList", selectList);
        intent.putExtra("isEdit", isEdit);
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_tool);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        TitleBarView mTitleBarView = findViewById(R.id.title_bar);
        mTitleBarView.setTitle("全部工具");
        RecyclerView recyclerViewSelect = findViewById(R.id.recycler_view1);
        RecyclerView recyclerViewAll = findViewById(R.id.recycler_view2);

        Serializable all = getIntent().getSerializableExtra("allList");
        Serializable select = getIntent().getSerializableExtra("selectList");
        allList = all == null ? null : (ArrayList<FunDataBean>) all;
        // Copying keeps edits to the user's grid off the list the caller handed in.
        selectList = select == null ? new ArrayList<>() : new ArrayList<>((ArrayList<FunDataBean>) select);
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        mSelectAdapter = new MineToolSelectAdapter(selectList);
        mSelectAdapter.setEdit(isEdit);
        mSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            FunDataBean bean = mSelectAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            if (isEdit) {
                // Removal is immediate and local; nothing is sent to the server here.
                mSelectAdapter.remove(position);
            } else {
                JumpPageUtil.jump3(this, bean);
            }
        });
        initGrid(recyclerViewSelect, mSelectAdapter);
        // Long-press drag reorders the user's tools, in edit mode only.
        new ItemTouchHelper(new ItemDragHelperCallback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return isEdit;
            }
        }).attachToRecyclerView(recyclerViewSelect);

        mAllAdapter = new MineToolAllAdapter(allList);
        mAllAdapter.setEdit(isEdit);
        mAllAdapter.setOnItemClickListener((adapter, view, position) -> {
            FunDataBean bean = mAllAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            if (isEdit) {
                // Only tools flagged isShow can be added, and a name already in the user's grid is
                // skipped, so repeated taps add no duplicates.
                if (bean.isShow() && !isSelected(bean)) {
                    mSelectAdapter.addData(bean);
                }
            } else {
                JumpPageUtil.jump3(this, bean);
            }
        });
        initGrid(recyclerViewAll, mAllAdapter);
    }

    private void initGrid(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setNestedScrollingEnabled(false);
        // Both grids use four columns with a 15dp white gap and do not scroll on their own, so the
        // outer layout scrolls them together.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.addItemDecoration(new GridDividerItemDecoration(DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Tools carry no id, so a tool counts as chosen when one of the user's tools has its name.
     */
    private boolean isSelected(FunDataBean bean) {
        for (FunDataBean item : mSelectAdapter.getData()) {
            if (TextUtils.equals(item.getName(), bean.getName())) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // The caller passes null lists while its own tool request has not answered yet.
        if (!loadFinished && ListUtil.isNullOrEmpty(allList) && mPresenter != null) {
            mPresenter.getFunctionList();
        }
        loadFinished = true;
    }

    @Override
    public void onData(int type, Object data) {
        if (type == Constant.REQUEST_FUNCTION_LIST) {
            ToolBean toolBean = (ToolBean) data;
            if (toolBean == null) {
                return;
            }
            // The returned list is copied before it reaches the adapter.
            allList = toolBean.getList() == null ? null : new ArrayList<>(toolBean.getList());
            mAllAdapter.setNewData(allList);
            // The returned tool box fills the user's grid only when it is still empty, so tools
            // the caller passed or the user already picked are kept.
            if (ListUtil.isNullOrEmpty(mSelectAdapter.getData()) && !ListUtil.isNullOrEmpty(toolBean.getTool_box())) {
                mSelectAdapter.setNewData(new ArrayList<>(toolBean.getTool_box()));
            }
        }
    }
}
