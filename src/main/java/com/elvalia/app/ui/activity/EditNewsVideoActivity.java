/*
 * Builds a screen for creating or re-editing a video post: the user picks one video and one cover
 * picture, types a title and a summary, then publishes or saves a draft. onCreate chooses new or
 * re-edit mode from the "articleId" extra, and once the presenter loader finishes, loaderFinish
 * requests either the existing article (answered in editorNews) or a channel and a fresh id
 * (answered in onChannel and onArticleId). Picker callbacks and the text watchers keep videoPath,
 * thumbPath and the publish button in step through hasPublish. checkInfoCallback validates the
 * input and queues local files in mQiNiuYunFileList. It then hands the post to
 * UploadArticleService, uploads through the presenter and resumes in onUpload, or calls
 * publishVideo directly, and onArticle closes the screen once the presenter reports the save.
 */
package com.elvalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.content.Loader;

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
import com.elvalia.app.mvp.contact.PublishArticleContact;
import com.elvalia.app.mvp.presenter.PublishArticlePresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.service.UploadArticleService;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.permission.SXPermissionsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import org.greenrobot.eventbus.EventBus;

public class EditNewsVideoActivity extends BaseActivity<PublishArticlePresenter, PublishArticleContact.IPublishArticleView, PublishArticleContact.IPublishArticleModel>
        implements PublishArticleContact.IPublishArticleView {

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_sumary)
    EditText et_sumary;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.tv_sumary_count)
    TextView tv_sumary_count;
    @BindView(R.id.tv_publish_article)
    TextView tv_publish_article;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.iv_delete_pic)
    ImageView iv_delete_pic;
    @BindView(R.id.rlt_thumb)
    RelativeLayout rlt_thumb;
    @BindView(R.id.tv_title_error)
    TextView tv_title_error;
    @BindView(R.id.iv_delete_video)
    ImageView iv_delete_video;
    @BindView(R.id.llt_jzvd)
    LinearLayout llt_jzvd;
    private Unbinder unbinder;
    /**
     * Makes loaderFinish send its first requests only once, even if loaderFinish is called again.
     */
    private boolean loadFinished = false;
    /**
     * Starts as "0", and checkInfoCallback refuses to go on while it is still "0", so onChannel or
     * editorNews must replace it before anything is saved.
     */
    private String channelId = "0";
    /**
     * In new mode this holds the id from onArticleId and publishVideo sends it as tempId; in
     * re-edit mode it comes from the intent, is then replaced by the loaded article's id, and is
     * sent as the article id.
     */
    private String articleId;
    /**
     * The publish button sets 5 and the draft dialog's save sets 1; the required-field checks in
     * checkInfoCallback only apply when it is 5, and the value is passed on to the upload bean and
     * to addVideo.
     */
    private int status = 5;
    /**
     * Created lazily by onVideoCallback or editorNews and added to llt_jzvd only once; later
     * selections reuse it through setUp.
     */
    private JzvdStd mVideoPlayer = null;
    /**
     * A local path after picking, or a remote URL after editorNews or onUpload; set to "" on
     * delete, and null or empty both count as no video in the TextUtils.isEmpty checks.
     */
    private String videoPath = null;
    private String thumbPath = null;
    /**
     * Files still to be uploaded before saving; filled by checkInfoCallback and passed both to the
     * upload bean and to the presenter upload.
     */
    private final List<String> mQiNiuYunFileList = new LinkedList<>();
    /**
     * True when the intent carried a non-empty articleId; it selects getArticle over the channel
     * and new-id requests, limits uploads to changed files, and decides which id slot publishVideo
     * fills.
     */
    private boolean reEditNews = false;
    /**
     * Baseline for contentHasChange; it stays null in new mode, so contentHasChange then returns
     * an empty list.
     */
    private NewsEditBean editBean;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling unbinder after unbinding makes a second call harmless.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * A null or empty articleId opens the screen in new-post mode; any other value opens it in
     * re-edit mode.
     */
    public static void start(Context context, String articleId) {
        Intent intent = new Intent(context, EditNewsVideoActivity.class);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_news_video);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("articleId"))) {
            articleId = intent.getStringExtra("articleId");
            reEditNews = true;
        }
        // Both fields share one watcher class, so typing in either one re-evaluates the publish
        // button.
        et_title.addTextChangedListener(new SumaryTextWatcher(et_title));
        et_sumary.addTextChangedListener(new SumaryTextWatcher(et_sumary));
    }

    /**
     * Attached to both the title and the summary; it tells them apart by the view id of the
     * EditText it was built with.
     */
    class SumaryTextWatcher implements TextWatcher {

        private final EditText mEditText;

        SumaryTextWatcher(EditText editText) {
            this.mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mEditText.getId() == R.id.et_sumary) {
                if (et_sumary != null && tv_sumary_count != null) {
                    // Shows the raw summary length, spaces included; for example, 12 typed
                    // characters display "12/150". The 150 is only displayed and is not enforced
                    // here.
                    tv_sumary_count.setText(String.format("%d/150", s.toString().length()));
                }
            }
            // Runs for both fields, so it can also show or hide the title error through
            // hasPublish.
            tv_publish_article.setEnabled(hasPublish());
        }
    }


    @Override
    public Loader<PublishArticlePresenter> onCreateLoader(int id, Bundle args) {
        // loaderFinish checks mPresenter for null before using it, so nothing is requested until
        // the loader has supplied the presenter.
        return new PresenterLoader<>(this,
                () -> new PublishArticlePresenter(this, new PublishArticleContact.PublishArticleModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            if (mPresenter != null) {
                // Re-edit fetches the article, whose reply reaches editorNews; new mode fetches
                // the channels and a new article id. Both answers are needed before
                // checkInfoCallback gets past its id check.
                if (reEditNews) {
                    mPresenter.getArticle(mUserDetail.getUserid(), mUserDetail.getSessionID(), articleId);
                } else {
                    mPresenter.getChannel(mUserDetail.getUserid());
                    mPresenter.getArticleNewId(mUserDetail.getUserid(), mUserDetail.getSessionID());
                }
            }
            // Set even when mPresenter was null, so in that case the requests are not retried on a
            // later call.
            loadFinished = true;
        }
    }


    @OnClick({R.id.tv_publish_article, R.id.iv_back, R.id.rlt_thumb, R.id.tv_add, R.id.iv_add, R.id.iv_delete_pic, R.id.iv_delete_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_article:
                // The publish button uses status 5, which turns on the full set of required-field
                // checks.
                status = 5;
                checkInfoCallback();
                break;
            case R.id.iv_add:
                // Video picking starts only inside the permission callback, and the chosen video
                // is handled in onVideoCallback.
                SXPermissionsUtils.getPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                        "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, () -> {
                    chooseVideo(1);
                });

                break;
            case R.id.tv_add:
                SXPermissionsUtils.getPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                        "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, () -> {
                    chooseVideo(1);
                });

                break;
            case R.id.rlt_thumb:
                // A cover cannot be picked until a video exists; the chosen picture is handled in
                // onPhotoCallback.
                if (TextUtils.isEmpty(videoPath)) {
                    ToastUtils.showToast(this, "请先选择视频");
                    return;
                }
                SXPermissionsUtils.getPermissions(this, new String[]{"android.permission.CAMERA",
                        "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, () -> {
                    choosePicture(EditNewsVideoActivity.this, 1);
                });
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_delete_pic:
                // Puts back the placeholder and re-enables the thumb area that onPhotoCallback
                // disabled. The empty thumbPath now counts as "no cover" in hasPublish and
                // checkInfoCallback.
                iv_delete_pic.setVisibility(View.GONE);
                Glide.with(this).load(R.drawable.publish_image_add).into(iv_pic);
                thumbPath = "";
                rlt_thumb.setEnabled(true);
                break;
            case R.id.iv_delete_video:
                // Only acts once a player exists: it stops playback, clears the path and swaps the
                // player back for the add controls.
                if (mVideoPlayer != null) {
                    Jzvd.releaseAllVideos();
                    videoPath = "";
                    mVideoPlayer.setVisibility(View.GONE);
                    tv_add.setVisibility(View.VISIBLE);
                    iv_add.setVisibility(View.VISIBLE);
                    iv_delete_video.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves at once when nothing was entered, or when a re-edited article has no differences
        // from the loaded one. Otherwise it offers to save a draft: a new post with only a title
        // typed shows the dialog, and choosing save sets status 1, so checkInfoCallback skips the
        // video, title and cover requirements.
        if (hasContent()) {
            List<String> contentHasChange = contentHasChange();
            // In new mode any content leads to the dialog, because reEditNews is false.
            if (reEditNews && ListUtil.isNullOrEmpty(contentHasChange)) {
                super.onBackPressed();
            } else {
                CommonDialog dialog = new CommonDialog(this);
                dialog.setTitle("")
                        .setMessage("是否保存为草稿")
                        .setNegtive("放弃")
                        .setPositive("保存")
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener () {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                status = 1;
                                checkInfoCallback();
                            }

                            @Override
                            public void onNegtiveClick() {
                                // Discarding finishes the screen without saving anything.
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .show();
            }

        } else {
            super.onBackPressed();
        }
    }

    /**
     * 检查信息
     */
    public void checkInfoCallback() {
        // Called by the publish button (status 5) and by the draft dialog (status 1). The checks
        // run in order: presenter, ids, video, title, title length, cover; the first failure
        // returns after a toast or the title error.
        UIUtil.hideKeyboard(this, et_title);
        UIUtil.hideKeyboard(this, et_sumary);
        if (mPresenter == null) {
            return;
        }

        // Both ids must have arrived from the loaderFinish requests; until then channelId is "0"
        // or articleId is empty, and nothing is sent.
        if (TextUtils.equals(channelId, "0") || TextUtils.isEmpty(articleId)) {
            ToastUtils.showToast(this, "服务器出现异常!");
            return;
        }
        if (TextUtils.isEmpty(videoPath) && status == 5) {
            ToastUtils.showToast(this, "请先选择视频");
            return;
        }
        String title = et_title.getText().toString().trim();

        if (TextUtils.isEmpty(title) && status == 5) {
            ToastUtils.showToast(this, "请输入标题");
            return;
        } else if (title.length() > 30) {
            tv_title_error.setVisibility(View.VISIBLE);
            return;
        }

        if (TextUtils.isEmpty(thumbPath) && status == 5) {
            ToastUtils.showToast(this, "请选择封面");
            return;
        }

        // Re-edit uploads only the files that changed; an unchanged video or cover keeps the
        // remote URL set by editorNews. Title and description changes add nothing to this list.
        mQiNiuYunFileList.clear();
        if (reEditNews) {
            List<String> list = contentHasChange();
            if (!ListUtil.isNullOrEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals("videoPath") && !TextUtils.isEmpty(videoPath)) {
                        mQiNiuYunFileList.add(videoPath);
                    } else if (list.get(i).equals("thumbPath") && !TextUtils.isEmpty(thumbPath)) {
                        mQiNiuYunFileList.add(thumbPath);
                    }
                }
            }

        } else {
            // New mode queues whatever exists, cover first and then video.
            if (!TextUtils.isEmpty(thumbPath)) {
                mQiNiuYunFileList.add(thumbPath);
            }
            if (!TextUtils.isEmpty(videoPath)) {
                mQiNiuYunFileList.add(videoPath);
            }
        }

        // With nothing to upload, for example a re-edit that only changed the title, the current
        // paths are sent straight to publishVideo.
        if (ListUtil.isNullOrEmpty(mQiNiuYunFileList)) {
            publishVideo();
        } else {
            // Publishing hands the work to UploadArticleService: the bean is saved, posted on
            // EventBus with code 1013 and passed to the service, and the screen finishes without
            // waiting. Drafts upload here behind a loading indicator and continue in onUpload.
            if (status == 5) {
                UploadPublishBean uploadPublishBean = new UploadPublishBean();
                uploadPublishBean.setUserId(mUserDetail.getUserid());
                uploadPublishBean.setChannelId(channelId);
                uploadPublishBean.setArticleId(articleId);
                uploadPublishBean.setTitle(CommonUtils.getText(et_title));
                uploadPublishBean.setContent(CommonUtils.getText(et_sumary));
                uploadPublishBean.setVideoPath(videoPath);
                uploadPublishBean.setThumbPath(thumbPath);
                uploadPublishBean.setReEditNews(reEditNews);
                uploadPublishBean.setStatus(status);
                uploadPublishBean.setNewsType("视频");
                uploadPublishBean.setNeedUploadFilePathList(mQiNiuYunFileList);
                uploadPublishBean.save();
                EventBus.getDefault().post(new EventObj<>(EventKey.UPLOAD_SHOW, uploadPublishBean));

                Intent intent = new Intent(this, UploadArticleService.class);
                intent.putExtra("uploadPublishBean", uploadPublishBean);
                startService(intent);
                finish();
            } else {
                if (mPresenter != null) {
                    showLoading("上传中...");
                    mPresenter.getFile2QiNiuYun(this, mQiNiuYunFileList);
                }

            }
        }
    }

    @Override
    public void onPhotoCallback(List<String> imageList) {
        super.onPhotoCallback(imageList);
        // The first image becomes the cover, for both the preview and the player's poster. The
        // thumb area stays disabled until the cover is deleted.
        if (!ListUtil.isNullOrEmpty(imageList)) {
            thumbPath = imageList.get(0);
            Glide.with(this).load(thumbPath).into(iv_pic);
            iv_delete_pic.setVisibility(View.VISIBLE);
            rlt_thumb.setEnabled(false);
            if (mVideoPlayer != null) {
                Glide.with(this).load(thumbPath).into(mVideoPlayer.posterImageView);
            }
            tv_publish_article.setEnabled(hasPublish());
        }
    }

    @Override
    public void onVideoCallback(List<LocalMedia> videoList) {
        super.onVideoCallback(videoList);
        // Takes the first item's path; the player is created on the first pick and reused
        // afterwards, and setUp with the new path replaces any previous video.
        if (!ListUtil.isNullOrEmpty(videoList)) {
            videoPath = videoList.get(0).getPath();
            if (mVideoPlayer == null) {
                mVideoPlayer = new JzvdStd(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                mVideoPlayer.setLayoutParams(layoutParams);
                llt_jzvd.addView(mVideoPlayer);
            }
            mVideoPlayer.setUp(videoPath, "", 0);
            tv_add.setVisibility(View.GONE);
            iv_add.setVisibility(View.GONE);
            iv_delete_video.setVisibility(View.VISIBLE);
            mVideoPlayer.setVisibility(View.VISIBLE);
            tv_publish_article.setEnabled(hasPublish());
        }

    }


    public void publishVideo() {
        showLoading("保存中...");
        String tempId = "";
        String articleId1 = "";
        // One article id goes into one of two slots: re-edit sends it as the article id with
        // tempId empty, and new mode sends it as tempId with the article id empty. The title is
        // trimmed but the summary is sent as typed, and completion arrives in onArticle.
        if (reEditNews) {
            articleId1 = articleId;
        } else {
            tempId = articleId;
        }
        if (mPresenter != null) {
            mPresenter.addVideo(mUserDetail.getUserid(), mUserDetail.getSessionID(), tempId, articleId1, et_title.getText().toString().trim(),
                    channelId,
                    status, "视频", "", videoPath, et_sumary.getText().toString(), thumbPath, "");
        }

    }


    @Override
    public void onArticleId(String id) {
        // Used later as the tempId in new mode.
        articleId = id;
    }


    @Override
    public void onChannel(List<ArticleChannel> articleChannels) {
        // Takes the first channel's id; a null or empty list keeps "0", which blocks
        // checkInfoCallback.
        if (articleChannels != null && articleChannels.size() > 0) {
            channelId = articleChannels.get(0).getId() + "";
        }
    }

    @Override
    public void editorNews(NewsEditBean newsEditBean) {
        // Fills the form from the loaded article and keeps it as the baseline for
        // contentHasChange; its SD URL becomes videoPath.
        this.editBean = newsEditBean;
        articleId = newsEditBean.getId();
        channelId = newsEditBean.getColumnid();
        et_title.setText(newsEditBean.getTitle());
        et_sumary.setText(newsEditBean.getVideoDesc());
        videoPath = newsEditBean.getSDUrl();
        if (!TextUtils.isEmpty(videoPath)) {
            if (mVideoPlayer == null) {
                mVideoPlayer = new JzvdStd(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                mVideoPlayer.setLayoutParams(layoutParams);
                llt_jzvd.addView(mVideoPlayer);
            }
            tv_add.setVisibility(View.GONE);
            iv_add.setVisibility(View.GONE);
            iv_delete_video.setVisibility(View.VISIBLE);
            mVideoPlayer.setVisibility(View.VISIBLE);
            mVideoPlayer.setUp(videoPath, "", 0);
        }

        List<NewsEditBean.Cover> coverList = newsEditBean.getCoverList();
        // thumbPath is taken from the first cover whenever one exists. The image is only drawn
        // into the preview and the poster, stretched to fill, with the thumb area locked, when a
        // video was loaded too.
        if (!ListUtil.isNullOrEmpty(coverList) && iv_pic != null && iv_delete_pic != null) {
            thumbPath = coverList.get(0).getUrl();
            if (!TextUtils.isEmpty(thumbPath))  {
                iv_delete_pic.setVisibility(View.VISIBLE);
                if (mVideoPlayer != null) {
                    if (!TextUtils.isEmpty(videoPath)) {
                        Glide.with(this).load(thumbPath).into(mVideoPlayer.posterImageView);
                        Glide.with(this).load(thumbPath).into(iv_pic);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
                        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                        iv_pic.setLayoutParams(layoutParams);
                        iv_delete_pic.setVisibility(View.VISIBLE);
                        rlt_thumb.setEnabled(false);
                    }
                }
            }
        }
        // Needed here because the setText calls above fired the watchers before videoPath and
        // thumbPath were set.
        tv_publish_article.setEnabled(hasPublish());
    }

    @Override
    public void onUpload(List<String> path, List<QiNiuYunFile> qiNiuYunFiles) {
        Log.e("------>", "文件全部上传成功 = " + path.toString());
        for (int i = 0; i < path.size(); i++) {
            if ("sxc-img".equals(qiNiuYunFiles.get(i).getBucket())) {
                thumbPath = path.get(i);
            } else if ("sxc-video-storage".equals(qiNiuYunFiles.get(i).getBucket())) {
                videoPath = path.get(i);
            }
        }
        for (int i = 0; i < qiNiuYunFiles.size(); i++) {
            File file = new File(qiNiuYunFiles.get(i).getFilePath());
            if (file.exists()) {
                file.delete();
            }
        }
        publishVideo();
    }

    @Override
    public void onArticle(String article) {
        // The save reply ends the flow and hides the indicator shown by publishVideo.
        hideLoading();
        finish();
    }

    @Override
    public void onData(int type, Object data) {

    }


    /**
     * Requires all four: a non-empty trimmed title of at most 30 characters, a summary, a cover
     * and a video. As a side effect it shows the title error above 30 characters, hides it with
     * INVISIBLE (keeping its layout space) when the length is valid, and leaves it alone when the
     * title is empty.
     */
    private boolean hasPublish() {
        String title = et_title.getText().toString().trim();
        String sumarys = et_sumary.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        if (title.length() > 30) {
            tv_title_error.setVisibility(View.VISIBLE);
            return false;
        }
        tv_title_error.setVisibility(View.INVISIBLE);
        return !TextUtils.isEmpty(thumbPath) && !TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(sumarys)  && !TextUtils.isEmpty(title);
    }

    /**
     * Any one of the four fields is enough to count as content.
     */
    private boolean hasContent() {
        String title = et_title.getText().toString().trim();
        String sumarys = et_sumary.getText().toString().trim();
        return !TextUtils.isEmpty(thumbPath) || !TextUtils.isEmpty(videoPath) || !TextUtils.isEmpty(sumarys) || !TextUtils.isEmpty(title);
    }

    /**
     * Lists the keys "videoPath", "title", "videoDesc" and "thumbPath" for the fields that differ
     * from editBean, with text compared after trimming. When the loaded article had no covers, any
     * cover that is set counts as changed. Any exception is printed, and the list built so far is
     * returned.
     */
    private List<String> contentHasChange() {
        List<String> list = new ArrayList<>();
        try {
            if (editBean != null) {
                if (!editBean.getSDUrl().equals(videoPath)) {
                    list.add("videoPath");
                }
                if (!editBean.getTitle().equals(et_title.getText().toString().trim())) {
                    list.add("title");
                }
                if (!editBean.getVideoDesc().equals(et_sumary.getText().toString().trim())) {
                    list.add("videoDesc");
                }
                List<NewsEditBean.Cover> coverList = editBean.getCoverList();
                if (!ListUtil.isNullOrEmpty(coverList)) {
                    if (iv_pic != null && iv_delete_pic != null) {
                        if (!coverList.get(0).getUrl().equals(thumbPath)) {
                            list.add("thumbPath");
                        }
                    }
                } else if (!TextUtils.isEmpty(thumbPath)) {
                    list.add("thumbPath");
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
