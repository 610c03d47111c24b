/*
 * Builds a Umeng share request for one platform from a link or a picture and sends it; each public
 * method fixes the platform and the media kind. Links go through shareLink, which wraps the URL in
 * a UMWeb with a title, a description and an optional thumbnail. Pictures are wrapped from a
 * Bitmap or a file in a UMImage and go through shareImage. Both store the calling activity in
 * sActivity before sharing. The single listener reads it back to show the outcome, and uses the
 * application context once release clears it.
 */
package com.elvalia.app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.ui.widget.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * Shares links and pictures to WeChat (WX), WeChat Moments (PYQ), QQ and Weibo (SINA) through the
 * Umeng share SDK, and tells the user how it went.
 */
public class ShareUtil {

    /** The screen the last share was started from; the result toast is shown there. */
    private static Activity sActivity;

    /**
     * One listener serves every share and keeps no per-share state. Its toasts go to whatever
     * screen sActivity holds, and the next share overwrites that.
     */
    private static final UMShareListener SHARE_LISTENER = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            toast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Appends the error's message when it has one; a null Throwable or a blank message
            // leaves the plain failure text.
            toast(t == null || TextUtils.isEmpty(t.getMessage()) ? "分享失败" : "分享失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            toast("分享已取消");
        }
    };

    public static void shareLinkByWX(Activity activity, String url, String title, String desc, String image) {
        shareLink(activity, SHARE_MEDIA.WEIXIN, url, title, desc, image);
    }

    public static void shareLinkByPYQ(Activity activity, String url, String title, String desc, String image) {
        shareLink(activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, desc, image);
    }

    public static void shareLinkByQQ(Activity activity, String url, String title, String desc, String image) {
        shareLink(activity, SHARE_MEDIA.QQ, url, title, desc, image);
    }

    public static void shareLinkBySINA(Activity activity, String url, String title, String desc, String image) {
        shareLink(activity, SHARE_MEDIA.SINA, url, title, desc, image);
    }

    public static void shareImgByWX(Activity activity, Bitmap bitmap) {
        // The Bitmap is handed to UMImage as is; these four methods differ only in platform.
        shareImage(activity, SHARE_MEDIA.WEIXIN, new UMImage(activity, bitmap));
    }

    public static void shareImgByPYQ(Activity activity, Bitmap bitmap) {
        shareImage(activity, SHARE_MEDIA.WEIXIN_CIRCLE, new UMImage(activity, bitmap));
    }

    public static void shareImgByQQ(Activity activity, Bitmap bitmap) {
        shareImage(activity, SHARE_MEDIA.QQ, new UMImage(activity, bitmap));
    }

    public static void shareImgBySINA(Activity activity, Bitmap bitmap) {
        shareImage(activity, SHARE_MEDIA.SINA, new UMImage(activity, bitmap));
    }

    /** path is a picture file on the device. */
    public static void shareLocalImgByWX(Activity activity, String path) {
        // A null path fails here in new File, before shareImage checks the activity.
        shareImage(activity, SHARE_MEDIA.WEIXIN, new UMImage(activity, new File(path)));
    }

    public static void shareLocalImgByPYQ(Activity activity, String path) {
        shareImage(activity, SHARE_MEDIA.WEIXIN_CIRCLE, new UMImage(activity, new File(path)));
    }

    public static void shareLocalImgByQQ(Activity activity, String path) {
        shareImage(activity, SHARE_MEDIA.QQ, new UMImage(activity, new File(path)));
    }

    public static void shareLocalImgBySINA(Activity activity, String path) {
        shareImage(activity, SHARE_MEDIA.SINA, new UMImage(activity, new File(path)));
    }

    /**
     * Puts the link on the clipboard.
     */
    public static void copyUrl(String url) {
        // Uses the application context, so copying needs no open screen.
        Context context = BaseApplication.getInstance();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // A null url is copied as empty text; "url" is only the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText("url", url == null ? "" : url));
        ToastUtils.showToast(context, "复制成功");
    }

    /**
     * Lets go of the screen the last share was started from; called when that screen closes.
     */
    public static void release() {
        // After this, a share result that arrives late shows its toast through the application
        // context.
        sActivity = null;
    }

    private static void shareLink(Activity activity, SHARE_MEDIA platform, String url, String title, String desc, String image) {
        if (activity == null) {
            return;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        // A null or empty image leaves the link card without a thumbnail; any other string is
        // passed to UMImage as given.
        if (!TextUtils.isEmpty(image)) {
            web.setThumb(new UMImage(activity, image));
        }
        // Set before share() so the listener finds this screen even if the result comes back at
        // once.
        sActivity = activity;
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(SHARE_LISTENER).share();
    }

    private static void shareImage(Activity activity, SHARE_MEDIA platform, UMImage image) {
        if (activity == null) {
            return;
        }
        sActivity = activity;
        new ShareAction(activity).setPlatform(platform).withMedia(image).setCallback(SHARE_LISTENER).share();
    }

    private static void toast(String text) {
        // Used when release() has cleared the screen or nothing has been shared yet.
        Context context = sActivity != null ? sActivity : BaseApplication.getInstance();
        ToastUtils.showToast(context, text);
    }
}
