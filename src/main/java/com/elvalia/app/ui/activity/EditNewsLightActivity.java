/*
 * Lets the user write a short text post with up to nine pictures and either publish it or save it
 * as a draft. onCreate reads an optional articleId extra to choose between re-editing and a new
 * post, then sets up the text watcher and a three-column picture grid. Once the presenter is
 * loaded, loaderFinish either fetches the existing article, answered in editorNews, or asks for a
 * new id, answered in onArticleId. Publishing and draft saving both pass through
 * checkInfoCallback, which validates the text and branches on whether any picture is still a local
 * path. With no local paths it calls addArticle at once; otherwise a publish goes to
 * UploadArticleService and a draft uploads first via getFile2QiNiuYun, continuing in onUpload.
 */
package com.elvalia.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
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
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.permission.SXPermissionsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import org.greenrobot.eventbus.EventBus;

public class EditNewsLightActivity extends BaseActivity<PublishArticlePresenter, PublishArticleContact.IPublishArticleView, PublishArticleContact.IPublishArticleModel> implements PublishArticleContact.IPublishArticleView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_content)
    EditText tv_content;
    @BindView(R.id.tv_error_msg)
    TextView tv_error_msg;
    @BindView(R.id.tv_publish_article)
    TextView tv_publish_article;

    private EasyNewsPicAdapter mEasyNewsPicAdapter; //图片适配器
    private Unbinder unbinder = null;

    /**
     * Local paths taken from picList that still need uploading; onUpload matches them by position
     * against the returned urlList.
     */
    private final List<String> needUploadFilePathList = new LinkedList<>();
    /**
     * Mixes remote URLs and local file paths; checkInfoCallback tells them apart by the "http"
     * prefix.
     */
    private final List<String> picList = new ArrayList<>();
    /**
     * Upper limit on pictures; the picker is asked only for the free slots, e.g. 9 - 4 = 5 when
     * four pictures are present.
     */
    private final int maxCount = 9;

    private String articleId; //轻文的文章Id
    /**
     * Default channel for a new post, replaced by the loaded article's column id when re-editing;
     * checkInfoCallback refuses the value "0".
     */
    private String channelId = "78532"; //轻文的标签Id
    /**
     * Set to 5 by the publish button and to 1 when the back dialog saves a draft;
     * checkInfoCallback and addArticle branch on it.
     */
    private int status = 5;

    /**
     * Guards loaderFinish so the initial fetch is started at most once.
     */
    private boolean loadFinished;

    //若是，则代表是重新编辑轻文
    private boolean reEditNews = false; //是否重新编辑轻文

    /**
     * The article as loaded, kept so contentHasChange can compare the current text and pictures
     * against it.
     */
    private NewsEditBean editBean;

    /**
     * A non-empty articleId opens the page in re-edit mode; a null or empty one starts a new post.
     */
    public static void start(Context context, String articleId) {
        Intent intent = new Intent(context, EditNewsLightActivity.class);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife throws on a second unbind, so the reference is cleared after it is used.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_news_light);
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        // Only a non-empty id switches to re-edit mode; otherwise a fresh id is requested later in
        // loaderFinish.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("articleId"))) {
            articleId = intent.getStringExtra("articleId");
            reEditNews = true;
        }

        tv_content.addTextChangedListener(new TextContentChangeWatcher());

        // Cell size is StaticFeild.width minus 70 dp, split into three columns; e.g. 1080 px with
        // 70 dp at 210 px gives (1080 - 210) / 3 = 290 px.
        mEasyNewsPicAdapter = new EasyNewsPicAdapter(this, picList, maxCount, (StaticFeild.width - DisplayUtil.dipToPx(70)) / 3);
        // The picker is opened from the callback handed to SXPermissionsUtils and asks only for
        // maxCount minus the current picture count.
        mEasyNewsPicAdapter.setOnAddPicClickListener(() -> SXPermissionsUtils.getPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}, () -> choosePicture(this, maxCount - picList.size())));

        // Each entry, URL or local path, is wrapped in a LocalMedia so the preview can page
        // through all pictures starting at the tapped position.
        mEasyNewsPicAdapter.setOnItemClickListener((position, view1) -> {
            if (picList.size() > 0) {
                List<LocalMedia> medias = new ArrayList<>();
                for (int i1 = 0; i1 < picList.size(); i1++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(picList.get(i1));
                    medias.add(localMedia);
                }
                PictureSelector.create(this).externalPicturePreview(position, medias, 0);
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridDividerItemDecoration(20, getResources().getColor(R.color.white)));
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(mEasyNewsPicAdapter);
    }

    @Override
    public Loader<PublishArticlePresenter> onCreateLoader(int id, Bundle args) {
        // The loader builds the presenter with a new model; loaderFinish runs once the presenter
        // is ready.
        return new PresenterLoader<>(this, () -> new PublishArticlePresenter(this, new PublishArticleContact.PublishArticleModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            if (mPresenter != null) {
                // The loading dialog is hidden again by editorNews or onArticleId when the reply
                // arrives.
                showLoading("加载中...");
                if (reEditNews) {
                    mPresenter.getArticle(mUserDetail.getUserid(), mUserDetail.getSessionID(), articleId);
                } else {
                    mPresenter.getArticleNewId(mUserDetail.getUserid(), mUserDetail.getSessionID());
                }
            }
            // Set even when mPresenter is null, so no fetch is attempted on a later call.
            loadFinished = true;
        }
    }

    @OnClick({
        R.id.iv_back,
        R.id.tv_publish_article,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_publish_article:
                status = 5;
                checkInfoCallback();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With no text and no pictures, or when re-editing without changes, the page exits
        // directly; otherwise the user is asked whether to save a draft.
        if (hasContent()) {
            if (reEditNews && !contentHasChange()) {
                super.onBackPressed();
            } else {
                CommonDialog dialog = new CommonDialog(this);
                dialog.setTitle("").setMessage("是否保存为草稿").setNegtive("放弃").setPositive("保存").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // A draft runs the same checks with status 1, which lets empty text
                        // through.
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
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onArticle(String articleId) {
        // Called after addArticle succeeds; the page closes for a publish and for a draft alike.
        hideLoading();
        finish();
    }

    @Override
    public void onChannel(List<ArticleChannel> list) {

    }

    @Override
    public void onData(int type, Object data) {

    }

    @Override
    public void onArticleId(String articleId) {
        // The id for a new post; checkInfoCallback refuses to save while it is empty.
        this.articleId = articleId;
        hideLoading();
    }

    @Override
    public void editorNews(NewsEditBean editBean) {
        this.editBean = editBean;
        if (editBean != null) {
            articleId = editBean.getId();
            channelId = editBean.getColumnid();
            tv_content.setText(editBean.getContent());
            // Pictures are replaced only when the loaded article has covers and the adapter
            // exists; otherwise picList keeps its entries.
            if (!ListUtil.isNullOrEmpty(editBean.getCoverList()) && mEasyNewsPicAdapter != null) {
                // Cleared first so a repeated load does not append the covers twice.
                picList.clear();
                mEasyNewsPicAdapter.notifyDataSetChanged();
                for (int i = 0; i < editBean.getCoverList().size(); i++) {
                    NewsEditBean.Cover cover = editBean.getCoverList().get(i);
                    // Null covers are skipped, so picList can end up shorter than the cover list,
                    // which contentHasChange then reports as a change.
                    if (cover != null) {
                        picList.add(cover.getUrl());
                    }
                }
                mEasyNewsPicAdapter.setList(picList);
                mEasyNewsPicAdapter.notifyDataSetChanged();
            }
            tv_publish_article.setEnabled(hasPublish());
        }
        hideLoading();
    }

    public void checkInfoCallback() {
        UIUtil.hideKeyboard(this, tv_content);

        if (mPresenter == null) return;

        // Without a usable channel or article id the save cannot proceed, so the user gets an
        // error toast instead.
        if (TextUtils.equals(channelId, "0") || TextUtils.isEmpty(articleId)) {
            ToastUtils.showToast(this, "服务器出现异常!");
            return;
        }

        String content = tv_content.getText().toString().trim();
        // Empty text blocks only publishing; a draft (status 1) may have no text.
        if (TextUtils.isEmpty(content) && status == 5) {
            ToastUtils.showToast(this, "请完善您的创作内容");
            return;
        }
        int length = content.length();
        // Same 150-character limit as hasPublish, reported through the error label rather than a
        // toast.
        if (length > 150) {
            tv_error_msg.setVisibility(View.VISIBLE);
            return;
        }

        //整理下有没有需要上传的图片（在图片列表加入了文件路径，而非url）
        needUploadFilePathList.clear();
        if (!ListUtil.isNullOrEmpty(picList)) {
            for (int i = 0; i < picList.size(); i++) {
                if (!picList.get(i).startsWith("http")) {
                    needUploadFilePathList.add(picList.get(i));
                }
            }
        }

        //无需图片上传的情况
        if (ListUtil.isNullOrEmpty(needUploadFilePathList)) {
            // Every picture is already a URL, so the article is saved straight away.
            publicArticle();
            return;
        }

        //待发布-->交给后台进行上传
        if (status == 5) {
            // The pending publish is saved locally, announced on the EventBus with code 1013, and
            // handed to UploadArticleService, which is left to upload and publish after this page
            // finishes.
            UploadPublishBean uploadPublishBean = new UploadPublishBean();
            uploadPublishBean.setUserId(mUserDetail.getUserid());
            uploadPublishBean.setChannelId(channelId);
            uploadPublishBean.setArticleId(articleId);
            uploadPublishBean.setContent(CommonUtils.getText(tv_content));
            uploadPublishBean.setReEditNews(reEditNews);
            uploadPublishBean.setStatus(status);
            uploadPublishBean.setNewsType("轻文");
            uploadPublishBean.setPicList(picList);
            uploadPublishBean.setNeedUploadFilePathList(needUploadFilePathList);
            uploadPublishBean.save();
            EventBus.getDefault().post(new EventObj<>(EventKey.UPLOAD_SHOW, uploadPublishBean));

            //启动UploadArticleService发布文章
            Intent intent = new Intent(this, UploadArticleService.class);
            intent.putExtra("uploadPublishBean", uploadPublishBean);
            startService(intent);
            finish();
        } else if (status == 1) { //草稿：先上传图片，上传完成后再保存
            if (mPresenter != null) {
                showLoading("图片上传中...");
                // The result arrives in onUpload, which swaps in the URLs and then saves.
                mPresenter.getFile2QiNiuYun(this, needUploadFilePathList);
            }
        }
    }

    @Override
    public void onUpload(List<String> urlList, List<QiNiuYunFile> fileList) {
        Log.e("------>", "文件全部上传成功 = " + urlList.toString());
        // Relies on urlList sharing the order of needUploadFilePathList: the i-th URL replaces the
        // i-th pending path wherever it sits in picList, and a path no longer in picList is
        // skipped.
        for (int i = 0; i < urlList.size(); i++) {
            int index = picList.indexOf(needUploadFilePathList.get(i));
            if (index != -1) {
                picList.set(index, urlList.get(i));
            }
        }

        //对已上传文件进行本地清理
        for (int i = 0; i < fileList.size(); i++) {
            // The uploaded files' local copies are deleted once the upload has succeeded.
            File originFile = new File(fileList.get(i).getFilePath());
            if (originFile.exists()) {
                originFile.delete();
            }
        }
        // picList now holds URLs in place of the uploaded paths, so the saved picture string
        // contains no local paths.
        publicArticle();
    }

    @Override
    public void onPhotoCallback(List<String> selectList) {
        super.onPhotoCallback(selectList);
        // New picks are appended after existing pictures, and the publish button is re-evaluated
        // because pictures count toward hasPublish.
        if (!ListUtil.isNullOrEmpty(selectList)) {
            picList.addAll(selectList);
            mEasyNewsPicAdapter.setList(picList);
            mEasyNewsPicAdapter.notifyDataSetChanged();
            tv_publish_article.setEnabled(hasPublish());
        }

    }

    public class TextContentChangeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Re-evaluated after every edit so the button follows text length and picture count.
            tv_publish_article.setEnabled(hasPublish());
        }
    }


    private void publicArticle() {
        // Joins picList into one comma-separated string, e.g. [a, b] gives "a,b" after the
        // trailing comma is cut; an empty list sends "".
        showLoading("保存中...");
        String picPath = "";
        if (!ListUtil.isNullOrEmpty(picList)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < picList.size(); i++) {
                builder.append(picList.get(i)).append(",");
            }
            String string = builder.toString();
            picPath = string.substring(0, string.length() - 1);
        }
        String source = "";
        String newsId = "";
        // A re-edit sends articleId as newsId and a new post sends it as source; the other
        // argument stays empty.
        if (reEditNews) {
            newsId = articleId;
        } else {
            source = articleId;
        }
        // The untrimmed text is sent, although the length checks used the trimmed text.
        mPresenter.addArticle(mUserDetail.getUserid(), mUserDetail.getSessionID(), source, newsId, "", channelId, status, "轻文", tv_content.getText().toString(), picPath, "");
    }

    private boolean hasPublish() {
        // Publishing needs non-empty trimmed text of at most 150 characters and at least one
        // picture; the error label is shown or hidden as a side effect.
        String content = tv_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        int length = content.length();
        if (length > 150) {
            tv_error_msg.setVisibility(View.VISIBLE);
            return false;
        }
        tv_error_msg.setVisibility(View.INVISIBLE);
        return picList.size() > 0;
    }

    private boolean hasContent() {
        // Either text or pictures counts as content, so a post with pictures only still triggers
        // the draft dialog.
        return !TextUtils.isEmpty(tv_content.getText().toString().trim()) || picList.size() > 0;
    }

    //进入该页面后，是否更改了轻文内容
    private boolean contentHasChange() {
        // Returns false when no article was loaded, so a re-edit whose load never arrived exits
        // without the dialog.
        if (editBean != null) {
            // The trimmed current text is compared with the loaded content exactly as stored.
            if (!tv_content.getText().toString().trim().equals(editBean.getContent())) {
                return true;
            }
            List<NewsEditBean.Cover> coverList = editBean.getCoverList();
            // If the loaded article had no covers, pictures are not compared, so adding pictures
            // alone is not treated as a change.
            if (!ListUtil.isNullOrEmpty(coverList)) {
                if (picList.size() != coverList.size()) {
                    return true;
                }
                for (int i = 0; i < coverList.size(); i++) {
                    // Comparison is by position, so the same pictures in a different order count
                    // as a change.
                    if (!picList.get(i).equals(coverList.get(i).getUrl())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
