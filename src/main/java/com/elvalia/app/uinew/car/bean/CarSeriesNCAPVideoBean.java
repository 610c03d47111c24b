/*
 * Holds one crash test video's title, poster image and playback url. Being Serializable, an
 * instance can be written whole into a Bundle or Intent extra.
 */
package com.elvalia.app.uinew.car.bean;

import java.io.Serializable;

/**
 * A crash test video.
 */
public class CarSeriesNCAPVideoBean implements Serializable {

    private String title;
    private String poster;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
