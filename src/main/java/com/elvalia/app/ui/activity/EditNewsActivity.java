/*
 * Lets the user write a new article or re-edit an existing one, made of a title field, a rich-text
 * HTML body and a list of tags, and then publish it (status 5) or save it as a draft (status 1).
 * When the presenter loader finishes, it either loads the existing article into the fields
 * (re-edit) or fetches a channel and a fresh article id; the presenter callbacks fill channelId,
 * articleId and the editor. checkInfoCallback checks the input and collects the local image paths
 * in the HTML. It then saves directly through addArticle, hands uploading and publishing to
 * UploadArticleService, or uploads through the presenter and finishes the save in onUpload. The
 * publish button's enabled state is recomputed from hasPublish on every title or body change.
 */
package com.elvalia.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTouch;
import butterknife.Unbinder;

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
import com.elvalia.app.ui.adapter.TagAdapter;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.KeyBoardUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.permission.SXPermissionsUtils;
import com.elvalia.rich.editor.utils.EssFile;
import com.elvalia.rich.editor.utils.Type;
import com.elvalia.rich.editor.view.RichEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import org.greenrobot.eventbus.EventBus;

public class EditNewsActivity extends BaseActivity<PublishArticlePresenter, PublishArticleContact.IPublishArticleView,
        PublishArticleContact.IPublishArticleModel> implements PublishArticleContact.IPublishArticleView {
    /**
     * Holds the ButterKnife binding made in onCreate; onDestroy unbinds it once and clears it.
     */
    private Unbinder unbinder = null;
    @BindView(R.id.iv_tool_bold_style)
    ImageView iv_tool_bold_style;
    @BindView(R.id.tv_content)
    EditText tv_content;
    @BindView(R.id.tv_error_msg)
    TextView tv_error_msg;
    @BindView(R.id.rv_tags)
    RecyclerView rv_tags;
    @BindView(R.id.et_edit_tag)
    EditText et_edit_tag;
    @BindView(R.id.richEditor)
    RichEditor richEditor;
    @BindView(R.id.iv_tool_underline)
    ImageView iv_tool_underline;
    @BindView(R.id.iv_tool_aligncenter)
    ImageView iv_tool_aligncenter;
    @BindView(R.id.tv_publish_article)
    TextView tv_publish_article;
    @BindView(R.id.llt_tag)
    LinearLayout llt_tag;

    /**
     * Guards loaderFinish so the initial network requests are sent only on its first call; later
     * calls do nothing.
     */
    private boolean loadFinished = false;
    /**
     * "0" means no channel is known yet, and checkInfoCallback refuses to save while it is still
     * "0".
     */
    private String channelId = "0";
    /**
     * Comes from the start intent for a re-edit, or from onArticleId or editorNews otherwise;
     * while empty, saving is blocked.
     */
    private String articleId;
    /**
     * 5 is set by the publish button and 1 by the save-as-draft dialog; the value decides the
     * upload path and is sent to addArticle.
     */
    private int status = 5;
    private final List<String> tagList = new ArrayList();
    /**
     * Rebuilt on each save attempt from picList, keeping only sources not starting with "http";
     * onUpload relies on its order matching the returned URL list.
     */
    private final List<String> needUploadFilePathList = new LinkedList<>();

    /**
     * Every src/href found in the editor HTML at save time, used in onUpload to locate the local
     * paths to replace.
     */
    private List<String> picList;
    /**
     * Snapshot of the editor HTML taken in checkInfoCallback; onUpload rewrites local image paths
     * in it before publicArticle sends it.
     */
    private String htmlContent;
    public static final int RESULT_CHOOSE = 123;
    /**
     * True after the align button last set center alignment; each press flips it and applies the
     * opposite alignment.
     */
    private boolean ALIGNORI = false;
    /**
     * True only when the activity was started with a non-empty articleId; it selects both the load
     * path and which id argument addArticle receives.
     */
    private boolean reEditNews = false;
    private TagAdapter mTagAdapter;
    /**
     * The article as loaded from the server; contentHasChange compares the current fields against
     * it.
     */
    private NewsEditBean editBean;

    /**
     * 编辑与发布
     */
    public static void start(Context pContext, String pArticleId) {
        // Passing a null or empty id opens the screen for a new article, because onCreate ignores
        // an empty extra.
        Intent intent = new Intent(pContext, EditNewsActivity.class);
        intent.putExtra("articleId", pArticleId);
        pContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_news);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        // An empty extra counts as a new article, so reEditNews stays false and a new id is
        // requested later.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("articleId"))) {
            articleId = intent.getStringExtra("articleId");
            reEditNews = true;
        }

        // The title watcher and the editor text listener both re-evaluate hasPublish, keeping the
        // publish button in step with both fields.
        tv_content.addTextChangedListener(new TextContentChangeWatcher());
        richEditor.setEditorFontSize(17);
        richEditor.setEditorFontColor(getResources().getColor(R.color.text_black));
        richEditor.setEditorBackgroundColor(Color.WHITE);
        richEditor.setPlaceholder("请开始你的创作...");
        richEditor.setOnTextChangeListener(listener);
        richEditor.setOnDecorationChangeListener(odsListener);

        // The adapter is created only once; its click listener removes the tag at the clicked
        // index (List.remove(int) removes by position, not by value).
        if (mTagAdapter == null) {
            mTagAdapter = new TagAdapter(tagList);
            rv_tags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rv_tags.setAdapter(mTagAdapter);
            mTagAdapter.setListener((view, position, o) -> {
                tagList.remove(position);
                mTagAdapter.notifyDataSetChanged();
            });
        }
        mTagAdapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Loader<PublishArticlePresenter> onCreateLoader(int id, @Nullable Bundle args) {
        // The loader builds the presenter with this view and a new model; mPresenter is used only
        // after loaderFinish.
        return new PresenterLoader<>(this, () -> new PublishArticlePresenter(this, new PublishArticleContact.PublishArticleModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            if (mPresenter != null) {
                showLoading("加载中...");
                // A re-edit leads to editorNews; a new article needs both onChannel and
                // onArticleId, and only onArticleId hides the loading dialog.
                if (reEditNews) {
                    mPresenter.getArticle(mUserDetail.getUserid(), mUserDetail.getSessionID(), articleId);
                } else {
                    mPresenter.getChannel(mUserDetail.getUserid());
                    mPresenter.getArticleNewId(mUserDetail.getUserid(), mUserDetail.getSessionID());
                }
            }
            loadFinished = true;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_choose_img, R.id.tv_publish_article, R.id.iv_tool_bold_style
            , R.id.iv_tool_underline, R.id.iv_tool_aligncenter
            , R.id.iv_tool_undo, R.id.iv_tool_tag
    })
    public void onClick(View pView) {
        switch (pView.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_choose_img:
                UIUtil.hideKeyboard(EditNewsActivity.this);
                // choosePicture runs only from the permission callback, so nothing is picked
                // unless the request succeeds.
                SXPermissionsUtils.getPermissions(this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO
                }, () -> choosePicture(this, 9));
                break;
            case R.id.tv_publish_article:
                // The publish button always resets status to 5, even after an earlier draft
                // attempt set it to 1.
                status = 5;
                checkInfoCallback();
                break;
            case R.id.iv_tool_undo:
                richEditor.undo();
                break;
            case R.id.iv_tool_bold_style:
                // Focusing the editor and opening the keyboard before toggling the style keeps the
                // caret inside the editor.
                againEdit();
                richEditor.setBold();
                break;
            case R.id.iv_tool_underline:
                againEdit();
                richEditor.setUnderline();
                break;
            case R.id.iv_tool_tag:
                // 有标签时保持标签栏显示
                if (llt_tag != null) {
                    if (llt_tag.getVisibility() == View.VISIBLE) {
                        if (tagList.size() > 0) {
                            llt_tag.setVisibility(View.VISIBLE);
                        } else {
                            llt_tag.setVisibility(View.GONE);
                        }
                    } else {
                        llt_tag.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.iv_tool_aligncenter:
                againEdit();
                // For example, the first press centers and sets ALIGNORI true, and the second
                // press aligns left and sets it false.
                if (ALIGNORI) {
                    richEditor.setAlignLeft();
                    ALIGNORI = false;
                } else {
                    richEditor.setAlignCenter();
                    ALIGNORI = true;
                }
                break;
            default:
                break;
        }

    }

    @OnTouch({R.id.mRichEditor, R.id.rv_tags})
    public boolean onTouch(View pView, MotionEvent pEvent) {
        // Touching the editor or the tag list hides the tag bar only while it holds no tags;
        // returning false lets the view still handle the touch.
        if (pEvent.getAction() == MotionEvent.ACTION_DOWN && tagList.size() <= 0) {
            llt_tag.setVisibility(View.GONE);
        }
        return false;
    }

    private void againEdit() {
        richEditor.focusEditor();
        KeyBoardUtils.openKeybord(tv_content, this);
    }

    /********************************** 提交软键盘的搜索Action ***********************************/
    @OnEditorAction(R.id.et_edit_tag)
    public boolean onEditorAction(TextView pTextView, int pI, KeyEvent pKeyEvent) {
        // Only Enter key events are handled here; returning true consumes them so the field does
        // not act on Enter itself.
        if (pKeyEvent != null && KeyEvent.KEYCODE_ENTER == pKeyEvent.getKeyCode() && pI == pKeyEvent.getAction()) {
            String tagName = et_edit_tag.getText().toString();
            // Empty input and exact duplicates are rejected; the text is not trimmed, so "a" and
            // "a " both count as separate tags.
            if (TextUtils.isEmpty(tagName)) {
                ToastUtils.showToast(this, "请输入标签内容");
                return true;
            }
            if (tagList.contains(tagName)) {
                ToastUtils.showToast(this, "请勿输入相同标签");
                return true;
            }
            tagList.add(tagName);
            et_edit_tag.setText("");
            if (mTagAdapter != null) {
                mTagAdapter.notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // 使用标题 内容 判断是否接触过数据 如果接触过 走 保存草稿 方法 如果未接触 直接退出
        if (hasContent()) {
            if (reEditNews && !contentHasChange()) {
                super.onBackPressed();
            } else {
                CommonDialog dialog = new CommonDialog(this);
                dialog.setTitle("").setMessage("是否保存为草稿").setNegtive("放弃").setPositive("保存")
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                // The draft runs the same checks as publishing except the
                                // empty-title rule; if a check fails, the dialog is already gone
                                // and the screen stays open.
                                status = 1;
                                checkInfoCallback();
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                                // Discarding finishes directly, so nothing is saved.
                                finish();
                            }
                        }).show();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onData(int type, Object data) {
    }

    public void checkInfoCallback() {
        UIUtil.hideKeyboard(this, tv_content);
        if (mPresenter == null) {
            return;
        }
        // Blocks saving until the channel and the article id have both arrived from the server.
        if (TextUtils.equals(channelId, "0") || TextUtils.isEmpty(articleId)) {
            ToastUtils.showToast(this, "服务器出现异常!");
            return;
        }
        String title = tv_content.getText().toString().trim();
        // An empty title blocks only publishing; a draft with status 1 may be saved without a
        // title.
        if (TextUtils.isEmpty(title) && status == 5) {
            //至少要输入标题
            ToastUtils.showToast(this, "请完善您的创作内容");
            return;
        }

        //标题不能超过30字
        if (title.length() > 30) {
            tv_error_msg.setVisibility(View.VISIBLE);
            return;
        }

        htmlContent = richEditor.getHtml();

        picList = richEditor.getAllSrcAndHref();
        needUploadFilePathList.clear();

        if (!ListUtil.isNullOrEmpty(picList)) {
            for (int i = 0; i < picList.size(); i++) {
                // 已是网络地址的图片无需上传
                if (!picList.get(i).startsWith("http")) {
                    needUploadFilePathList.add(picList.get(i));
                }
            }
        }
        // With no local images the article is saved at once, and onArticle closes the screen.
        if (ListUtil.isNullOrEmpty(needUploadFilePathList)) {
            publicArticle();
        } else {
            // When publishing with images, the bean is saved and posted on EventBus, and the
            // service uploads and publishes; the activity finishes without waiting for the result.
            if (status == 5) {
                // 交给后台服务上传图片并发布
                UploadPublishBean upLoadPublishBean = new UploadPublishBean();
                upLoadPublishBean.setUserId(mUserDetail.getUserid());
                upLoadPublishBean.setChannelId(channelId);
                upLoadPublishBean.setArticleId(articleId);
                upLoadPublishBean.setTitle(CommonUtils.getText(tv_content));
                upLoadPublishBean.setContent(htmlContent);
                upLoadPublishBean.setReEditNews(reEditNews);
                upLoadPublishBean.setStatus(status);
                upLoadPublishBean.setNewsType("图文");
                upLoadPublishBean.setTagList(tagList);
                upLoadPublishBean.setPicList(picList);
                upLoadPublishBean.setNeedUploadFilePathList(needUploadFilePathList);
                upLoadPublishBean.save();

                EventBus.getDefault().post(new EventObj<>(EventKey.UPLOAD_SHOW, upLoadPublishBean));
                Intent intent = new Intent(this, UploadArticleService.class);
                intent.putExtra("uploadPublishBean", upLoadPublishBean);
                startService(intent);
                finish();
            } else if (status == 1) {
                if (mPresenter != null) {
                    showLoading("图片上传中...");
                    mPresenter.getFile2QiNiuYun(this, needUploadFilePathList);
                }
            }
        }

    }

    @Override
    public void onPhotoCallback(List<String> pList) {
        super.onPhotoCallback(pList);
        // A null or empty result leaves the editor untouched.
        if (pList != null && pList.size() > 0) {
            againEdit();
            richEditor.setAlignLeft();
            for (int i = 0; i < pList.size(); i++) {
                EssFile essFile = new EssFile(pList.get(i));
                String absolutePath = "";
                // Only images and GIFs are inserted; any other picked file is skipped without
                // notice.
                if (essFile.isImage() || essFile.isGif()) {
                    absolutePath = essFile.getAbsolutePath();
                    richEditor.insertImage(absolutePath, "dachshund");
                }
            }
            KeyBoardUtils.openKeybord(tv_content, this);
            // The scroll is delayed 200 ms after the inserts and re-checks richEditor, because
            // ButterKnife's unbind sets bound fields to null.
            richEditor.postDelayed(() -> {
                if (richEditor != null) {
                    richEditor.scrollToBottom();
                }
            }, 200);
        }
    }

    private void publicArticle() {
        showLoading("保存中...");
        // Joins the tags with commas and removes the trailing comma, so ["a","b"] becomes "a,b"
        // and an empty list sends "".
        String mLabel = "";
        if (tagList.size() > 0) {
            for (String tag : tagList) {
                mLabel = mLabel + tag + ",";
            }
            mLabel = mLabel.substring(0, mLabel.length() - 1);
        }
        if (mPresenter != null) {
            // A new article sends its id in the first id argument, a re-edit in the second, and
            // the other one is empty; the title is sent untrimmed.
            mPresenter.addArticle(mUserDetail.getUserid(), mUserDetail.getSessionID(),
                    reEditNews ? "" : articleId, reEditNews ? articleId : "",
                    tv_content.getText().toString(), channelId, status, "图文", htmlContent, "", mLabel);
        }
    }

    @Override
    public void onChannel(List<ArticleChannel> pChannelList) {
        if (pChannelList != null && pChannelList.size() > 0) {
            // Only the first channel is used; its id is turned into a String by concatenation.
            channelId = pChannelList.get(0).getId() + "";
        }
    }

    @Override
    public void onArticleId(String pS) {
        // 接口返回work id
        articleId = pS;
        hideLoading();
    }

    @Override
    public void editorNews(NewsEditBean pNewsEditBean) {
        // Copies id, channel, title, body and tags from the loaded article into the fields, then
        // refreshes the publish button.
        editBean = pNewsEditBean;
        if (pNewsEditBean != null) {
            articleId = pNewsEditBean.getId();
            channelId = pNewsEditBean.getColumnid();
            tv_content.setText(pNewsEditBean.getTitle());
            if (richEditor != null && !TextUtils.isEmpty(pNewsEditBean.getContent())) {
                String content = pNewsEditBean.getContent();
                richEditor.setHtml(content);
                // Calls the text listener by hand to refresh the publish button, and treats "<br>"
                // as an empty body, the same way hasPublish does.
                if (!TextUtils.isEmpty(content) && !"<br>".equals(content)) {
                    listener.onTextChange(content);
                }
            }
            String dT = pNewsEditBean.getDynamicTags();
            if (!TextUtils.isEmpty(dT)) {
                // String.split drops trailing empty parts, and the loop trims each part and skips
                // empty ones, so "a, b,," gives the tags "a" and "b".
                String[] strings = dT.split(",");
                if (strings.length > 0) {
                    if (mTagAdapter != null && rv_tags != null) {
                        tagList.clear();
                        mTagAdapter.notifyDataSetChanged();
                        for (String tag : strings) {
                            if (!TextUtils.isEmpty(tag)) {
                                tagList.add(tag.trim());
                            }
                        }
                        if (tagList.size() > 0 && llt_tag != null) {
                            llt_tag.setVisibility(View.VISIBLE);
                        }
                        mTagAdapter.notifyDataSetChanged();
                    }
                }
            }
            tv_publish_article.setEnabled(hasPublish());
        }
        hideLoading();
    }

    @Override
    public void onUpload(List<String> pMStringList, List<QiNiuYunFile> pList) {
        Log.e("------>", "文件全部上传成功 = " + pMStringList.toString());
        // The i-th returned URL replaces the i-th local path, so both lists must have the same
        // order; e.g. "/sdcard/x.jpg" in the HTML becomes its returned URL.
        for (int i = 0; i < pMStringList.size(); i++) {
            int i1 = picList.indexOf(needUploadFilePathList.get(i));
            if (i1 != -1) {
                htmlContent = htmlContent.replace(picList.get(i1), pMStringList.get(i));
            }
        }
        // Deletes the files named in the upload results once their URLs are in the HTML, then
        // saves the article.
        for (int i = 0; i < pList.size(); i++) {
            File f = new File(pList.get(i).getFilePath());
            if (f.exists()) {
                f.delete();
            }
        }
        publicArticle();
    }

    @Override
    public void onArticle(String pS) {
        hideLoading();
        finish();
    }

    // 标题和内容都不为空时才可发布
    private boolean hasPublish() {
        // Also shows the error text when the title is over 30 characters and hides it otherwise,
        // so every call updates that view.
        String content = tv_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // 超过30字，告诉用户不能超过字数限制
        if (content.length() > 30) {
            tv_error_msg.setVisibility(View.VISIBLE);
            return false;
        }
        tv_error_msg.setVisibility(View.INVISIBLE);
        String html = richEditor.getHtml();
        // The editor reports "<br>" for a body with no content, so it counts as empty.
        return !TextUtils.isEmpty(html) && !"<br>".equals(html);
    }

    private boolean hasContent() {
        String content = tv_content.getText().toString().trim();
        String html = richEditor.getHtml();
        // True if either the trimmed title or the raw editor HTML is non-empty.
        return !TextUtils.isEmpty(content) || !TextUtils.isEmpty(html);
    }

    /**
     * Compares the trimmed title, the raw HTML and the comma-joined trimmed tags against editBean;
     * tags are compared only while the current list is non-empty.
     */
    private boolean contentHasChange() {
        if (editBean != null) {
            if (!editBean.getTitle().equals(tv_content.getText().toString().trim()))
                return true;

            if (!editBean.getContent().equals(richEditor.getHtml()))
                return true;
            String oldTags = editBean.getDynamicTags();
            if (tagList.size() > 0) {
                String currTags = "";
                for (int i = 0; i < tagList.size(); i++) {
                    currTags += tagList.get(i).trim() + ",";
                }
                // For example, tags ["a","b"] join to "a,b", which differs from a stored "a, b",
                // so the screen counts as changed.
                return !oldTags.equals(currTags.substring(0, currTags.length() - 1));
            }
        }
        return false;
    }

    private final RichEditor.OnTextChangeListener listener = new RichEditor.OnTextChangeListener() {
        @Override
        public void onTextChange(String text) {
            tv_publish_article.setEnabled(hasPublish());
        }
    };
    /**
     * Highlights the bold, underline and center buttons when the editor reports BOLD, UNDERLINE or
     * JUSTIFYCENTER at the cursor, and resets them otherwise.
     */
    private final RichEditor.OnDecorationStateListener odsListener = new RichEditor.OnDecorationStateListener() {
        @Override
        public void onStateChangeListener(String text, List<Type> types) {
            List<String> listString = new ArrayList();
            for (int i = 0; i < types.size(); i++) {
                listString.add(types.get(i).name());
            }

            if (listString.contains("BOLD")) {
                iv_tool_bold_style.setBackgroundColor(getResources().getColor(R.color.color_a0));
            } else {
                iv_tool_bold_style.setBackgroundColor(getResources().getColor(R.color.color_fff2));
            }
            if (listString.contains("UNDERLINE")) {
                iv_tool_underline.setBackgroundColor(getResources().getColor(R.color.color_a0));
            } else {
                iv_tool_underline.setBackgroundColor(getResources().getColor(R.color.color_fff2));
            }
            if (listString.contains("JUSTIFYCENTER")) {
                iv_tool_aligncenter.setBackgroundColor(getResources().getColor(R.color.color_a0));
            } else {
                iv_tool_aligncenter.setBackgroundColor(getResources().getColor(R.color.color_fff2));
            }
        }
    };

    /**
     * Only afterTextChanged does work: it re-evaluates the publish button after every title edit.
     */
    private class TextContentChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            tv_publish_article.setEnabled(hasPublish());
        }
    }
}
