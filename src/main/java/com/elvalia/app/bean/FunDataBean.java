/*
 * One function entry: name, image, two link fields url and page_url, and an isShow flag. name and
 * img can be replaced through setters; the links and the flag have getters only.
 */
package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * A function/tool entry (icon, name and where it leads).
 */
public class FunDataBean implements Serializable {
    private String name;
    private String img;
    private String url;
    private String page_url;
    /**
     * A primitive boolean, so it is false unless the data sets it to true.
     */
    private boolean isShow;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public String getPage_url() {
        return page_url;
    }

    public boolean isShow() {
        return isShow;
    }
}
