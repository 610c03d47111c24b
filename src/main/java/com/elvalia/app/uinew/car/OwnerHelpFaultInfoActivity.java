/*
 * Runs a form for a fault report with a title, a rich-text description, up to three pictures and
 * one video, either as a new entry or as a re-edit of a bean passed to start. Every save path goes
 * through checkInfoCallback. It validates only when status is 5, then collects the local paths
 * that still need uploading. From there it either saves the bean and hands it to
 * UploadArticleService before closing, or uploads through the presenter and continues in onUpload.
 * onUpload swaps returned URLs into picList and videoPath, then publicArticle sends everything to
 * addCheZhuBang, and onArticle closes the screen. Picker callbacks, video deletion and the save
 * paths all change picList, videoPath and status.
 */
package com.elvalia.app.uinew.car;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.ArticleChannel;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.NewsEditBean;
import com.elvalia.app.bean.QiNiuYunFile;
import com.elvalia.app.bean.UploadPublishBean;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.mvp.contact.PublishArticleContact;
import com.elvalia.app.mvp.presenter.PublishArticlePresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.service.UploadArticleService;
import com.elvalia.app.ui.adapter.EasyNewsPicAdapter;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.ui.widget.listview.GridDividerItemDecoration;
import com.elvalia.app.ui.widget.video.VideoUtils;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.SimpleTextWatcher;
import com.elvalia.app.utils.permission.SXPermissionsUtils;
import com.elvalia.app.widget.TitleBarView;
import com.elvalia.rich.editor.view.RichEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The MVP presenter is built by onCreateLoader, and its callbacks arrive through the
 * IPublishArticleView methods below.
 */
