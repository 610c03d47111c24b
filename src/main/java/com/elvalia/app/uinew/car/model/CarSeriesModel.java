/*
 * Holds a two-level grouping of car series: a category name with a list of CarSeriesGroup entries,
 * each of which pairs a group name with its own CarSeriesBean list. The setters store the given
 * references unchanged and the getters return them, so a null stays null and any change to a list
 * is seen by every holder of that list.
 */
package com.elvalia.app.uinew.car.model;

import com.elvalia.app.bean.CarSeriesBean;

import java.util.List;

public class CarSeriesModel {
    private String series_category_name;
    private List<CarSeriesGroup> groups;

    public String getSeries_category_name() {
        return series_category_name;
    }

    public void setSeries_category_name(String series_category_name) {
        this.series_category_name = series_category_name;
    }

    public List<CarSeriesGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<CarSeriesGroup> groups) {
        this.groups = groups;
    }

    /**
     * One group inside a category, with the same shape as CarAgentSeriesModel.
     */
    public static class CarSeriesGroup {
        private String series_group_name;
        private List<CarSeriesBean> series;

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
