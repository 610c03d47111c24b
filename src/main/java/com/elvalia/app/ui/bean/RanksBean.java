/*
 * Carries one ranked list: number tells which ranking it is, and list holds its entries in order
 * as Data items. Each item has an id, a content type, a title and a video address, all passed
 * through the getters and setters unchanged.
 */
package com.elvalia.app.ui.bean;

import java.util.List;

/**
 * A ranked list; number 1 is the hot search list.
 */
public class RanksBean {

    private int number;
    /**
     * Null until set, so readers should check it before iterating.
     */
    private List<Data> list;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<Data> getList() {
        return list;
    }

    public void setList(List<Data> list) {
        this.list = list;
    }

    /**
     * A ranked content item; newstype "3" and "4" are landscape and portrait videos.
     */
    public static class Data {

        private int targetid;
        /**
         * Kept as a string, so checks for the video types compare text such as "3" rather than
         * numbers.
         */
        private String newstype;
        private String title;
        private String videoUrl;

        public int getTargetid() {
            return targetid;
        }

        public void setTargetid(int targetid) {
            this.targetid = targetid;
        }

        public String getNewstype() {
            return newstype;
        }

        public void setNewstype(String newstype) {
            this.newstype = newstype;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
