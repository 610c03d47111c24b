/*
 * Nests CarSeriesBean objects three levels deep: the data list holds brands, each brand holds its
 * series groups, and each group holds its series. Reaching a series therefore means walking data,
 * then getSeries_group() of a brand, then getSeries() of a group; any list may be null if never
 * set.
 */
package com.elvalia.app.uinew.car.bean;

import com.elvalia.app.bean.CarSeriesBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable at every level including both nested classes, but CarSeriesBean and the list
 * implementations used must also be serializable for writing to succeed.
 */
public class CarSeriesData implements Serializable{

    // 品牌
    private List<CarSeriesBrand> data;

    public List<CarSeriesBrand> getData() {
        return data;
    }

    public void setData(List<CarSeriesBrand> data) {
        this.data = data;
    }

    public static class CarSeriesBrand implements Serializable{
        private String brand_id;
        private String brand_name;

        // 车系分组
        private List<CarSeriesGroup> series_group;

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public List<CarSeriesGroup> getSeries_group() {
            return series_group;
        }

        public void setSeries_group(List<CarSeriesGroup> series_group) {
            this.series_group = series_group;
        }
    }

    /**
     * A group knows its own id and name but holds no reference back to its brand; that link exists
     * only through the brand's list.
     */
    public static class CarSeriesGroup implements Serializable{
        private String series_group_id;
        private String series_group_name;

        // 车系数据
        private List<CarSeriesBean> series;

        public String getSeries_group_id() {
            return series_group_id;
        }

        public void setSeries_group_id(String series_group_id) {
            this.series_group_id = series_group_id;
        }

        public String getSeries_group_name() {
            return series_group_name;
        }

        public void setSeries_group_name(String series_group_name) {
            this.series_group_name = series_group_name;
        }

        public List<CarSeriesBean> getSeries() {
            return series;
        }

        public void setSeries(List<CarSeriesBean> series) {
            this.series = series;
        }
    }

}
