/*
 * A model is reached in four steps: getData(), then getClassify_group(), then getEngine(), then
 * getModel_list(). Each level is a plain list that stays null when it was never set, so callers
 * check every step. The leaf rows are the same CarModelBean type kept in the local contrast lists,
 * so a row found here can be stored there as it is.
 */
package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * Models of a series: series, then sale-state groups (classify, e.g. on sale), then engine groups,
 * then models.
 */
public class CarModelData {

    private List<CarModelSeries> data;

    public List<CarModelSeries> getData() {
        return data;
    }

    public void setData(List<CarModelSeries> data) {
        this.data = data;
    }

    /**
     * Top level: one series, with its sale-state groups in classify_group.
     */
    public static class CarModelSeries {

        private String series_id;
        private String series_name;
        private List<CarModelGroup> classify_group;

        public String getSeries_id() {
            return series_id;
        }

        public void setSeries_id(String series_id) {
            this.series_id = series_id;
        }

        public String getSeries_name() {
            return series_name;
        }

        public void setSeries_name(String series_name) {
            this.series_name = series_name;
        }

        public List<CarModelGroup> getClassify_group() {
            return classify_group;
        }

        public void setClassify_group(List<CarModelGroup> classify_group) {
            this.classify_group = classify_group;
        }
    }

    /**
     * isShow is set by the screen for the on-sale group.
     */
    public static class CarModelGroup {

        private String classify;
        /**
         * Despite the name, this holds CarModelChild groups, one per engine, not single engine
         * values.
         */
        private List<CarModelChild> engine;
        /**
         * Defaults to false; only the screen sets it, so fresh data has no group flagged.
         */
        private boolean isShow;

        public String getClassify() {
            return classify;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public List<CarModelChild> getEngine() {
            return engine;
        }

        public void setEngine(List<CarModelChild> engine) {
            this.engine = engine;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }
    }

    /**
     * One engine group: name is its heading and model_list holds the models under it.
     */
    public static class CarModelChild {

        private String name;
        private List<CarModelBean> model_list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CarModelBean> getModel_list() {
            return model_list;
        }

        public void setModel_list(List<CarModelBean> model_list) {
            this.model_list = model_list;
        }
    }
}
