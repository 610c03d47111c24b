/*
 * Read-only data for one banner entry: a title, an image address, and two link fields, url and
 * page_url. The class has no setters.
 */
package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * A banner or resource slot entry.
 */
public class BannerData implements Serializable {
    private String title;
    private String img;
    private String url;
    private String page_url;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getPage_url() {
        return page_url;
    }
}
