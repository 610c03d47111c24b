/*
 * Singleton that runs a UMeng social login for QQ or WeChat and turns the returned profile into a
 * flat map for the app's login request. callThirdPart stores the callback and application context,
 * turns on authorisation before fetching user info, and asks UMShareAPI for the platform info. The
 * listener then builds a map with one platform id slot filled, plus uid, nickname and icon URL.
 * The callback is cleared after completion, error or cancel, so each call reaches it at most once;
 * errors and cancels also show a toast using the stored context.
 */
package com.elvalia.app.service;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.elvalia.app.listener.IThirdPartCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 *  第三方登录
 */

public class ThirdPartService {

    private Context mContext;
    private IThirdPartCallback mIThirdPartCallback;

    private static class Helper {
        static ThirdPartService INSTANCE = new ThirdPartService();
    }

    public static ThirdPartService getInstance() {
        return Helper.INSTANCE;
    }

    public void init(Context pContext) {


    }

    public void callThirdPart(SHARE_MEDIA platform, Activity pActivity, IThirdPartCallback pIThirdPartCallback) {
        mIThirdPartCallback = pIThirdPartCallback;
        // Stores the application context, not the activity, for the toasts shown by the listener.
        mContext = pActivity.getApplicationContext();

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI umShareAPI = UMShareAPI.get(pActivity);
        umShareAPI.setShareConfig(config);
        // Only QQ and WEIXIN start a request. For any other platform the callback is stored but no
        // listener is ever registered.
        if (platform == SHARE_MEDIA.QQ) {
            umShareAPI.getPlatformInfo(pActivity, SHARE_MEDIA.QQ, new MUMAuthListener());
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            umShareAPI.getPlatformInfo(pActivity, SHARE_MEDIA.WEIXIN, new MUMAuthListener());
        }

    }


    private class MUMAuthListener implements UMAuthListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("ThirdPartService--->", "onComplete: " + platform);
            // Each platform fills its own id slot, a logintype code and a fieldname. For example,
            // QQ with uid u gives qq=u, weibo and weixin empty, logintype "3" and fieldname
            // "qqhao".
            Map<String, String> map = new HashMap<>();
            if (platform == SHARE_MEDIA.QQ) {
                map.put("weibo", "");
                map.put("qq", data.get("uid"));
                map.put("weixin","");
                map.put("logintype", "3");//qq
                map.put("fieldname", "qqhao");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                map.put("weibo", "");
                map.put("qq", "");
                map.put("weixin",data.get("uid"));
                map.put("logintype", "5");//weixin
                map.put("fieldname", "weixinhao");
            } else if (platform == SHARE_MEDIA.SINA) {
                map.put("weibo", data.get("uid"));
                map.put("qq", "");
                map.put("weixin","");
                map.put("logintype", "2");//weibo
                map.put("fieldname", "weibohao");
            }
            // These three keys are set for every platform; for a platform outside the three
            // branches they are the only entries.
            map.put("uid", data.get("uid"));
            map.put("nickName", data.get("name"));
            map.put("iconurl", data.get("iconurl"));

            if (mIThirdPartCallback != null) {
                mIThirdPartCallback.onCallback(platform, map);
            }
            // Cleared after delivery so a later completion cannot reach a callback from an earlier
            // call.
            mIThirdPartCallback = null;
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Clears the callback without calling it, so the caller is not told about the error;
            // only the toast reports it.
            mIThirdPartCallback = null;
            Toast.makeText(mContext, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            mIThirdPartCallback = null;
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    }



}
