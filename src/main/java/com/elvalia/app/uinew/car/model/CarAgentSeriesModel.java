/*
 * Holds one named group of car series, a group name paired with its list of CarSeriesBean entries.
 * The setters store the given references as they are, and the getters return the same references.
 */
package com.elvalia.app.uinew.car.model;

import com.elvalia.app.bean.CarSeriesBean;

import java.util.List;

public class CarAgentSeriesModel {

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
