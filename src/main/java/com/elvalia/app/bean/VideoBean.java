/*
 * Describes one video by address, a duration string and a numeric content type; only the address
 * can be replaced after loading.
 */
package com.elvalia.app.bean;

import java.io.Serializable;

public class VideoBean implements Serializable {
    private String videoUrl;
    /**
     * Length in seconds, as text.
     */
    private String duration;
    private int newsType;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDuration() {
        return duration;
    }

    public int getNewsType() {
        return newsType;
    }
}
