/*
 * Shows the signed-in user's pending article uploads, which are stored with LitePal, and lets the
 * user delete an entry or retry it. onCreate reads every stored row, keeps those whose user id
 * matches mUserDetail, and builds the adapter. After the first resume, each onResume reloads from
 * storage and replaces the list. Main-thread EventBus UPLOAD_REFRESH events update the progress
 * and status of the matching row in place and drop rows that reach status 2. Deleting a row, or a
 * row reaching status 2, posts UPLOAD_DELETE so other subscribers can react.
 */
package com.elvalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.UploadPublishBean;
import com.elvalia.app.service.UploadArticleService;
import com.elvalia.app.ui.adapter.UploadManagerAdapter;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;
import com.elvalia.app.widget.NoDataView;
import com.elvalia.app.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class UploadManagerActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;

    private Unbinder unbinder;
    /**
     * Skips the reload on the first onResume, since onCreate has just read storage.
     */
    private boolean isFirstLoad = true;
    /**
     * Assigned in onCreate only when mUserDetail is set; onResume and onEventMessage reuse this
     * instance.
     */
    private UploadManagerAdapter uploadManagerAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, UploadManagerActivity.class);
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
        setContentView(R.layout.activity_upload_manager);
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        mTitleBarView.setOnLeftViewClick(() -> {
            // Sends the whole task to the background instead of finishing, so this activity and
            // its list survive.
            moveTaskToBack(true);
        });
        List<UploadPublishBean> uploadPublishBeans = DataSupport.findAll(UploadPublishBean.class);
        // Rows of other users are filtered out by user id. When there are stored rows but none for
        // this user, the list view is shown empty instead of the no-data view. The adapter is
        // made even with no rows, as onResume and onEventMessage fill it later.
        if (mUserDetail != null) {
            mNoDataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            List<UploadPublishBean> temps = new ArrayList<>();
            for (int i = 0; i < uploadPublishBeans.size(); i++) {
                if (TextUtils.equals(uploadPublishBeans.get(i).getUserId(), mUserDetail.getUserid())) {
                    temps.add(uploadPublishBeans.get(i));
                }
            }
            uploadManagerAdapter = new UploadManagerAdapter(temps);
            uploadManagerAdapter.setOnItemViewClick(new UploadManagerAdapter.OnItemViewClick() {
                @Override
                public void onCancel(UploadPublishBean bean, int position) {
                    CommonDialog dialog = new CommonDialog(UploadManagerActivity.this);
                    dialog.setMessage("确定要删除当前发布？")//确定要删除当前发布？
                            .setPositive("确定")
                            .setNegtive("取消")
                            .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    // The stored row is deleted by articleId before the adapter
                                    // row at the clicked position is removed, so a later reload in
                                    // onResume will not bring it back.
                                    DataSupport.deleteAll(UploadPublishBean.class, "articleId=?", bean.getArticleId());
                                    uploadManagerAdapter.remove(position);
                                    if (ListUtil.isNullOrEmpty(uploadManagerAdapter.getData())) {
                                        mNoDataView.setVisibility(View.VISIBLE);
                                        mRecyclerView.setVisibility(View.GONE);
                                    }
                                    // The payload is null; subscribers get only the event code.
                                    EventBus.getDefault().post(new EventObj(EventKey.UPLOAD_DELETE, null));
                                }

                                @Override
                                public void onNegtiveClick() {
                                    dialog.dismiss();
                                }
                            }).show();
                }

                @Override
                public void onRetry(UploadPublishBean item, int position) {
                    // Retry hands the whole bean to UploadArticleService under the
                    // "uploadPublishBean" extra, so the bean type must fit one of Intent's
                    // putExtra overloads.
                    Intent intent = new Intent(UploadManagerActivity.this, UploadArticleService.class);
                    intent.putExtra("uploadPublishBean", item);
                    startService(intent);
                }
            });
            ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            // Adds a 1 dp horizontal divider between rows, in color_fff2.
            mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(1), getResources().getColor(R.color.color_fff2)));
            mRecyclerView.setAdapter(uploadManagerAdapter);
        }
        // This runs after the block above and overrides its visibility when storage is empty or no
        // user is present.
        if (ListUtil.isNullOrEmpty(uploadPublishBeans) || mUserDetail == null) {
            mNoDataView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstLoad) {
            isFirstLoad = false;
            return;
        }

        List<UploadPublishBean> uploadPublishBeans = DataSupport.findAll(UploadPublishBean.class);
        // setNewData replaces the whole list with freshly filtered rows, so rows added or deleted
        // in storage while paused are picked up.
        if (!ListUtil.isNullOrEmpty(uploadPublishBeans) && mUserDetail != null) {
            mNoDataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            List<UploadPublishBean> temps = new ArrayList<>();
            for (int i = 0; i < uploadPublishBeans.size(); i++) {
                if (TextUtils.equals(uploadPublishBeans.get(i).getUserId(), mUserDetail.getUserid())) {
                    temps.add(uploadPublishBeans.get(i));
                }
            }
            uploadManagerAdapter.setNewData(temps);
        } else {
            mNoDataView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventObj<Object> eventObj) {
        // Rows are matched by articleId. For example, with rows [A, B] and an event for B with
        // status 1 and progress 40, B gets both values and only position 1 is redrawn. With status
        // 2, B is removed instead.
        if (eventObj.getEventCode() == EventKey.UPLOAD_REFRESH) {
            UploadPublishBean bean = (UploadPublishBean) eventObj.getO();
            List<UploadPublishBean> list = uploadManagerAdapter.getData();
            if (!ListUtil.isNullOrEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(bean.getArticleId(), list.get(i).getArticleId())) {
                        uploadManagerAdapter.getData().get(i).setProgress(bean.getProgress());
                        uploadManagerAdapter.getData().get(i).setUploadStatus(bean.getUploadStatus());
                        if (bean.getUploadStatus() == 2) {
                            uploadManagerAdapter.remove(i);
                            if (ListUtil.isNullOrEmpty(uploadManagerAdapter.getData())) {
                                mNoDataView.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                            EventBus.getDefault().post(new EventObj(EventKey.UPLOAD_DELETE, null));
                        } else {
                            // Redraws only the changed row; change animations were turned off in
                            // onCreate, so progress updates do not flash.
                            uploadManagerAdapter.notifyItemChanged(i);
                        }

                    }
                }
            }
        }
    }

}
