/*
 * Callback receiving a SHARE_MEDIA platform value and a String-to-String map.
 */
package com.elvalia.app.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface IThirdPartCallback {
    void onCallback(SHARE_MEDIA type, Map<String, String> map);
}
