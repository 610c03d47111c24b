/*
 * Read-only, Serializable holder of a topic. It has getters only, so nothing in this class changes
 * it once it is built, and it can travel in an Intent or Bundle as a Serializable.
 */
package com.elvalia.app.uinew.topic.bean;

import com.elvalia.app.ui.bean.ShareInfo;

import java.io.Serializable;

/**
 * A topic with its counters and share data.
 */
public class NewsTopicBean implements Serializable {
    private String id;
    private String title;
    private String cover;
    private String intro;
    private int browseCount;
    private int publishCount;
    /**
     * Java serialization of this bean writes shareInfo too. If ShareInfo is not Serializable and
     * the field is non-null, writing throws NotSerializableException.
     */
    private ShareInfo shareInfo;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public int getPublishCount() {
        return publishCount;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }
}
