/*
 * Carries the parameter tables of one or more models. Each Data entry names a model and its series
 * and holds Group entries, and each Group holds Child name/value rows. Walking data, then param,
 * then paramlist gives the rows. All values stay as text, and any list may be null if it was never
 * set.
 */
package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * Parameters of one model, in named groups of name/value rows.
 */
public class CarModelParamBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One model's parameters, tagged with the model and series ids they belong to.
     */
    public static class Data {

        private String model_id;
        private String series_id;
        private String series_name;
        private List<Group> param;

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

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

        public List<Group> getParam() {
            return param;
        }

        public void setParam(List<Group> param) {
            this.param = param;
        }
    }

    /**
     * A named section of parameters; paramlist keeps its rows in the order they were set.
     */
    public static class Group {

        private String name;
        private List<Child> paramlist;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Child> getParamlist() {
            return paramlist;
        }

        public void setParamlist(List<Child> paramlist) {
            this.paramlist = paramlist;
        }
    }

    /**
     * One row as two strings; no type or unit is parsed out of value.
     */
    public static class Child {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