public class OwnerHelpFaultInfoActivity extends BaseActivity<PublishArticlePresenter
        , PublishArticleContact.IPublishArticleView
        , PublishArticleContact.IPublishArticleModel>
        implements PublishArticleContact.IPublishArticleView {
    private Unbinder unbinder;
    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.richEditor)
    RichEditor richEditor;
    @BindView(R.id.tv_title_num)
    TextView tvTitleNum;
    @BindView(R.id.tv_content_num)
    TextView tvContentNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.llt_jzvd)
    LinearLayout llt_jzvd;
    @BindView(R.id.jzvd)
    JzvdStd mVideoPlayer;
    @BindView(R.id.iv_delete_video)
    ImageView ivDeleteVideo;

    private EasyNewsPicAdapter mEasyNewsPicAdapter;
    private boolean reEditNews = false;
    private UploadPublishBean mUploadPublishBean;
    /**
     * Set to 5 by the submit button, which means full validation and a background service upload.
     * Set to 1 by the title bar's right button and the draft dialog, which means no validation and
     * an upload inside this screen. The value is also passed unchanged to addCheZhuBang.
     */
    private int status = 5;

    /**
     * Holds local file paths and http URLs side by side. The adapter is handed this same list
     * instance, so changes here only need a notify to show.
     */
    private final List<String> picList = new ArrayList<>();
    /**
     * Filled by checkInfoCallback. Entry i lines up with entries i of the result lists in
     * onUpload, which uses that pairing to find the picture to replace.
     */
    private final List<String> needUploadFilePathList = new LinkedList<>();

    /**
     * Caps the picture grid. Each picker request asks only for the slots left, maxCount minus
     * picList.size().
     */
    private final int maxCount = 3;
    /**
     * Null means no video was ever chosen, and "" means the video was deleted. TextUtils.isEmpty
     * treats both as no video in validation and in hasContent.
     */
    private String videoPath = null;
    private long videoDuration;
    private String videoDirection;

    /**
     * The extra keys must match the ones onCreate reads back.
     */
    public static void start(Context context, UploadPublishBean uploadPublishBean, boolean reEditNews) {
        Intent intent = new Intent(context, OwnerHelpFaultInfoActivity.class);
        intent.putExtra("UploadPublishBean", uploadPublishBean);
        intent.putExtra("reEditNews", reEditNews);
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
        setContentView(R.layout.activity_owner_help_fault_info);
        // Must run before any bound view field is touched below.
        unbinder = ButterKnife.bind(this);
        mTitleBarView.setOnLeftViewClick(this::onBackPressed);
        mTitleBarView.setOnRightViewClick(() -> {
            status = 1;
            checkInfoCallback();
        });
        etTitle.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 30, for example "12/30". The watcher only
                // displays the count and does not limit input.
                tvTitleNum.setText(TextUtils.isEmpty(s) ? "0/30" : s.length() + "/30");
            }
        });

        richEditor.setEditorFontSize(12);
        richEditor.setEditorFontColor(getResources().getColor(R.color.text_black));
        richEditor.setPlaceholder("请输入问题描述（如：故障出现的时间、用车场景、维权经历、解决状态等）");
        richEditor.setOnTextChangeListener(listener);

        // The cell size is the screen width minus 70dp, split across the grid's 3 columns. For
        // example, 1080px wide at density 3 gives (1080 - 210) / 3 = 290px.
        mEasyNewsPicAdapter = new EasyNewsPicAdapter(this,
                picList,
                maxCount,
                (StaticFeild.width - DisplayUtil.dipToPx(70)) / 3);
        // The picker opens only from the permission callback, and asks for the remaining picture
        // slots.
        mEasyNewsPicAdapter.setOnAddPicClickListener(() ->
                SXPermissionsUtils.getPermissions(this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO
                }, () -> choosePicture(this, maxCount - picList.size())));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridDividerItemDecoration(20,
                getResources().getColor(R.color.white)));
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(mEasyNewsPicAdapter);

        // The bean may be null. Then no fields are prefilled, and publicArticle and the service
        // path skip their work.
        mUploadPublishBean = (UploadPublishBean) getIntent().getSerializableExtra("UploadPublishBean");
        reEditNews = getIntent().getBooleanExtra("reEditNews", false);
        if (reEditNews && mUploadPublishBean != null) {
            etTitle.setText(mUploadPublishBean.getTitle());
            if (!TextUtils.isEmpty(mUploadPublishBean.getContent())) {
                richEditor.setHtml(mUploadPublishBean.getContent());
            }
            // Adds the stored pictures to the shared list, then refreshes the grid.
            if (!ListUtil.isNullOrEmpty(mUploadPublishBean.getPicList()) && mEasyNewsPicAdapter != null) {
                picList.addAll(mUploadPublishBean.getPicList());
                mEasyNewsPicAdapter.setList(picList);
                mEasyNewsPicAdapter.notifyDataSetChanged();
            }
            // A stored video shows the player and the delete button and hides the picker
            // container. This is the same toggle as onVideoCallback and the reverse of the delete
            // case in onClick.
            if (!TextUtils.isEmpty(mUploadPublishBean.getVideoPath())) {
                videoPath = mUploadPublishBean.getVideoPath();
                videoDuration = mUploadPublishBean.getVideoDuration();
                videoDirection = mUploadPublishBean.getVideoDirection();
                mVideoPlayer.setUp(videoPath, "", 0);
                mVideoPlayer.setVisibility(View.VISIBLE);
                ivDeleteVideo.setVisibility(View.VISIBLE);
                llt_jzvd.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Loader<PublishArticlePresenter> onCreateLoader(int id, Bundle args) {
        // The loader builds the presenter lazily with a fresh model, so mPresenter can still be
        // null when checkInfoCallback runs.
        return new PresenterLoader<>(this, () -> new PublishArticlePresenter(this, new PublishArticleContact.PublishArticleModel()));
    }

    @Override
    public void onPhotoCallback(List<String> photoList) {
        super.onPhotoCallback(photoList);
        // New picks are appended after the existing ones, keeping the grid order that
        // publicArticle later joins.
        if (!ListUtil.isNullOrEmpty(photoList)) {
            picList.addAll(photoList);
            mEasyNewsPicAdapter.setList(picList);
            mEasyNewsPicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onVideoCallback(List<LocalMedia> videoList) {
        super.onVideoCallback(videoList);
        if (!ListUtil.isNullOrEmpty(videoList)) {
            // Only the first selected video is used. Width greater than height gives "horizontal",
            // so a square 1080x1080 clip counts as "vertical".
            LocalMedia localMedia = videoList.get(0);
            videoPath = localMedia.getPath();
            videoDuration = localMedia.getDuration();
            videoDirection = localMedia.getWidth() > localMedia.getHeight() ? "horizontal" : "vertical";
            // The poster is loaded separately from a thumbnail because setUp is given no cover
            // image.
            Glide.with(this).load(VideoUtils.getVideoThumbnail(videoPath))
                    .into(mVideoPlayer.posterImageView);
            mVideoPlayer.setUp(videoPath, "", 0);
            mVideoPlayer.setVisibility(View.VISIBLE);
            ivDeleteVideo.setVisibility(View.VISIBLE);
            llt_jzvd.setVisibility(View.GONE);
        }
    }

    @OnClick(value = {R.id.llt_jzvd, R.id.iv_delete_video, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llt_jzvd:
                // Requests the video permissions, then opens the video picker for a single item.
                SXPermissionsUtils.getPermissions(this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO
                }, () -> chooseVideo(1));
                break;
            case R.id.iv_delete_video:
                // Stops playback before hiding the player. Setting videoPath to "" makes
                // validation and hasContent treat the video as removed.
                Jzvd.releaseAllVideos();
                videoPath = "";
                mVideoPlayer.setVisibility(View.GONE);
                ivDeleteVideo.setVisibility(View.GONE);
                llt_jzvd.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_submit:
                // Submitting always resets status to 5, even after an earlier draft attempt set it
                // to 1.
                status = 5;
                checkInfoCallback();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An empty form, or a re-edit with nothing changed, leaves without asking about a draft.
        if (!hasContent()) {
            super.onBackPressed();
            return;
        }
        if (reEditNews && !contentHasChange()) {
            super.onBackPressed();
            return;
        }
        // "Save" reuses checkInfoCallback with status 1, so an incomplete draft is accepted.
        // "Discard" just finishes.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("").setMessage("是否保存为草稿").setNegtive("放弃").setPositive("保存")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {

                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        status = 1;
                        checkInfoCallback();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }

    /**
     * Hides the keyboard, and does nothing until the presenter exists.
     */
    private void checkInfoCallback() {
        UIUtil.hideKeyboard(this, etTitle);
        if (mPresenter == null) return;
        String title = CommonUtils.getText(etTitle);
        // The checks run only for status 5, in the order title, description, video, pictures. The
        // first one that fails shows a toast and stops.
        if (TextUtils.isEmpty(title) && status == 5) {
            ToastUtils.showToast(this, "请输入标题");
            return;
        }
        if (TextUtils.isEmpty(richEditor.getHtml()) && status == 5) {
            ToastUtils.showToast(this, "请输入问题描述");
            return;
        }
        if (TextUtils.isEmpty(videoPath) && status == 5) {
            ToastUtils.showToast(this, "请选择故障视频");
            return;
        }
        if (ListUtil.isNullOrEmpty(picList) && status == 5) {
            ToastUtils.showToast(this, "请选择故障图片");
            return;
        }
        needUploadFilePathList.clear();
        // On re-edit, anything starting with "http" was already uploaded and is skipped. For a new
        // entry, every picture and the video are queued.
        if (reEditNews) {
            for (int i = 0; i < picList.size(); i++) {
                if (!picList.get(i).startsWith("http")) {
                    needUploadFilePathList.add(picList.get(i));
                }
            }
            if (!TextUtils.isEmpty(videoPath) && !videoPath.startsWith("http")) {
                needUploadFilePathList.add(videoPath);
            }
        } else {
            needUploadFilePathList.addAll(picList);
            if (!TextUtils.isEmpty(videoPath)) {
                needUploadFilePathList.add(videoPath);
            }
        }
        // With nothing to upload, publishing starts at once using the current paths.
        if (ListUtil.isNullOrEmpty(needUploadFilePathList)) {
            publicArticle();
        } else {
            // Saves the full form plus the pending list into the bean, posts it on EventBus as
            // event 1013, and passes it to UploadArticleService. The screen closes without waiting
            // for the upload.
            if (status == 5 && mUploadPublishBean != null) {
                mUploadPublishBean.setReEditNews(reEditNews);
                mUploadPublishBean.setTitle(CommonUtils.getText(etTitle));
                mUploadPublishBean.setContent(richEditor.getHtml());
                mUploadPublishBean.setPicList(picList);
                mUploadPublishBean.setVideoPath(videoPath);
                mUploadPublishBean.setVideoDuration(videoDuration);
                mUploadPublishBean.setVideoDirection(videoDirection);
                mUploadPublishBean.setNeedUploadFilePathList(needUploadFilePathList);
                mUploadPublishBean.save();
                EventBus.getDefault().post(new EventObj<>(EventKey.UPLOAD_SHOW, mUploadPublishBean));
                Intent intent = new Intent(this, UploadArticleService.class);
                intent.putExtra("uploadPublishBean", mUploadPublishBean);
                startService(intent);
                finish();
            } else if (status == 1) {
                showLoading("图片上传中...");
                mPresenter.getFile2QiNiuYun(this, needUploadFilePathList);
            }
        }
    }

    @Override
    public void onChannel(List<ArticleChannel> articleChannelList) {

    }

    /**
     * Counts the characters of the editor's text against a shown limit of 2000, for example
     * "150/2000". It does not stop input.
     */
    private final RichEditor.OnTextChangeListener listener = new RichEditor.OnTextChangeListener() {
        @Override
        public void onTextChange(String key) {
            //获取数量
            tvContentNum.setText(TextUtils.isEmpty(key) ? "0/2000" : key.length() + "/2000");
        }
    };

    @Override
    public void editorNews(NewsEditBean newsEditBean) {

    }

    @Override
    public void onUpload(List<String> result, List<QiNiuYunFile> mQiNiuYunFileList) {
        for (int i = 0; i < result.size(); i++) {
            if ("sxc-img".equals(mQiNiuYunFileList.get(i).getBucket())) {
                int index = picList.indexOf(needUploadFilePathList.get(i));
                if (index != -1) {
                    picList.set(index, result.get(i));
                }
            } else if ("sxc-video-storage".equals(mQiNiuYunFileList.get(i).getBucket())) {
                videoPath = result.get(i);
            }
        }
        // Deletes each file at the path the upload list reports, if it still exists, then
        // publishes.
        for (int i = 0; i < mQiNiuYunFileList.size(); i++) {
            File file = new File(mQiNiuYunFileList.get(i).getFilePath());
            if (file.exists()) {
                file.delete();
            }
        }
        publicArticle();
    }

    @Override
    public void onArticleId(String articleId) {

    }

    /**
     * Joins the pictures with commas and trims the trailing one, so [u1, u2] becomes "u1,u2". With
     * no pictures it sends "".
     */
    private void publicArticle() {
        showLoading("保存中...");
        String picString = "";
        if (!ListUtil.isNullOrEmpty(picList)) {
            for (int i = 0; i < picList.size(); i++) {
                picString += picList.get(i) + ",";
            }
            picString = picString.substring(0, picString.length() - 1);
        }
        // Sends nothing when there is no bean, and the loading dialog stays up in that case.
        if (mUploadPublishBean != null) {
            String articleId = "";
            String cpArticleId = "";
            // The bean's id is sent as articleId on a re-edit and as cpArticleId otherwise, and
            // the other field is sent as "".
            if (reEditNews) {
                articleId = mUploadPublishBean.getArticleId();
            } else {
                cpArticleId = mUploadPublishBean.getArticleId();
            }
            // The vehicle, city, agent, mileage and fault-site fields come from the bean as given.
            // Title, body, pictures and video come from the current form state.
            mPresenter.addCheZhuBang(mUserDetail.getUserid(), mUserDetail.getSessionID(),
                    articleId, cpArticleId, status,
                    mUploadPublishBean.getModelId(), mUploadPublishBean.getModelName(),
                    mUploadPublishBean.getTime(), mUploadPublishBean.getCity(),
                    mUploadPublishBean.getAgentId(), mUploadPublishBean.getAgentName(),
                    mUploadPublishBean.getMileage(), mUploadPublishBean.getFaultSite(),
                    CommonUtils.getText(etTitle), richEditor.getHtml(), picString,
                    videoPath, videoDuration, videoDirection);
        }
    }

    /**
     * The presenter's success callback: clears the loading dialog and closes the screen.
     */
    @Override
    public void onArticle(String articleId) {
        hideLoading();
        finish();
    }

    /**
     * True if any one of title, description, pictures or video is present.
     */
    private boolean hasContent() {
        return !TextUtils.isEmpty(CommonUtils.getText(etTitle))
                || !TextUtils.isEmpty(richEditor.getHtml())
                || !ListUtil.isNullOrEmpty(picList)
                || !TextUtils.isEmpty(videoPath);
    }

    /**
     * Compares the form with the bean it was opened from, field by field, and returns true at the
     * first difference. Pictures are compared in order; when the original had none, any picture
     * counts as a change. A null bean counts as unchanged.
     */
    private boolean contentHasChange() {
        if (mUploadPublishBean != null) {
            if (!TextUtils.equals(CommonUtils.getText(etTitle), mUploadPublishBean.getTitle())) {
                return true;
            }
            if (!TextUtils.equals(richEditor.getHtml(), mUploadPublishBean.getContent())) {
                return true;
            }
            if (!TextUtils.equals(videoPath, mUploadPublishBean.getVideoPath())) {
                return true;
            }
            List<String> oldPic = mUploadPublishBean.getPicList();
            if (!ListUtil.isNullOrEmpty(oldPic)) {
                if (picList.size() != oldPic.size()) {
                    return true;
                }
                for (int i = 0; i < oldPic.size(); i++) {
                    if (!picList.get(i).equals(oldPic.get(i))) {
                        return true;
                    }
                }
            } else if (!ListUtil.isNullOrEmpty(picList)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onData(int type, Object data) {

    }
}
