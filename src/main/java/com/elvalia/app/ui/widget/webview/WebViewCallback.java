/*
 * Exposes native actions to the page's script; WebActivity registers it under the name "app".
 * Bridge methods run on a WebView background thread. For that reason, UI work is posted with
 * runOnUiThread, and downloads and most database lookups start their own Thread. The methods fall
 * into three groups: page navigation and login, sharing and saving images, and mirroring the
 * page's conversations and messages into local GPTConversation and GPTContent records.
 * createNewDialog and createDialogHistory save on the calling bridge thread, while update and
 * delete run on new threads.
 */
package com.elvalia.app.ui.widget.webview;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.gpt.GPTContent;
import com.elvalia.app.gpt.GPTConversation;
import com.elvalia.app.gpt.GPTHelper;
import com.elvalia.app.ui.bean.ShareWebInfo;
import com.elvalia.app.ui.dialog.imagescan.DownLoadImageService;
import com.elvalia.app.ui.dialog.imagescan.DownloadImageCallback;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.JsonUtils;
import com.elvalia.app.utils.JumpPageUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.ShareUtil;
import com.elvalia.app.utils.permission.SXPermissionsUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class WebViewCallback {

    /**
     * The hosting activity, used to finish the page, to post to the UI thread, and as the context
     * for share, permission and download calls.
     */
    private final Activity mContext;

    public WebViewCallback(Activity context) {
        mContext = context;
    }

    @JavascriptInterface
    public void returnPrevPage() {
        mContext.finish();
    }

    @JavascriptInterface
    public void appLogin() {
        // Posted to the UI thread because bridge calls arrive on a background thread.
        mContext.runOnUiThread(() -> BaseApplication.getInstance().isLogin(true));
    }

    @JavascriptInterface
    public void shareTo(String  info) {
        // Empty input, or JSON that JsonUtils cannot turn into a ShareWebInfo, does nothing. A
        // shareTo key other than the four cases below also does nothing.
        if(!TextUtils.isEmpty(info)) {
            ShareWebInfo shareInfo = JsonUtils.fromJson(info, ShareWebInfo.class);
            if(shareInfo != null) {
                switch (shareInfo.getShareTo()) {
                    case "wx":
                        //分享给微信好友
                        ShareUtil.shareLinkByWX(mContext, shareInfo.getLink(), shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getImgUrl());
                        break;
                    case "pyq":
                        //分享给微信朋友圈
                        ShareUtil.shareLinkByPYQ(mContext, shareInfo.getLink(), shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getImgUrl());
                        break;
                    case "qq":
                        //分享给QQ好友
                        ShareUtil.shareLinkByQQ(mContext, shareInfo.getLink(), shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getImgUrl());
                        break;
                    case "wb":
                        //分享给微博好友
                        ShareUtil.shareLinkBySINA(mContext, shareInfo.getLink(), shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getImgUrl());
                        break;
                }

            }
        }
    }

    @JavascriptInterface
    public void openNativePage(String url) {
        JumpPageUtil.jump2(mContext, url);
    }

    @JavascriptInterface
    public void saveToLocal(String title, String url) {
        // Asks for the three media read permissions. The download is started only from the
        // callback passed to getPermissions.
        SXPermissionsUtils.getPermissions(mContext, new String[]{
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO}, () -> {
            DownLoadImageService service = new DownLoadImageService(mContext, url, new DownloadImageCallback() {
                @Override
                public void onDownLoadSuccess(Bitmap bitmap) {
                    // The service reports from its own thread, so the toasts are posted to the UI
                    // thread.
                    mContext.runOnUiThread(()-> ToastUtils.showToast(mContext, "保存成功"));
                }

                @Override
                public void onDownLoadFailed() {
                    mContext.runOnUiThread(()-> ToastUtils.showToast(mContext, "保存失败"));
                }

                @Override
                public void onDownLoadSuccess(File file) {

                }
            });
            // DownLoadImageService is run as a Runnable on a new thread.
            new Thread(service).start();
        });
    }

    @JavascriptInterface
    public void shareImgToMoments(String url) {
        // The image is fetched on a new thread and decoded from the response stream. Only the
        // share call is posted back to the UI thread. Any IOException, including a malformed URL,
        // shows the failure toast. The finally block disconnects in both the success and failure
        // cases.
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                URL fileUrl = new URL(url);
                conn = (HttpURLConnection) fileUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                mContext.runOnUiThread(() -> ShareUtil.shareImgByPYQ(mContext, bitmap));
            } catch (IOException e) {
                e.printStackTrace();
                mContext.runOnUiThread(() -> ToastUtils.showToast(mContext, "分享失败"));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }

    @JavascriptInterface
    public void createNewDialog(String uid,String json) {
        // Both uid and json must be non-empty. The uid argument overrides any uid in the JSON
        // before the record is saved on the bridge thread.
        if(!TextUtils.isEmpty(json) && !TextUtils.isEmpty(uid)) {
            GPTConversation conversation = JsonUtils.fromJson(json, GPTConversation.class);
            if(conversation != null) {
                conversation.setUid(uid);
                conversation.save();
            }
        }
    }

    @JavascriptInterface
    public void updateDialog(String uid,String json) {
        if(!TextUtils.isEmpty(json) && !TextUtils.isEmpty(uid)) {
            GPTConversation conversation = JsonUtils.fromJson(json, GPTConversation.class);
            if(conversation != null) {
                // Only the title and timestamp are copied from the page's JSON onto the stored
                // record. The record is then saved with the condition "dialogid = ?", so its other
                // stored fields are kept.
                Thread send = new Thread(() -> {
                    GPTConversation data = GPTHelper.findConversation(uid,conversation.getDialogId());
                    data.setTitle(conversation.getTitle());
                    data.setTimestamp(conversation.getTimestamp());
                    data.saveOrUpdate("dialogid = ?", conversation.getDialogId());
                });
                send.start();
            }
        }
    }

    @JavascriptInterface
    public void deleteDialog(String uid,String json) {
        if(!TextUtils.isEmpty(json) && !TextUtils.isEmpty(uid)) {
            GPTConversation conversation = JsonUtils.fromJson(json, GPTConversation.class);
            if(conversation != null) {
                // The conversation record is deleted first, then every GPTContent found for the
                // same uid and dialogId.
                Thread send = new Thread(() -> {
                    GPTConversation data = GPTHelper.findConversation(uid,conversation.getDialogId());
                    data.delete();
                    List<GPTContent> list = GPTHelper.findContentList(uid,conversation.getDialogId());
                    if(!ListUtil.isNullOrEmpty(list)) {
                        for(int i = 0; i < list.size(); i++) {
                            list.get(i).delete();
                        }
                    }
                });
                send.start();
            }
        }
    }

    @JavascriptInterface
    public void createDialogHistory(String uid,String dialogId,String json) {
        // Only json is checked. The uid and dialogId arguments are always set on the content,
        // replacing any values parsed from the JSON.
        if(!TextUtils.isEmpty(json)) {
            GPTContent content = JsonUtils.fromJson(json, GPTContent.class);
            if(content != null) {
                content.setUid(uid);
                content.setDialogId(dialogId);
                content.save();
            }
        }
    }

    @JavascriptInterface
    public void deleteDialogHistory(String uid,String dialogId,String timestamp) {
        // A message is identified by uid, dialogId and timestamp together. If no match is found,
        // nothing is deleted.
        Thread send = new Thread(() -> {
            GPTContent data = GPTHelper.findContent(uid,dialogId,timestamp);
            if(data != null) {
                data.delete();
            }
        });
        send.start();
    }
}
