package com.elvalia.app.uinew.car.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameters of all models of a series: named groups of rows, each row with one value per model.
 * The lists start empty so that rows can be built up in place.
 */
public class CarSeriesParamBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        private String series_id;
        private List<Group> param;

        public String getSeries_id() {
            return series_id;
        }

        public void setSeries_id(String series_id) {
            this.series_id = series_id;
        }

        public List<Group> getParam() {
            return param;
        }

        public void setParam(List<Group> param) {
            this.param = param;
        }
    }

    public static class Group {

        private String name;
        private List<Child> pk_item = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Child> getPk_item() {
            return pk_item;
        }

        public void setPk_item(List<Child> pk_item) {
            this.pk_item = pk_item;
        }
    }

    /**
     * isequal is "true" when all models have the same value.
     */
    public static class Child {

        private String name;
        private String isequal;
        private List<String> value_item = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIsequal() {
            return isequal;
        }

        public void setIsequal(String isequal) {
            this.isequal = isequal;
        }

        public List<String> getValue_item() {
            return value_item;
        }

        public void setValue_item(List<String> value_item) {
            this.value_item = value_item;
        }
    }
}
