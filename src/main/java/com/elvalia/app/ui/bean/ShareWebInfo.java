/*
 * Carries a share request that comes from a web page: the target in shareTo, plus the link, title,
 * description and image address to share, each kept as the raw string received and returned
 * unchanged.
 */
package com.elvalia.app.ui.bean;

/**
 * A share asked for by a web page: shareTo names the target ("wx", "pyq", "qq" or "wb").
 */
public class ShareWebInfo {

    private String shareTo;
    private String link;
    private String title;
    private String desc;
    /**
     * Holds the image address; ShareInfo keeps the same thing in a field named shareImage.
     */
    private String imgUrl;

    public String getShareTo() {
        return shareTo;
    }

    public void setShareTo(String shareTo) {
        this.shareTo = shareTo;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
