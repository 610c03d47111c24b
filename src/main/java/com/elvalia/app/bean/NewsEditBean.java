/*
 * Holds the stored values of a published post: ids, title, content, a tag string, cover image
 * addresses, video data, and model, dealer and purchase details. Every value, including the video
 * duration and direction, is a String here, while UploadPublishBean keeps the duration as a long,
 * so moving data between the two needs a conversion. All fields are read-only, with getters and no
 * setters.
 */
package com.elvalia.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A published article as loaded back for editing.
 */
public class NewsEditBean implements Serializable {
    private String id;
    private String columnid;
    private String title;
    private String content;
    /**
     * Tags arrive as one string, whereas UploadPublishBean holds tags as a list; any splitting is
     * done outside this class.
     */
    private String dynamicTags;
    private List<Cover> coverList;
    private String SDUrl;
    private String videoUrl;
    private String videoDesc;
    private String videoDuration;
    private String videoDirection;
    private String modelId;
    private String modelName;
    private String dealerId;
    private String dealerName;
    private String shoppingTime;
    private String shoppingAddress;
    private String mileage;
    private String faultSite;

    public String getId() {
        return id;
    }

    public String getColumnid() {
        return columnid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDynamicTags() {
        return dynamicTags;
    }

    public List<Cover> getCoverList() {
        return coverList;
    }

    public String getSDUrl() {
        return SDUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getVideoDirection() {
        return videoDirection;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getShoppingTime() {
        return shoppingTime;
    }

    public String getShoppingAddress() {
        return shoppingAddress;
    }

    public String getMileage() {
        return mileage;
    }

    public String getFaultSite() {
        return faultSite;
    }

    /**
     * Each cover is a wrapper holding only a url string.
     */
    public static class Cover implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
