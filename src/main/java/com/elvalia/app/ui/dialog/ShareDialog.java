/*
 * Presents a bottom sheet of actions for one news item: a top row of six share targets and an
 * optional second row with feedback, report and, when enabled, collect. Callers set newsDetail and
 * the show flags before the sheet is created, because onCreate and onCreateView read them once.
 * onCreate asks ApiPresenter for the report and feedback reasons. Every network result comes back
 * through onData, which stores the reason lists, reacts to poster, report, feedback and collect
 * outcomes, and dismisses the sheet where needed. The poster action is asynchronous: the sheet
 * stays open until onData has downloaded the poster image and shown SharePosterDialog.
 */
package com.elvalia.app.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.MenuItem;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.adapter.ShareDialogAdapter;
import com.elvalia.app.ui.bean.NewsReportBean;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.ui.widget.dialog.LoadingDialog;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.ShareUtil;
import com.elvalia.app.utils.permission.SXPermissionsUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShareDialog extends BottomSheetDialogFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {
    /**
     * Top row of share targets; ButterKnife assigns it in onCreateView.
     */
    @BindView(R.id.rv1)
    RecyclerView rv1;
    /**
     * Second row holding feedback, report and the optional collect item; it is hidden unless
     * isShow is true.
     */
    @BindView(R.id.rv2)
    RecyclerView rv2;
    /**
     * Shown or hidden together with rv2, using the same isShow flag.
     */
    @BindView(R.id.line2)
    View line2;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding a
     * second time throws IllegalStateException.
     */
    Unbinder unbinder;

    private NewsBean newsDetail;

    /**
     * Required before the dialog is shown, since onCreate uses newsDetail.getNewsType() to request
     * the report and feedback reasons.
     */
    public void setNewsDetail(NewsBean newsDetail) {
        this.newsDetail = newsDetail;
    }

    /**
     * Read only in onCreateView, so changing it after the view exists has no effect until the view
     * is created again.
     */
    private boolean isShow;
    /**
     * When true, a third item is added to the second row, which makes position 2 (collect)
     * reachable.
     */
    private boolean isShowCollect;

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setShowCollect(boolean showCollect) {
        isShowCollect = showCollect;
    }

    /**
     * Chooses between the collected and uncollected icons; the label is the same either way.
     */
    private boolean isCollect;

    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reassigned from getActivity() on every top-row click. onData and anaLyzeShare use it, so the
     * poster download relies on the poster click having set it first.
     */
    private Activity activity;

    /**
     * Report reasons, null until onData receives REQUEST_REPORT_LIST; while it is null or empty,
     * the report item only shows an error toast.
     */
    private List<NewsReportBean> mList;

    /**
     * Feedback reasons, filled by REQUEST_FEEDBACK_LIST in the same way as mList.
     */
    private List<NewsReportBean> mList1;

    private ApiPresenter mPresenter;

    /**
     * Created for each poster request and dismissed by every poster outcome that onData handles.
     */
    private LoadingDialog loadingDialog;

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog passes itself for both arguments because it implements both the view and the
        // model contracts; results arrive through onData.
        mPresenter = new ApiPresenter(this, this);
        // Without newsDetail no reason lists are requested, so feedback and report stay on the
        // error-toast path.
        if (newsDetail != null) {
            mPresenter.getReportList(newsDetail.getNewsType());
            mPresenter.getFeedbackList(newsDetail.getNewsType());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_dialog_bottom, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The array order fixes the click positions: 0 is the poster, 1 to 4 are the four link
        // shares and 5 copies the link. Reordering it means changing the switch below.
        MenuItem[] items = new MenuItem[]{new MenuItem(R.drawable.icon_share_haibao, "海报"),
                new MenuItem(R.drawable.icon_share_wx, "微信"),
                new MenuItem(R.drawable.icon_share_pyq, "朋友圈"),
                new MenuItem(R.drawable.icon_share_qq, "QQ"),
                new MenuItem(R.drawable.icon_share_sina, "微博"),
                new MenuItem(R.drawable.icon_share_copy, "复制链接")};
        List<MenuItem> list1 = Arrays.asList(items);
        List<MenuItem> list = new ArrayList<>();
        // Second-row positions are 0 for feedback, 1 for report and 2 for collect.
        list.add(new MenuItem(R.drawable.icon_share_feedback, "反馈"));
        list.add(new MenuItem(R.drawable.icon_share_report, "举报"));
        if (isShowCollect) {
            if (isCollect) {
                list.add(new MenuItem(R.drawable.icon_share_collect, "收藏"));

            } else {
                list.add(new MenuItem(R.drawable.icon_share_uncollect, "收藏"));
            }
        }

        // The positions that ShareDialogAdapter passes to the listener index into list1.
        ShareDialogAdapter adapter = new ShareDialogAdapter(list1);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            activity = getActivity();
                switch (position) {
                    case 0://海报
                        // Nothing happens until the permission callback runs. The sheet is not
                        // dismissed in this case; onData closes it, together with the loading
                        // dialog, once the poster request finishes.
                        SXPermissionsUtils.getPermissions((FragmentActivity) activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,Manifest.permission.READ_MEDIA_AUDIO}, () -> {
                            if (mPresenter != null && newsDetail != null) {
                                loadingDialog = new LoadingDialog(activity);
                                loadingDialog.showLoading("海报生成中...");
                                mPresenter.getSharePoster(String.valueOf(newsDetail.getId()));
                            }
                        });
                        break;
                    case 1://微信
                        // The share and its analytics event need both newsDetail and its share
                        // info; the sheet is dismissed whether or not anything was shared.
                        if (newsDetail != null && newsDetail.getShareInfo() != null) {
                            anaLyzeShare("微信");
                            ShareUtil.shareLinkByWX(activity, newsDetail.getShareInfo().getShareLink(), newsDetail.getShareInfo().getShareTile(), newsDetail.getShareInfo().getShareDesc(), newsDetail.getShareInfo().getShareImage());
                        }
                        dismiss();
                        break;
                    case 2://朋友圈
                        if (newsDetail != null && newsDetail.getShareInfo() != null) {
                            anaLyzeShare("朋友圈");
                            ShareUtil.shareLinkByPYQ(activity, newsDetail.getShareInfo().getShareLink(), newsDetail.getShareInfo().getShareTile(), newsDetail.getShareInfo().getShareDesc(), newsDetail.getShareInfo().getShareImage());
                        }
                        dismiss();
                        break;
                    case 3://QQ
                        if (newsDetail != null && newsDetail.getShareInfo() != null) {
                            anaLyzeShare("QQ");
                            ShareUtil.shareLinkByQQ(activity, newsDetail.getShareInfo().getShareLink(), newsDetail.getShareInfo().getShareTile(), newsDetail.getShareInfo().getShareDesc(), newsDetail.getShareInfo().getShareImage());
                        }
                        dismiss();
                        break;
                    case 4://微博
                        if (newsDetail != null && newsDetail.getShareInfo() != null) {
                            anaLyzeShare("微博");
                            ShareUtil.shareLinkBySINA(activity, newsDetail.getShareInfo().getShareLink(), newsDetail.getShareInfo().getShareTile(), newsDetail.getShareInfo().getShareDesc(), newsDetail.getShareInfo().getShareImage());
                        }
                        dismiss();
                        break;
                    case 5://复制链接
                        if (newsDetail != null && newsDetail.getShareInfo() != null) {
                            // Copying the link logs no analytics event, unlike the four share
                            // cases.
                            ShareUtil.copyUrl(newsDetail.getShareInfo().getShareLink());
                        }
                        dismiss();
                        break;
                }
        });
        rv1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv1.setAdapter(adapter);
        ShareDialogAdapter adapter1 = new ShareDialogAdapter(list);
        adapter1.setOnItemClickListener((adapter2, view12, position) -> {
            switch (position) {
                case 0:
                    // Login is required; when isLogin(true) returns false, the sheet is still
                    // dismissed below.
                    if (BaseApplication.getInstance().isLogin(true)) {
                        if (!ListUtil.isNullOrEmpty(mList1)) {
                            // The sheet is dismissed right after this dialog is shown, so the
                            // submit callback runs later and still uses this fragment's mPresenter
                            // and newsDetail.
                            NewsFeedBackDialog newsFeedBackDialog = new NewsFeedBackDialog(getContext(), mList1);
                            newsFeedBackDialog.setOnClickBottomListener((contents, tag) -> {
                                if (mPresenter != null && BaseApplication.mUserDetail != null && newsDetail != null && !ListUtil.isNullOrEmpty(tag)) {
                                    // Only the first selected tag is sent, filed against the news
                                    // id; the typed contents are not used.
                                    mPresenter.feedbackContent(BaseApplication.mUserDetail.getUserid(), String.valueOf(newsDetail.getId()), tag.get(0).getId(), "0", tag.get(0).getReportTitle(), "");
                                }
                            }).show();
                        } else {
                            ToastUtils.showCustomToast("接口异常");
                        }
                    }
                    dismiss();
                    break;
                case 1:
                    if (BaseApplication.getInstance().isLogin(true)) {
                        if (!ListUtil.isNullOrEmpty(mList)) {
                            NewsReportDialog newsReportDialog = new NewsReportDialog(getContext(), mList);
                            newsReportDialog.setOnClickBottomListener(newsReportBean -> {
                                if (mPresenter != null && BaseApplication.mUserDetail != null && newsDetail != null && newsReportBean != null) {
                                    // The report carries the chosen reason's id and title; its
                                    // result arrives in onData as REQUEST_REPORT_CONTENT.
                                    mPresenter.reportContent(BaseApplication.mUserDetail.getUserid(), String.valueOf(newsDetail.getId()), "0", newsReportBean.getId(), "0", newsReportBean.getReportTitle());
                                }
                            }).show();
                        } else {
                            ToastUtils.showCustomToast("接口异常");
                        }
                    }
                    dismiss();
                    break;
                case 2:
                    if (BaseApplication.getInstance().isLogin(true)) {
                        if (newsDetail != null && mPresenter != null && BaseApplication.mUserDetail != null) {
                            // There is no dismiss in this case; the sheet closes when onData
                            // receives REQUEST_CREATE_COLLECT.
                            mPresenter.createCollect(BaseApplication.mUserDetail, String.valueOf(newsDetail.getId()));
                        }
                    }
                    break;
            }
        });
        rv2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv2.setAdapter(adapter1);
        // Both views controlled by isShow switch together; with isShow false the second row cannot
        // be clicked at all.
        rv2.setVisibility(isShow ? View.VISIBLE : View.GONE);
        line2.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return view;
    }


    /**
     * ShareDialog_ViewBinding wires this to the cancel view through a debouncing click listener.
     */
    @OnClick({R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    /**
     * Dispatches presenter results by request type. The casts are unchecked, so each type constant
     * must arrive with the data shape its case expects.
     */
    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_SHARE_POSTER: // share poster url
                String url = (String) data;
                // A null or empty URL skips the download and just closes the loading dialog and
                // the sheet, without a toast.
                if (!TextUtils.isEmpty(url)) {
                    // The network download runs off the main thread, and the result is passed back
                    // through runOnUiThread. If an IOException occurs, the loading dialog and this
                    // sheet are closed as well.
                    new Thread(() -> {
                        try {
                            URL uril = new URL(url);
                            HttpURLConnection couurl = (HttpURLConnection) uril.openConnection();
                            couurl.setDoInput(true);
                            couurl.connect();
                            InputStream inputStream = couurl.getInputStream();
                            // decodeStream returns null for data it cannot decode; in that case no
                            // poster dialog is shown, but the loading dialog and the sheet still
                            // close.
                            Bitmap pngBit = BitmapFactory.decodeStream(inputStream);
                            inputStream.close();
                            activity.runOnUiThread(() -> {
                                if (pngBit != null) {
                                    SharePosterDialog sharePictureDialog = new SharePosterDialog(activity, pngBit);
                                    sharePictureDialog.show();
                                }
                                loadingDialog.dismiss();
                                dismiss();
                            });

                        } catch (IOException e) {
                            e.printStackTrace();
                            activity.runOnUiThread(() -> {
                                ToastUtils.showCustomToast("生成图片失败");
                                loadingDialog.dismiss();
                                dismiss();
                            });
                        }
                    }).start();
                } else {
                    loadingDialog.dismiss();
                    dismiss();
                }
                break;
            case Constant.REQUEST_SHARE_POSTER_FAIL: // share poster failed
                ToastUtils.showCustomToast("生成图片失败");
                // A failed poster request ends the same way as a failed download: a toast, then
                // both dialogs close.
                loadingDialog.dismiss();
                dismiss();
                break;
            case Constant.REQUEST_REPORT_LIST: // report reasons
                // Stored for the report dialog; a later result replaces the earlier list.
                mList = (List<NewsReportBean>) data;
                break;
            case Constant.REQUEST_REPORT_CONTENT: // report sent
                ToastUtils.showCustomToast("举报成功");
                break;
            case Constant.REQUEST_CREATE_COLLECT: // collect toggled
                FollowData followData = (FollowData) data;
                if (followData != null && newsDetail != null) {
                    // The returned FollowData is stamped with this news item's id before it is
                    // posted on EventBus under COLLECT_STATUS. Its isStatus value picks the toast
                    // text.
                    followData.setId(String.valueOf(newsDetail.getId()));
                    EventBus.getDefault().post(new EventObj<>(EventKey.COLLECT_STATUS, followData));
                    ToastUtils.showCustomToast(followData.isStatus() ? "收藏成功" : "取消收藏成功");
                }
                // Runs even when followData is null, so the sheet always closes after a collect
                // result.
                dismiss();
                break;
            case Constant.REQUEST_FEEDBACK_LIST: // feedback reasons
                mList1 = (List<NewsReportBean>) data;
                break;
            case Constant.REQUEST_FEEDBACK_CONTENT: // feedback sent
                ToastUtils.showCustomToast("反馈成功");
                break;
        }
    }

    /**
     * Left empty: the poster flow drives its own LoadingDialog, and this dialog does not show
     * presenter errors.
     */
    @Override
    public void showLoading(@NonNull String message) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int code, @NonNull String message) {
    }

    /**
     * Logs a share_news event through MobclickAgent with the news id, the news type and the share
     * target label. uid is the user id only when getUser_2() is non-null and its status equals 2;
     * otherwise it is "0", so a user with status 1 is logged as "0". Callers must ensure
     * newsDetail is non-null, as the four share cases do.
     */
    private void anaLyzeShare(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getInstance().getUser_2() != null && BaseApplication.getInstance().getUser_2().getStatus() == 2 ? BaseApplication.getInstance().getUser_2().getUserid() : "0");
        map.put("content_id", newsDetail.getId());
        map.put("news_type", newsDetail.getNewsType());
        map.put("share_type", type);
        MobclickAgent.onEventObject(activity, "share_news", map);
    }
}
