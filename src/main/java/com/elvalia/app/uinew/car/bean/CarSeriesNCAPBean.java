package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * The crash test result of a series: the score, the stars and the test videos.
 */
public class CarSeriesNCAPBean {

    private String result;
    /**
     * Star rating, as a number in text.
     */
    private String start;
    private List<CarSeriesNCAPVideoBean> ncap_video;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public List<CarSeriesNCAPVideoBean> getNcap_video() {
        return ncap_video;
    }

    public void setNcap_video(List<CarSeriesNCAPVideoBean> ncap_video) {
        this.ncap_video = ncap_video;
    }
}
