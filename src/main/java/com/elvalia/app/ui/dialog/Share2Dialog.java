/*
 * Shows a bottom sheet of share targets and runs the chosen one. The targets are poster,
 * screenshot, WeChat, Moments, QQ, Weibo and copy link. onCreateView builds the menu list, and a
 * position-based click handler maps each tap to a ShareUtil call or to a drawing routine. The
 * fields are set through setters before the sheet is shown. content goes into every shared link,
 * isShow controls which items exist, and the RecyclerView and RelativeLayout feed the screenshot
 * routine.
 */
package com.elvalia.app.ui.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elvalia.app.R;
import com.elvalia.app.bean.MenuItem;
import com.elvalia.app.ui.adapter.ShareDialogAdapter;
import com.elvalia.app.ui.widget.AutoScreenShotUtils;
import com.elvalia.app.ui.widget.DrawPosterPictureUtils;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.ui.widget.dialog.LoadingDialog;
import com.elvalia.app.utils.ShareUtil;
import com.elvalia.app.utils.permission.SXPermissionsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Share2Dialog extends BottomSheetDialogFragment {

    /**
     * Assigned in onCreateView and released in onDestroyView, so onDestroyView relies on
     * onCreateView having run first.
     */
    Unbinder unbinder;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    /**
     * Only assigned inside the item click handler, so drawPosterPicture and drawLongPicture can
     * only use it after a click has set it.
     */
    private Activity activity;
    private String content;
    /**
     * Must be set before onCreateView, because it decides both the menu contents and how positions
     * are mapped in the click handler.
     */
    private boolean isShow;
    private LoadingDialog loadingDialog;
    /**
     * Passed to the screenshot routine together with rlMiddle; if the setters were never called,
     * null is what gets passed.
     */
    private RecyclerView recyclerView;
    private RelativeLayout rlMiddle;

    /**
     * Used as the title for every link share; desc is only sent with the WeChat share in the
     * isShow branch.
     */
    private final String title = "相信示例应用 AI不说谎";
    private final String desc = "通过智能大数据和精准推荐，为您推荐优质内容！";

    public void setContent(String content) {
        this.content = content;
    }

    public void setShow(boolean show) {
        this.isShow = show;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setRlMiddle(RelativeLayout rlMiddle) {
        this.rlMiddle = rlMiddle;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_dialog_bottom, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The order items are added here must match the switch cases below; adding, removing or
        // reordering an entry shifts every later position.
        List<MenuItem> moreMenuList = new ArrayList<>();
        if (isShow) {
            moreMenuList.add(new MenuItem(R.drawable.icon_share_haibao, "生成海报"));
            moreMenuList.add(new MenuItem(R.drawable.icon_share_jietu, "截图分享"));
        }
        moreMenuList.add(new MenuItem(R.drawable.icon_share_wx, "微信"));
        moreMenuList.add(new MenuItem(R.drawable.icon_share_pyq, "朋友圈"));
        moreMenuList.add(new MenuItem(R.drawable.icon_share_qq, "QQ"));
        moreMenuList.add(new MenuItem(R.drawable.icon_share_sina, "微博"));
        moreMenuList.add(new MenuItem(R.drawable.icon_share_copy, "复制链接"));
        ShareDialogAdapter adapter = new ShareDialogAdapter(moreMenuList);
        // Positions depend on isShow. With isShow true, position 0 is poster, 1 screenshot and 2
        // WeChat; with isShow false, WeChat is position 0. So case 2 means WeChat in one branch
        // and QQ in the other.
        adapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> {
            activity = getActivity();
            String encodedContent = Uri.encode(content);
            if (isShow) {
                switch (position) {
                    case 0:
                        // The drawing is passed to getPermissions as a callback instead of being
                        // called directly. The sheet stays open here; drawPosterPicture dismisses
                        // it later.
                        SXPermissionsUtils.getPermissions(activity, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}
                                , () -> drawPosterPicture());
                        break;
                    case 1:
                        SXPermissionsUtils.getPermissions(activity, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}
                                , () -> drawLongPicture());
                        break;
                    case 2:
                        // The share link is a fixed base with encoded content appended as the query value,
                        // and the sheet is dismissed right after handing off.
                        ShareUtil.shareLinkByWX(activity, "https://www.app-share.example/ai/index.html?q=" + encodedContent, title, desc, "");
                        dismiss();

                        break;
                    case 3:
                        ShareUtil.shareLinkByPYQ(activity, "https://www.app-share.example/ai/index.html?q=" + encodedContent, title, "", "");
                        dismiss();

                        break;
                    case 4:
                        ShareUtil.shareLinkByQQ(activity, "https://www.app-share.example/ai/index.html?q=" + encodedContent, title, "", "");
                        dismiss();

                        break;
                    case 5:
                        ShareUtil.shareLinkBySINA(activity, "https://www.app-share.example/ai/index.html?q=" + encodedContent, title, "", "");
                        dismiss();

                        break;
                    case 6:
                        ShareUtil.copyUrl("https://www.app-share.example/ai/index.html?q=" + encodedContent);
                        dismiss();
                        break;
                }
            } else {
                // Same targets without the two image items, so each case number is two lower than
                // its counterpart above.
                switch (position) {
                    case 0:
                        ShareUtil.shareLinkByWX(activity, "https://www.app-share.example/ai/index.html?q=" + encodedContent, title, "", "");
                        dismiss();
                        break;
                    case 1:
                        ShareUtil.shareLinkByPYQ(activity, "https://www.app-share.example/ai/index.html?q=" + encodedContent, title, "", "");
                        dismiss();
                        break;
                    case 2:
                        ShareUtil.shareLinkByQQ(activity, "https://www.app-share.example/ai/index.html?q=" + encodedContent, title, "", "");
                        dismiss();
                        break;
                    case 3:
                        ShareUtil.shareLinkBySINA(activity, "https://www.app-share.example/ai/index.html?q=" + encodedContent, title, "", "");
                        dismiss();
                        break;
                    case 4:
                        ShareUtil.copyUrl("https://www.app-share.example/ai/index.html?q=" + encodedContent);
                        dismiss();
                        break;
                }
            }

        });
        // Lays the menu out as a single horizontal row.
        rv1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv1.setAdapter(adapter);
        return view;
    }


    /**
     * Wired through the ButterKnife binding; the id check keeps the handler limited to the cancel
     * view.
     */
    @OnClick({R.id.cancel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.cancel) {
            dismiss();
        }
    }

    /**
     * createBitmap runs on whichever thread called this method, before anything is posted. The
     * posted block shows the poster only for a non-null bitmap, but it closes the loading dialog
     * and the sheet either way.
     */
    private void drawPosterPicture() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.showLoading("海报生成中...");
        DrawPosterPictureUtils drawPosterPictureUtils = new DrawPosterPictureUtils(activity, content);
        Bitmap bitmap = drawPosterPictureUtils.createBitmap();
        activity.runOnUiThread(() -> {
            if (bitmap != null) {
                SharePosterDialog sharePosterDialog = new SharePosterDialog(activity, bitmap);
                sharePosterDialog.show();
            }
            loadingDialog.dismiss();
            dismiss();
        });
    }

    /**
     * The routine does not dismiss the sheet itself. The listener callbacks hop to the UI thread
     * through getActivity, and requireNonNull throws if the fragment is detached when a callback
     * arrives.
     */
    private void drawLongPicture() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.showLoading("截图生成中...");
        AutoScreenShotUtils autoScreenShotUtils = new AutoScreenShotUtils(activity);
        autoScreenShotUtils.setListener(new AutoScreenShotUtils.Listener() {
            @Override
            public void onSuccess(String path) {
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                    // The null check guards the case where no loading dialog exists; here it is
                    // set just above before the listener can fire.
                    if (loadingDialog != null) {
                        loadingDialog.hideLoading();
                    }
                    new SharePictureDialog(getActivity(), path).show();
                });
            }

            @Override
            public void onFail() {
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                    if (loadingDialog != null) {
                        loadingDialog.hideLoading();
                    }
                    ToastUtils.showCustomToast("长图生成失败");
                });
            }
        });
        // Both views come from the setters, and scrolling starts only after the listener and both
        // views are in place; results arrive through the listener.
        autoScreenShotUtils.setRecyclerView(recyclerView);
        autoScreenShotUtils.setContainer(rlMiddle);
        autoScreenShotUtils.autoScroll();
    }
}
