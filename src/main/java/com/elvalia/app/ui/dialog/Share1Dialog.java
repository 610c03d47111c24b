/*
 * Shows a bottom sheet with a row of five share targets and an optional row holding a report
 * entry. It requests the report reason list from ApiPresenter as soon as the fragment is created,
 * and onData stores the reply so the report entry can open NewsReportDialog with it. Report
 * submission goes back through the same presenter. The share fields, authorId and isShow are plain
 * setters to call before showing: isShow is read once when the view is built, and the share values
 * are read on each tap.
 */
package com.elvalia.app.ui.dialog;

import android.os.Bundle;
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
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.adapter.ShareDialogAdapter;
import com.elvalia.app.ui.bean.NewsReportBean;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.ShareUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Share1Dialog extends BottomSheetDialogFragment implements ApiConstact.IApiView, ApiConstact.IApiModel{

    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.line2)
    View line2;
    Unbinder unbinder;
    private String shareDesc;
    private String shareImage;
    private String shareTitle;
    private String shareUrl;
    private ApiPresenter mPresenter;
    /**
     * Null until the REQUEST_REPORT_LIST reply arrives. The same list object is handed to every
     * NewsReportDialog, so a reason selected once stays selected the next time.
     */
    private List<NewsReportBean> mList;
    private boolean isBlack;
    /**
     * Read only in onCreateView, so changing it after the view exists does not affect the report
     * row.
     */
    private boolean isShow;
    private String authorId;

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setBlack(boolean black) {
        isBlack = black;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound views and the cancel listener; it throws if called twice, so it
        // must run once per onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ApiPresenter(this, this);
        //请求举报列表
        mPresenter.getReportList(0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_dialog_bottom, container, false);
        unbinder = ButterKnife.bind(this, view);

        List<MenuItem> list1 = Arrays.asList(new MenuItem(R.drawable.icon_share_wx, "微信"),
                new MenuItem(R.drawable.icon_share_pyq, "朋友圈"),
                new MenuItem(R.drawable.icon_share_qq, "QQ"),
                new MenuItem(R.drawable.icon_share_sina, "微博"),
                new MenuItem(R.drawable.icon_share_copy, "复制链接"));
        List<MenuItem> list2 = new ArrayList<>();
        list2.add(new MenuItem(R.drawable.icon_share_report, "举报"));
        ShareDialogAdapter adapter1 = new ShareDialogAdapter(list1);
        adapter1.setOnItemClickListener((adapter, view1, position) -> {
            FragmentActivity activity = getActivity();
            // Positions follow the order of list1: 0 to 3 call the ShareUtil method named for each
            // target with the same four share fields, and 4 copies only the URL. Every tap,
            // including an unmatched position, dismisses the sheet afterwards.
            switch (position) {
                case 0:
                    //微信
                    ShareUtil.shareLinkByWX(activity, shareUrl, shareTitle, shareDesc, shareImage);
                    break;
                case 1:
                    //朋友圈
                    ShareUtil.shareLinkByPYQ(activity, shareUrl, shareTitle, shareDesc, shareImage);
                    break;
                case 2:
                    //QQ
                    ShareUtil.shareLinkByQQ(activity, shareUrl, shareTitle, shareDesc, shareImage);
                    break;
                case 3:
                    //微博
                    ShareUtil.shareLinkBySINA(activity, shareUrl, shareTitle, shareDesc, shareImage);
                    break;
                case 4:
                    //复制链接
                    ShareUtil.copyUrl(shareUrl);
                    break;
            }
            dismiss();
        });
        rv1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv1.setAdapter(adapter1);

        ShareDialogAdapter adapter2 = new ShareDialogAdapter(list2);
        adapter2.setOnItemClickListener((adapter, view1, position) -> {
            switch (position) {
                case 0:
                    //举报
                    if (BaseApplication.getInstance().isLogin(true)) {
                        // If the 158 result has not arrived yet, request it again and keep the sheet open.
                        if (mList == null) {
                            mPresenter.getReportList(0);
                            return;
                        }
                        // With the list present, the report dialog opens here and the sheet is
                        // then dismissed below, while the report dialog stays up on its own.
                        NewsReportDialog newsReportDialog = new NewsReportDialog(getContext(), mList);
                        newsReportDialog.setOnClickBottomListener(item -> {
                            if (mPresenter != null && BaseApplication.mUserDetail != null && item != null) {
                                // Sends the current user id, authorId, and the chosen reason's id
                                // and title, with the two remaining arguments fixed at "0".
                                // Nothing is sent if the presenter, the user detail or the item is
                                // missing.
                                mPresenter.reportContent(BaseApplication.mUserDetail.getUserid(), "0", authorId, item.getId(), "0", item.getReportTitle());
                            }
                        }).show();
                    }
                    break;
            }
            // Reached after every tap except the null-list retry; a failed login check also ends
            // here, closing the sheet without a report dialog.
            dismiss();
        });
        rv2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv2.setAdapter(adapter2);
        // The report row and its divider share one visibility flag.
        rv2.setVisibility(isShow ? View.VISIBLE : View.GONE);
        line2.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return view;
    }

    @OnClick({R.id.cancel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.cancel) {
            dismiss();
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onData(int type, Object data) {
        if (type == Constant.REQUEST_REPORT_LIST) {
            // Unchecked cast: the presenter's data for this request type is taken to be a list of
            // NewsReportBean.
            mList = (List<NewsReportBean>) data;
        }else if (type==Constant.REQUEST_REPORT_CONTENT){
            // A successful report shows a toast and dismisses the sheet. The block-status branch
            // below posts its FollowData on EventBus under BLACK_STATUS, picks the toast text by
            // isStatus, and also dismisses.
            ToastUtils.showCustomToast("举报成功");
            dismiss();
        }else if (type==Constant.REQUEST_CREATE_BLACK){
            FollowData followData=(FollowData) data;
            if (followData!=null){
                EventBus.getDefault().post(new EventObj<>(EventKey.BLACK_STATUS,followData));
                ToastUtils.showCustomToast(followData.isStatus()?"拉黑成功":"解除拉黑成功");
            }
            dismiss();
        }
    }

    /**
     * Errors from any request are ignored here, so a failed report-list request leaves mList null
     * until the report entry retries it.
     */
    @Override
    public void showError(int code, String message) {

    }
}
